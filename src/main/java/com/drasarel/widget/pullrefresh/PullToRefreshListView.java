/*
 * Wraps a ListView built with an empty, non-selectable header view, and turns an idle scroll with
 * the last row visible into onReachEnd. The header counts toward getCount and positions, so data
 * index = position - 1.
 */
package com.drasarel.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可上拉加载的ListView。列表顶部有一行（高度为0的头部），
 * 所以点击的position比数据下标大1。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView>
		implements AbsListView.OnScrollListener {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getRefreshableView().setOnScrollListener(this);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		// The header is added before any adapter is set, because older ListView versions require
		// header views to come before the adapter.
		listView.addHeaderView(new View(context), null, false);
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	/** 空数据时显示的View，放在列表的位置 */
	public void setEmptyView(View emptyView) {
		addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		getRefreshableView().setEmptyView(emptyView);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在最后一行：上拉加载
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			onReachEnd();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
