/*
 * Shows the user's push messages as a pull-up-to-load list, fetched a page at a time from the
 * message endpoint with the id and rid of the logged-in user or of the visitor. loadData either
 * starts over at page 1 with a new adapter or appends the next page to articles and notifies the
 * existing adapter. page and loadInfo carry the paging state from one request to the next. Each
 * pull-up calls loadData again until loadInfo reports the end, and tapping a row opens that
 * message's article detail.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.adapter.MyMessageAdapter;
import com.drasarel.mmbb.entity.CollectResult;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.entity.MessageResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;
import com.drasarel.widget.pullrefresh.PullToRefreshBase;
import com.drasarel.widget.pullrefresh.PullToRefreshListView;

import java.util.List;

/**
 * 推送消息
 */
public class MyMessageActivity extends BaseActivity
{

	@ViewInject(R.id.lv_articles)
	private PullToRefreshListView list;

	private MyMessageAdapter mAdapter;

	@ViewInject(R.id.btn_message_delete)
	private Button btn_message_delete;

	@ViewInject(R.id.btn_message_cancel)
	private Button btn_message_cancel;

	@ViewInject(R.id.ll_delete)
	private LinearLayout ll_delete;

	@ViewInject(R.id.top_bar)
	private TopBar topBar;

	@ViewInject(R.id.tv_no_collect)
	private TextView noCollect;

	/**
	 * Null until a first page loads successfully; later pages are appended to it before the
	 * adapter is notified.
	 */
	private List<CollectResult.Article> articles;
	/**
	 * Page to request next; after each successful load it becomes the server's cpage plus one.
	 */
	private int page = 1;
	// Non-empty when the server reports there is nothing more to load
	private String loadInfo;
	/**
	 * Closes the refresh indicator when a pull makes no request; the message's what value is
	 * ignored.
	 */
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			list.onRefreshComplete();
		}
	};
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>()
	{

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView)
		{
			// Fetch the next page only while the server has not reported the end; with no first
			// page loaded yet, fetch that.
			if (TextUtils.isEmpty(loadInfo))
			{
				// articles is still null when no first page has loaded, so the pull fetches page 1
				// again instead of appending to a null list.
				loadData(articles == null);
			} else
			{
				Toast.makeText(MyMessageActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
				// Closes the indicator after 500 ms, because no request will call
				// onRefreshComplete here.
				handler.sendEmptyMessageDelayed(1, 500);
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		FinalView.inject(this);
		topBar.invisibleSetButton();
		topBar.setTitle("推送消息");
		loadData(true);
		list.setOnRefreshListener(refreshListener);
		// Only pulling up is enabled, so the list loads further pages but cannot be refreshed by
		// pulling down.
		list.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);

		list.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.layout_list_view_empty, null));
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * direction true resets to page 1 and replaces articles and the adapter; false appends the
	 * fetched page to articles.
	 */
	private void loadData(final boolean direction)
	{
		if (direction)
		{
			page = 1;
		}
		String id;
		String rid;
		// Visitors send their stored visitor id with rid 0; otherwise both values come from the
		// saved user_info JSON.
		boolean isVisitor = FinalKits.fetchBoolean("isVisitor", false);
		if (!isVisitor)
		{
			LoginResult result = GsonUtil.get().fromJson(
					FinalKits.fetchString("user_info"), LoginResult.class);
			id = result.getObj().getId();
			rid = result.getRid();
		} else
		{
			id = FinalKits.fetchString("visitorId");
			rid = "0";
		}
		String url = CONST.GET_MESSAGE + "id=" + id + "&cpage=" + page + "&rid="
				+ rid;
		Log.i("url", url);
		FinalClient.get(url, new FinalClient.CallBack()
		{

			@Override
			public void onSuccess(String datas, boolean isFinishing)
			{
				if (pd != null)
				{
					pd.dismiss();
				}
				list.onRefreshComplete();
				// A response equal to this network-error text is not parsed as JSON.
				if (!"网络连接异常请重试!".equals(datas))
				{
					if (!isFinishing)
					{
						MessageResult result = GsonUtil.get().fromJson(datas,
								MessageResult.class);
						if (result != null
								&& "1".equals(result.getStatus()))
						{
							// The server's cpage is adopted and then incremented below, so a reply
							// with cpage 2 makes the next request ask for page 3.
							page = result.getCpage();
							loadInfo = result.getInfo();
							if (direction)
							{
								articles = result.getCollectList();
								mAdapter = new MyMessageAdapter(articles);
								list.setAdapter(mAdapter);
							} else
							{
								// Appending relies on an earlier first page having set articles
								// and mAdapter.
								articles.addAll(result.getCollectList());
								mAdapter.notifyDataSetChanged();
							}
							page++;
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing)
			{
				if (pd != null)
				{
					pd.dismiss();
				}
				// The indicator is closed and the toast shown only when the callback's isFinishing
				// flag is false.
				if (!isFinishing)
				{
					list.onRefreshComplete();
					Toast.makeText(MyMessageActivity.this, "网络异常请检查网络连接！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}, 0L, this);
	}

	@OnItemClick(R.id.lv_articles)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Intent intent = new Intent(MyMessageActivity.this,
				ArticleDetailMessageActivity.class);
		// Positions run one ahead of articles indexes, so position 1 reads articles.get(0); an
		// item whose flag is not 1 also gets a message extra.
		intent.putExtra("wenzhang", articles.get(position - 1).getWid());
		intent.putExtra("title", articles.get(position - 1).getTitle());
		if (articles.get(position - 1).getFlag() != 1)
		{
			intent.putExtra("message", "message");
		}

		startActivity(intent);
		overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
				R.anim.umeng_fb_slide_out_from_left);
	}

}
