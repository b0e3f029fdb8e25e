/*
 * Shows the user's mood records as a list topped by a header row that invites a new entry, loading
 * them page by page from the record endpoint with an id and rid resolved once in onCreate. Every
 * page received is added to the raw record list, and the whole list is then rebuilt into display
 * rows, with a date row before each new day. Pulling from the bottom loads the next page until
 * loadInfo reports the end. The header row and the top bar button both open InputRecordActivity,
 * and a returned record updates the stored mood and reloads from page 1.
 */
package com.drasarel.mmbb.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.adapter.MyRecordAdapter;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.entity.MyRecord;
import com.drasarel.mmbb.entity.RecordReuslt;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.mmbb.util.Util;
import com.drasarel.mmbb.view.PullToRefreshView;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 心情记录
 */
public class MyRecordActivity extends ListActivity implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener
{
	@ViewInject(R.id.top_bar)
	private TopBar topBar;

	/**
	 * Passed as the request code when InputRecordActivity is started, and compared with the
	 * returned result code in onActivityResult.
	 */
	public static final int RECORD_REQUEST = 2000;
	@ViewInject(R.id.rl_line)
	private RelativeLayout rlLine;
	/**
	 * Display rows, with date rows mixed in, rebuilt from record after each successful page; this
	 * is the list handed to the adapter.
	 */
	private List<MyRecord> records = new ArrayList<MyRecord>();
	/**
	 * Raw records accumulated across every page loaded; cleared when a new record forces a reload.
	 */
	private List<RecordReuslt.Record> record = new ArrayList<RecordReuslt.Record>();
	private MyRecordAdapter adapter;
	private String id;
	private String rid;
	/**
	 * Page to request next; it advances only when a page returns at least one record.
	 */
	private int page = 1;
	@ViewInject(R.id.main_pull_refresh_view)
	PullToRefreshView mPullToRefreshView;
	private String loadInfo;
	protected ProgressDialog pd;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_activity_my_record);
		FinalView.inject(MyRecordActivity.this);
		pd = new ProgressDialog(MyRecordActivity.this);
		pd.setMessage("加载中....");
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
		getRecordFromNet();
		// Pull-down is disabled, and onHeaderRefresh only closes its indicator without loading
		// anything.
		mPullToRefreshView.setEnablePullTorefresh(false);
		listView = this.getListView();		
		View head = View.inflate(this,R.layout.my_record_list_view_item, null);
		((TextView) head.findViewById(R.id.tv_record_title)).setText("今天，您要对宝贝说些什么...");
		// The header becomes position 0, which onListItemClick treats as the entry point for
		// writing a record.
		listView.addHeaderView(head);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		topBar.getRecordBtnL().setVisibility(View.VISIBLE);
		topBar.getRecordBtnL().setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onEvent(MyRecordActivity.this, "心情记录");
		MobclickAgent.onEvent(this, "into_page", "心情记录");
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.bar_action_record_l:
			Intent intent = new Intent(MyRecordActivity.this,
					InputRecordActivity.class);
			startActivityForResult(intent, RECORD_REQUEST);
			overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
			break;
		default:
			break;
		}
	};

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		// Position 0 is the "write a record" header
		if (position == 0)
		{
			Intent intent = new Intent(MyRecordActivity.this,
					InputRecordActivity.class);
			startActivityForResult(intent, RECORD_REQUEST);
			overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Runs only when the returned result code equals RECORD_REQUEST.
		if (resultCode == RECORD_REQUEST)
		{
			RecordReuslt.Record rd = (RecordReuslt.Record) data.getSerializableExtra("record");
			if (rd != null)
			{
				// The new record's content becomes the saved mood in user_info; if that does not
				// parse, visitorInfo is updated instead.
				LoginResult result = GsonUtil.get().fromJson(
						FinalKits.fetchString("user_info"),
						LoginResult.class);
				if (result != null)
				{
					result.setMood(rd.getContent());
					FinalKits.putString("user_info",
							GsonUtil.get().toJson(result));
				} else
				{
					LoginResult visitorResult = GsonUtil.get().fromJson(
							FinalKits.fetchString("visitorInfo"),
							LoginResult.class);
					if (visitorResult != null)
					{
						visitorResult.setMood(rd.getContent());
						FinalKits.putString("visitorInfo",
								GsonUtil.get().toJson(visitorResult));
					}
				}
			}
			// Starting again from page 1 with an empty raw list makes the next load rebuild the
			// rows with the new record included.
			page = 1;
			record.clear();
			getRecordFromNet();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		// An empty loadInfo means the server has not yet reported the last page.
		if (TextUtils.isEmpty(loadInfo))
		{
			getRecordFromNet();
		} else
		{
			Toast.makeText(MyRecordActivity.this, "没有更多心情记录!", Toast.LENGTH_SHORT).show();
			mPullToRefreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		mPullToRefreshView.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	private void getRecordFromNet()
	{
		String url_channel = CONST.GET_RECORD + "id=" + id + "&cpage=" + page
				+ "&rid=" + rid;
		// The progress dialog appears only for the first page, not for later pages.
		if (page == 1)
		{
			pd.show();
		}
		FinalClient.get(url_channel, new FinalClient.CallBack()
		{
			@Override
			public void onSuccess(String datas, boolean isFinishing)
			{
				if (pd != null)
				{
					pd.dismiss();
				}
				// The footer indicator is closed on every response, including the network-error
				// text and unparsed replies.
				mPullToRefreshView.onFooterRefreshComplete();
				if (!"网络连接异常请重试!".equals(datas))
				{
					if (!isFinishing)
					{
						RecordReuslt result = GsonUtil.get().fromJson(datas,
								RecordReuslt.class);
						if (result != null
								&& "1".equals(result.getStatus()))
						{
							loadInfo = result.getInfo();
							List<RecordReuslt.Record> list = result.getMoodList();
							// An empty page leaves page unchanged, so a later pull asks for the
							// same page again.
							if (list != null && list.size() > 0)
							{
								record.addAll(list);
								// Rows are rebuilt from every raw record so far, so a day that
								// spans two pages still gets only one date row.
								records.clear();
								records.addAll(setListToAdapter(record));
								// The adapter is created once and is only notified on later pages.
								if (adapter == null)
								{
									adapter = new MyRecordAdapter(records,
											MyRecordActivity.this);
									setListAdapter(adapter);
								} else
								{
									adapter.notifyDataSetChanged();
								}
								page++;
							} else
							{
								Toast.makeText(MyRecordActivity.this,
										"没有更多心情记录!", Toast.LENGTH_SHORT)
										.show();
							}
						} else
						{
							// On a status other than 1 an adapter over the current rows is still
							// set, so the list appears even when it is empty.
							adapter = new MyRecordAdapter(records,
									MyRecordActivity.this);
							setListAdapter(adapter);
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
				if (!isFinishing)
				{
					Toast.makeText(MyRecordActivity.this, "网络异常请检查网络连接！",
							Toast.LENGTH_SHORT).show();
					mPullToRefreshView.onFooterRefreshComplete();
				}
			}
		}, 0L, this);
	}

	// Builds the adapter rows, inserting a date row whenever the day changes
	private List<MyRecord> setListToAdapter(List<RecordReuslt.Record> list)
	{
		// Local list of rows to return; it shadows the field of the same name.
		List<MyRecord> record = new ArrayList<MyRecord>();
		for (int i = 0; i < list.size(); i++)
		{
			RecordReuslt.Record my = list.get(i);
			// Reduces ctime to its day and stores it on the record, so the next iteration can
			// compare against it.
			String dateTime = Util.dateFormat(my.getCtime(),
					"yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
			my.setDateTime(dateTime);
			if (i == 0)
			{
				MyRecord recordDate = new MyRecord();
				// Flag 1 marks a date row.
				recordDate.setFlag(1);
				recordDate.setDate(my.getDateTime());
				recordDate.setTime(my.getCtime());
				record.add(recordDate);
			} else
			{
				// last was handled in the previous iteration, so its dateTime is already set, and
				// a date row is added only when the day differs. For example, three records, the
				// first two on one day and the third on the next, give five rows: date, record,
				// record, date, record.
				RecordReuslt.Record last = list.get(i - 1);
				if (last.getDateTime() == null
						|| !last.getDateTime().equals(my.getDateTime()))
				{
					MyRecord recordDate = new MyRecord();
					recordDate.setFlag(1);
					recordDate.setDate(my.getDateTime());
					recordDate.setTime(my.getCtime());
					record.add(recordDate);
				}
			}
			// Each record gets its own row after any date row.
			MyRecord recordTime = new MyRecord();
			recordTime.setContent(my.getContent());
			recordTime.setTime(my.getCtime());
			recordTime.setDate(my.getDateTime());
			record.add(recordTime);
		}
		return record;
	}
}
