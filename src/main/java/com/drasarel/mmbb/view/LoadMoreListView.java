/*
 * A ListView that listens to its own scroll state. When scrolling stops with the last row visible,
 * it calls onLoadMore once; later triggers wait until onLoadMoreComplete clears the flag.
 */
package com.drasarel.mmbb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滚到底部时加载更多的ListView，onLoadMoreComplete 之前只通知一次
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	private OnLoadMoreListener mOnLoadMoreListener;
	private boolean mIsLoadingMore = false;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// It registers itself as the scroll listener, so setting another OnScrollListener on this
		// view replaces it and stops the load trigger.
		setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		mOnLoadMoreListener = onLoadMoreListener;
	}

	/** 加载结束，下次滚到底部可以再次加载 */
	public void onLoadMoreComplete() {
		mIsLoadingMore = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在最后一行：加载更多
		if (scrollState == SCROLL_STATE_IDLE && !mIsLoadingMore
				&& getLastVisiblePosition() == getCount() - 1) {
			// The flag is set before calling out, so another idle event during the load does not
			// trigger a second time.
			mIsLoadingMore = true;
			mOnLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}
}
