/*
 * An abstract vertical LinearLayout that asks its subclass for the wrapped view in the constructor
 * and adds it at full size. Subclasses call onReachEnd when scrolled to the end. Only in
 * PULL_UP_TO_REFRESH mode, and only while no refresh is running, does it set the busy flag and
 * call the listener, which must be set by then. onRefreshComplete clears the flag, and the mode
 * starts as DISABLED.
 */
package com.drasarel.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 包住一个可刷新的View。没有拖拽动画：子类在滚到底部时调用 onReachEnd，
 * 上拉模式下通知监听者加载，直到 onRefreshComplete 前只通知一次。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static enum Mode {
		/** 不刷新 */
		DISABLED,
		/** 上拉（滚到底部）加载更多 */
		PULL_UP_TO_REFRESH
	}

	public static interface OnRefreshListener<V extends View> {
		public void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private T mRefreshableView;
	private Mode mMode = Mode.DISABLED;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mRefreshing = false;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		// This runs inside the base constructor, before any subclass field initialisers, so
		// implementations must not rely on their own fields.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 创建被包住的View */
	protected abstract T createRefreshableView(Context context,
			AttributeSet attrs);

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	/** 加载结束，下次滚到底部可以再次加载 */
	public final void onRefreshComplete() {
		mRefreshing = false;
	}

	/** 滚到底部时由子类调用 */
	protected void onReachEnd() {
		if (mMode == Mode.PULL_UP_TO_REFRESH && !mRefreshing) {
			mRefreshing = true;
			mOnRefreshListener.onRefresh(this);
		}
	}
}
