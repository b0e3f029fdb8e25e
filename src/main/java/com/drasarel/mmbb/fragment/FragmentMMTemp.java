/*
 * Shows a row of week channels loaded from the server and, below it, a pull-up paged list of
 * articles for the chosen channel. onCreateView reads the stored login or visitor record, then
 * loadTagData fetches the channels, builds the tab row with initTabColumn, selects the last
 * channel and calls loadData for page 1. Tab clicks set mChannel and reload, while callbacks from
 * ColumnHorizontalScrollView snap the row so a tab sits in the screen center. Shared state is
 * list, mChannel, columnSelectIndex, page, loadInfo and articleList; invisible padding items in
 * scrollLeft and scrollRight let the end tabs reach the center.
 */
package com.drasarel.mmbb.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.activity.ArticleDetailActivity;
import com.drasarel.mmbb.activity.MainActivity;
import com.drasarel.mmbb.activity.MyApplication;
import com.drasarel.mmbb.adapter.WarnDetailAdapterTemp;
import com.drasarel.mmbb.entity.ArticleResult;
import com.drasarel.mmbb.entity.ChannelReuslt;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.mmbb.util.Util;
import com.drasarel.mmbb.view.ColumnHorizontalScrollView;
import com.drasarel.widget.TopBar;
import com.drasarel.widget.pullrefresh.PullToRefreshBase;
import com.drasarel.widget.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentMMTemp extends Fragment implements ColumnHorizontalScrollView.ScrollListener {
	// 设置孕周，月龄标志
	public static final String MM = "孕周";
	public static final String BB = "月龄";
	public static final String MM_AFTER = "产周";
	public static final String BB_DAY = "出生";
	/**
	 * Number of invisible padding items that initTabColumn adds on each side of the tab row.
	 */
	public static final int flagCount = 3;
	public static final int LOAD_WEEK_BY_TYPE = 0;
	public static final int LOAD_BY_TYPE_LEVEL = 1;

	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	/** 屏幕宽度*/
	private int mScreenWidth = 0;
	/** 对应得频道索引*/
	private int columnSelectIndex = 0;
	/** 【频道容器】放置向左方向的频道图标*/
	@ViewInject(R.id.ll_scroll_left)
	LinearLayout scrollLeft;

	/** 【频道容器】放置向右方向的频道图标*/
	@ViewInject(R.id.ll_scroll_right)
	LinearLayout scrollRight;
	/** 频道list*/
	private List<ChannelReuslt.Channel> list = new ArrayList<ChannelReuslt.Channel>();
	/** 阴影1，频道左边的灰色阴影*/
	@ViewInject(R.id.shade_left)
	public ImageView shade_left;
	/** 阴影2*/
	@ViewInject(R.id.shade_right)
	public ImageView shade_right;
	@ViewInject(R.id.mColumnHorizontalScrollView)
	/** 水平滚动布局*/
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;
	@ViewInject(R.id.mRadioGroup_content)
	/** 频道item容器 */
	LinearLayout mRadioGroup_content;
	@ViewInject(R.id.rl_column)
	/** 水平滚动频道布局 */
	RelativeLayout rl_column;
	@ViewInject(R.id.rl_contentLayout)
	/** 水平滚动频道文章内容*/
	RelativeLayout rlLayout;
	@ViewInject(R.id.lv_articles)
	/** 文章pullListView */
	private PullToRefreshListView articleListView;

	private ProgressDialog pd;
	private MainActivity mainActivity;
	private ChannelReuslt.Channel mChannel;
	/**
	 * Info text from the last successful article response; refreshListener stops paging once it is
	 * non-empty.
	 */
	private String loadInfo;
	private WarnDetailAdapterTemp mWarnDetailAdapter;
	private List<ArticleResult.Article> articleList = new ArrayList<ArticleResult.Article>();
	/**
	 * Next page number to request: reset to 1 by a fresh load and incremented only after a status
	 * "1" response.
	 */
	private int page = 1;
	private LoginResult loginResult;
	private boolean isVisitor;
	private String visitorId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		// With no container there is no parent to inflate into, so no view is created and nothing
		// is loaded.
		if (container == null) {
			return null;
		}
		mainActivity = (MainActivity) getActivity();
		pd = new ProgressDialog(mainActivity);
		pd.setMessage("加载中....");
		LayoutInflater factory = (LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = factory.inflate(R.layout.a_activity_detail, container, false);
		// Fills the @ViewInject fields and binds @OnItemClick, so it must run before topBar,
		// articleListView or any other injected view is used.
		FinalView.inject(this, view);
		mScreenWidth = Util.getWindowsWidth(mainActivity);
		topBar.setTitle("妈咪");
		topBar.invisibleBackButton();
		articleListView.setOnRefreshListener(refreshListener);
		// Only pull-up is enabled, and it is used to fetch the next page.
		articleListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		articleListView
				.setEmptyView(LayoutInflater.from(mainActivity).inflate(
						R.layout.layout_list_view_empty, null));
		// The visitor flag picks which stored JSON becomes loginResult; visitorId is only read for
		// visitors.
		isVisitor = FinalKits.fetchBoolean("isVisitor", false);
		if (!isVisitor) {
			loginResult = GsonUtil.get().fromJson(
					FinalKits.fetchString("user_info"),
					LoginResult.class);
		} else {
			visitorId = FinalKits.fetchString("visitorId");
			loginResult = GsonUtil.get().fromJson(
					FinalKits.fetchString("visitorInfo"),
					LoginResult.class);
		}
		loadTagData();
		mColumnHorizontalScrollView.setScrollListener(this);
		return view;
	}

	/**
	 * Requests the channel list for this user; on success it builds the tabs, selects the newest
	 * one and starts the first article load.
	 */
	private void loadTagData() {
		String id = "";
		String rid = "";
		if (isVisitor) {
			// 游客
			id = visitorId;
			rid = "0";
		} else {
			// For a logged-in user, the stored user_info must parse to a result with a non-null
			// obj, or this throws.
			id = loginResult.getObj().getId();
			rid = loginResult.getRid();
		}
		String url_channel = CONST.CHANNEL_MM_TAG + "id=" + id + "&rid=" + rid;
		pd.show();
		FinalClient.get(url_channel, new FinalClient.CallBack() {
			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if (pd != null)
					pd.dismiss();
				// A body equal to this network-error text is ignored once the dialog is closed.
				if (!"网络连接异常请重试!".equals(datas)) {
					// Once the activity is finishing, the response is dropped so no UI is touched.
					if (isFinishing)
						return;
					ChannelReuslt result = GsonUtil.get().fromJson(datas,
							ChannelReuslt.class);
					// Only status "1" counts as success; other statuses and unparsable bodies
					// leave the row empty.
					if (result != null && "1".equals(result.getStatus())) {
						list = result.getJsonArray();
						if (list != null && list.size() > 0) {
							// 默认显示最新一周
							mChannel = list.get(list.size() - 1);
							columnSelectIndex = list.size() - 1;
							// 初始化时间checkBox
							initTabColumn();
							selectTab(columnSelectIndex);
							loadData(true);
							// The info dialog is shown at most once while MyApplication.mmDialog
							// stays true, because it is cleared right after showing.
							if (result.getInfo() != null
									&& result.getInfo().trim().length() > 0
									&& MyApplication.mmDialog) {
								// Suffix shown under the info text: the user's hospital name when
								// known, otherwise a generic placeholder.
								String hospital = null;
								if (isVisitor)
									hospital = "-----【服务医院】";
								else {
									if (loginResult.getObj().getHosName() != null)
										hospital = "-----"
												+ loginResult.getObj()
														.getHosName();
									else
										hospital = "-----【服务医院】";
								}
								Util.showDialog(result.getInfo(),
										hospital, mainActivity, null);
								MyApplication.mmDialog = false;
							}
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (pd != null)
					pd.dismiss();
				if (isFinishing)
					return;
				Toast.makeText(mainActivity, "网络异常请检查网络连接！",
						Toast.LENGTH_SHORT).show();
			}
		}, 0l, mainActivity);
	}

	/**
	 * With isFresh, restarts at page 1. Page 1 replaces the adapter, also when pull-up asks for it
	 * again after a first load that failed; later pages are appended. page advances only on status
	 * "1". With no channel selected, this only ends the refresh indicator.
	 */
	private void loadData(final boolean isFresh) {
		if (mChannel == null) {
			articleListView.onRefreshComplete();
			return;
		}
		if (isFresh)
			page = 1;

		// A null days value is sent as an empty parameter instead of the text "null".
		String days = mChannel.getDays();
		if (days == null) {
			days = "";
		}
		// For example, with page 2 the request ends in "&cpage=2" and carries the channel's reid,
		// week and days.
		String url_channel = CONST.CHANNEL_MM_ARTICLE + "reid="
				+ mChannel.getReid() + "&week=" + mChannel.getWeek() + "&days="
				+ days + "&cpage=" + page;
		Log.i("channel", "channel_url = " + url_channel);
		// The blocking dialog appears only for the first page; later pages rely on the list's own
		// pull indicator.
		if (page == 1)
			pd.show();
		FinalClient.get(url_channel, new FinalClient.CallBack() {
			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if (pd != null)
					pd.dismiss();
				// Ends the pull indicator for every success, including the network-error text and
				// finishing cases below.
				articleListView.onRefreshComplete();
				if (!"网络连接异常请重试!".equals(datas)) {
					if (isFinishing)
						return;
					// Reapplies the highlight and centering for the current tab once data has
					// arrived.
					selectTab(columnSelectIndex);
					ArticleResult result = GsonUtil.get().fromJson(datas,
							ArticleResult.class);
					if (result == null)
						return;
					if ("1".equals(result.getStatus())) {
						loadInfo = result.getInfo();
						if (isFresh || page == 1) {
							articleList = result.getJsonarray();
							mWarnDetailAdapter = new WarnDetailAdapterTemp(
									articleList);
							articleListView.setAdapter(mWarnDetailAdapter);
						} else {
							// On later pages the new items are appended to the list the adapter
							// already holds, then the adapter is notified.
							articleList.addAll(result.getJsonarray());
							mWarnDetailAdapter.notifyDataSetChanged();
						}
						// For example, after page 1 loads page becomes 2, so the next pull-up asks
						// for cpage=2.
						page++;
					} else {
						// 每页请求无数据，对于首次请求，清空数据源
						if (page == 1) {
							articleList.clear();
							if (mWarnDetailAdapter != null)
								mWarnDetailAdapter.notifyDataSetChanged();
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (pd != null)
					pd.dismiss();
				if (isFinishing)
					return;
				articleListView.onRefreshComplete();
				// A failed first page empties the shown list, so articles from the previous
				// channel are not left in view.
				if (page == 1) {
					articleList.clear();
					if (mWarnDetailAdapter != null)
						mWarnDetailAdapter.notifyDataSetChanged();
				}
				Toast.makeText(mainActivity, "网络异常请检查网络连接！",
						Toast.LENGTH_SHORT).show();
			}
		}, 0l, mainActivity);
	}

	/**
	 * 
	 * 初始化頻道
	 * */
	private void initTabColumn() {
		// Clearing first keeps a repeat call from duplicating the tabs.
		mRadioGroup_content.removeAllViews();
		int count = list.size();
		mColumnHorizontalScrollView.setParam(mainActivity, mScreenWidth,
				mRadioGroup_content, shade_left, shade_right, rl_column);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout contentLayout = (LinearLayout) View.inflate(
					mainActivity, R.layout.column_title_item, null);
			// The view id equals the channel index.
			contentLayout.setId(i);
			TextView timeTextView = (TextView) contentLayout
					.findViewById(R.id.warn_item_time_flag);
			ChannelReuslt.Channel channel = list.get(i);
			// 根据flag确定是孕周还是产周
			if ("y".equals(channel.getFlag())) {
				timeTextView.setText(MM);
			} else if ("c".equals(channel.getFlag())) {
				timeTextView.setText(MM_AFTER);
			} else {
				timeTextView.setText("  ");
			}
			TextView columnTextView = (TextView) contentLayout
					.findViewById(R.id.warn_item_time);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setId(i);
			columnTextView.setText(channel.getWeek());
			// Only the tab at columnSelectIndex starts out selected.
			if (columnSelectIndex == i) {
				contentLayout.setSelected(true);
			}
			contentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Walks every tab: it resets each flag label, deselects the others, and for
					// the clicked view sets mChannel, centers it and reloads from page 1.
					for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
						LinearLayout localView = (LinearLayout) mRadioGroup_content
								.getChildAt(i);
						LinearLayout ll = (LinearLayout) localView
								.getChildAt(0);
						// Expects column_title_item to hold a LinearLayout as its first child,
						// whose first child is the flag TextView.
						TextView textTime = (TextView) ll.getChildAt(0);
						ChannelReuslt.Channel channel = list.get(i);
						// 根据flag确定是孕周还是产周
						if ("y".equals(channel.getFlag())) {
							textTime.setText(MM);
						} else if ("c".equals(channel.getFlag())) {
							textTime.setText(MM_AFTER);
						} else {
							textTime.setText("  ");
						}
						if (localView != v) {
							localView.setSelected(false);
						} else {
							mChannel = list.get(i);
							localView.setSelected(true);
							selectTab(i);
							loadData(true);
						}
					}
				}
			});
			mRadioGroup_content.addView(contentLayout, i, params);
		}
		// Adds flagCount invisible copies of the tab layout on each side, only when at least one
		// real tab exists; their widths are the scrollLeft offset used in selectTab, onScroll and
		// onStopScroll.
		if (mRadioGroup_content.getChildCount() > 0) {
			for(int i=0;i<flagCount;i++){
				LinearLayout contentLayout = (LinearLayout) View.inflate(
						mainActivity, R.layout.column_title_item, null);
				contentLayout.findViewById(R.id.warn_item_time_flag).setVisibility(View.INVISIBLE);
				contentLayout.findViewById(R.id.warn_item_time).setVisibility(View.INVISIBLE);
				scrollLeft.addView(contentLayout,0);
			}
			for(int i=0;i<flagCount;i++){
				LinearLayout contentLayout = (LinearLayout) View.inflate(
						mainActivity, R.layout.column_title_item, null);
				contentLayout.findViewById(R.id.warn_item_time_flag).setVisibility(View.INVISIBLE);
				contentLayout.findViewById(R.id.warn_item_time).setVisibility(View.INVISIBLE);
				scrollRight.addView(contentLayout,0);
			}
		}
	}

	/**
	 * 选择的Column里面的Tab
	 * */
	private void selectTab(int tab_postion) {
		columnSelectIndex = tab_postion;
		// tab_postion must be a valid child index; otherwise checkView is null and the next line
		// throws.
		View checkView = mRadioGroup_content.getChildAt(tab_postion);
		int len = checkView.getMeasuredWidth();
		int l = checkView.getLeft();
		// Scroll offset that puts the tab's middle at screen center, shifted by the left shade and
		// padding widths. Example: left 200, width 100, screen 1080, shade 20, padding 300 gives
		// 200+50-540+20+300 = 30.
		int targetX = l + len / 2 - mScreenWidth / 2 + shade_left.getWidth()
				+ scrollLeft.getWidth();
		mColumnHorizontalScrollView.smoothScrollTo(targetX, 0);
		// Exactly one tab ends up selected: the one at tab_postion.
		for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
			View checkView1 = mRadioGroup_content.getChildAt(j);
			boolean ischeck;
			if (j == tab_postion) {
				ischeck = true;
			} else {
				ischeck = false;
			}
			checkView1.setSelected(ischeck);
		}
	}

	/**
	 * 列表item点击事件
	 * */
	@OnItemClick(R.id.lv_articles)
	public void onRightItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(mainActivity, ArticleDetailActivity.class);
		// The list position is shifted down by one, so row 1 maps to adapter item 0.
		intent.putExtra("actid", mWarnDetailAdapter.getItem(position - 1)
				.getId());
		intent.putExtra("title", mWarnDetailAdapter.getItem(position - 1)
				.getTitle());
		intent.putExtra("litpic", mWarnDetailAdapter.getItem(position - 1)
				.getLitpic());
		intent.putExtra("description", mWarnDetailAdapter.getItem(position - 1)
				.getDescription());
		startActivity(intent);
		mainActivity.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
				R.anim.umeng_fb_slide_out_from_left);
	}

	/**
	 * Ends the pull indicator when it fires; refreshListener posts to it after 500 ms when there
	 * is nothing more to load.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			articleListView.onRefreshComplete();
		}
	};

	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Empty loadInfo means more pages may exist, so the next page is fetched; otherwise
			// the user sees a toast and the indicator is closed by handler.
			if (TextUtils.isEmpty(loadInfo))
				loadData(false);
			else {
				Toast.makeText(mainActivity, "没有更多数据", Toast.LENGTH_SHORT).show();
				handler.sendEmptyMessageDelayed(1, 500l);
			}
		}
	};

	/**
	 * 
	 * @param scrollX
	 *            :拖动距离
	 */
	@Override
	public void onScroll(int scrollX) {
		// The left bound is the padding width minus half the screen plus twice the shade width.
		// Scrolling below it snaps back there, for example 300 - 540 + 40 = -200 with the sample
		// widths.
		if (scrollX < scrollLeft.getWidth() - mScreenWidth
				/ 2 + shade_left.getWidth() * 2) {
			System.out.println("LEFT   ====== X = " + scrollX);
			mColumnHorizontalScrollView.smoothScrollTo(scrollLeft.getWidth()
					- mScreenWidth / 2 + shade_left.getWidth() * 2, 0);
			// With a single tab, the bound scroll is followed by a posted scroll that centers that
			// tab instead.
			if (mRadioGroup_content.getChildCount() == 1) {
				final View checkView = mRadioGroup_content
						.getChildAt(0);
				if (checkView == null)
					return;
				int len = checkView.getMeasuredWidth();
				int l = checkView.getLeft();
				final int targetX = l + len / 2 - mScreenWidth / 2
						+ shade_left.getWidth() + scrollLeft.getWidth();
				Handler handler = new Handler();
				handler.post(new Runnable() {
					@Override
					public void run() {
						mColumnHorizontalScrollView.smoothScrollTo(targetX, 0);
					}
				});
			}
		}
		// The right bound is the padding plus the tab row width, minus half the screen and half
		// the shade width; scrolling past it snaps back to that bound.
		if (scrollX > scrollLeft.getWidth()
				+ mRadioGroup_content.getWidth() - mScreenWidth
				/ 2 - shade_left.getWidth() / 2) {
			System.out.println("RIGHT   ====== X = " + scrollX);
			mColumnHorizontalScrollView
					.smoothScrollTo(scrollLeft.getWidth()
							+ mRadioGroup_content.getWidth() - mScreenWidth
							/ 2 - shade_left.getWidth() / 2, 0);
		}
	}

	@Override
	public void onStopScroll(int scrollX) {
		// Needs at least one tab with a measured width: a missing first tab throws, and a width of
		// 0 makes the division below throw ArithmeticException.
		View checkView1 = mRadioGroup_content.getChildAt(0);
		int cw = checkView1.getMeasuredWidth();
		// Turns the screen center into a tab index, assuming equal tab widths. Example: screen
		// 1080, scrollX 400, shade 20, padding 300, width 100 gives (540+400-20-300)/100 = 6.
		int index = (mScreenWidth / 2 + scrollX - shade_left.getWidth() - scrollLeft
				.getWidth()) /cw;
		final View checkView = mRadioGroup_content.getChildAt(index);
		// An index past the last tab gives null, and then no snap happens.
		if (checkView != null) {
			int len = checkView.getMeasuredWidth();
			int l = checkView.getLeft();
			final int targetX = l + len / 2 - mScreenWidth / 2
					+ shade_left.getWidth() + scrollLeft.getWidth();

			Handler handler = new Handler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					mColumnHorizontalScrollView.smoothScrollTo(targetX, 0);
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so analytics records this page's visible time.
		MobclickAgent.onPageStart("mmFragment");
		MobclickAgent.onEvent(mainActivity, "into_page", "妈咪界面");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("mmFragment");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Closes the progress dialog so it is not left showing after the fragment leaves its
		// activity.
		if (pd != null) {
			pd.dismiss();
		}
	}

}
