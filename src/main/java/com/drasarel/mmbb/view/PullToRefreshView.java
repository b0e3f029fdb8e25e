/*
 * A vertical LinearLayout that, once inflated, becomes the scroll listener of each AbsListView
 * child and turns idle scroll states into refresh requests. When a list stops with its last row
 * visible, it asks for a footer refresh; otherwise, if header refresh is allowed and the first row
 * is visible, it asks for a header refresh. Each kind has its own busy flag, set before the
 * callback and cleared only by the matching Complete call.
 */
package com.drasarel.mmbb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * 包住一个列表的LinearLayout。没有拖拽动画：列表停在最后一行时通知底部刷新，
 * 停在第一行时（允许下拉刷新的情况下）通知顶部刷新，各自在 Complete 之前只通知一次。
 */
public class PullToRefreshView extends LinearLayout implements AbsListView.OnScrollListener {

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	private boolean mEnablePullTorefresh = true;
	private boolean mHeaderRefreshing = false;
	private boolean mFooterRefreshing = false;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 监听里面的列表的滚动
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AbsListView) {
				((AbsListView) getChildAt(i)).setOnScrollListener(this);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE) {
			return;
		}
		// The footer is checked first: while the footer is idle, a short list showing both its
		// first and last rows triggers only the footer. For example, with 5 rows all visible, the
		// last position is 4 == count - 1.
		if (!mFooterRefreshing
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			mFooterRefreshing = true;
			mOnFooterRefreshListener.onFooterRefresh(this);
		} else if (mEnablePullTorefresh && !mHeaderRefreshing
				&& view.getFirstVisiblePosition() == 0) {
			mHeaderRefreshing = true;
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/** 是否允许下拉刷新 */
	public void setEnablePullTorefresh(boolean enable) {
		// Turning this off only blocks new header requests; a header refresh already running still
		// needs onHeaderRefreshComplete.
		mEnablePullTorefresh = enable;
	}

	public void onHeaderRefreshComplete() {
		mHeaderRefreshing = false;
	}

	public void onFooterRefreshComplete() {
		mFooterRefreshing = false;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		public void onFooterRefresh(PullToRefreshView view);
	}
}
