/*
 * Shows a home screen made of a header and a paged timeline list. The header holds a banner with a
 * day count and a mood line. onCreateView injects the views and reads the stored visitor or user
 * record. It then requests the header data (loadTopData or loadUserTopData) and page 1 of the
 * timeline through prepareRealData. Scrolling to the end raises the static cpage and requests the
 * next page; failures move cpage back by one. Header responses are written back to FinalKits under
 * "visitorInfo" or "user_info", and onResume and onActivityResult read those keys again.
 */
package com.drasarel.mmbb.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.drasarel.afinal.view.annotation.event.OnClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.activity.ArticleDetailActivity;
import com.drasarel.mmbb.activity.MainActivity;
import com.drasarel.mmbb.activity.MyRecordActivity;
import com.drasarel.mmbb.adapter.HomePageAdapter;
import com.drasarel.mmbb.bean.HomeTimeResult;
import com.drasarel.mmbb.bean.Info;
import com.drasarel.mmbb.entity.ChannelReuslt;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.entity.UserHeadReuslt;
import com.drasarel.mmbb.entity.WarnResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.mmbb.util.Util;
import com.drasarel.mmbb.view.LoadMoreListView;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HomePageAdapter.ItemClickListener so that row taps handled inside the adapter arrive
 * at itemClick.
 */
public class FragmentWarn extends Fragment implements HomePageAdapter.ItemClickListener {

	public final static int LOAD_TYPE = 0;

	@ViewInject(R.id.iv_congratulations)
	private ImageView ivCongratulation;
	@ViewInject(R.id.ll_top_time)
	private LinearLayout ll_top_time;
	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	@ViewInject(R.id.warn_list_view)
	private ListView warn_list_view;
	@ViewInject(R.id.tv_sy_time)
	private TextView tvSyTime;// 剩余时间
	@ViewInject(R.id.ll_sy_time)
	private LinearLayout llTime;
	@ViewInject(R.id.rl_warn_article)
	private RelativeLayout rlArcticle;

	@ViewInject(R.id.tv_warn_article)
	private TextView rvArticle;
	@ViewInject(R.id.btn_warn_record)
	private LinearLayout btnWarnRecord;

	@ViewInject(R.id.tv_title_1)
	private TextView tvTitle1;
	@ViewInject(R.id.tv_title_2)
	private TextView tvTitle2;
	@ViewInject(R.id.tv_title_3)
	private TextView tvTitle3;
	@ViewInject(R.id.tv_title_4)
	private TextView tvTitle4;
	@ViewInject(R.id.tv_title_5)
	private TextView tvTitle5;
	@ViewInject(R.id.tv_record)
	private TextView tv_record;

	private HomeTimeResult homeTimeResult;

	private MainActivity mainActivity;
	private ProgressDialog pd;// 加载对话框
	/**
	 * Static, so every instance shares it and it outlives a recreated fragment. onDetach sets it
	 * back to 1, and the failure paths in prepareRealData step it back by one.
	 */
	private static int cpage = 1;
	private long gap;
	private Context context;

	private boolean isLoading;

	private int lastItem;

	private List<WarnResult.Article> mList = new ArrayList<WarnResult.Article>();

	private final int EACH_COUNT = 1;

	private int startIndex = 0;
	private int requestSize = 5;

	private Handler handler = new Handler();

	private ChannelReuslt.Channel channel;

	@ViewInject(R.id.lv_home_page)
	private LoadMoreListView lv_home_page;

	private HomePageAdapter mYadapter;

	private View footerView;

	private String rid;
	private String id;
	private String date;
	private static final String TAG = "FragmentWarn";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container, no view is built and none of the loading below runs.
		if (container == null)
			return null;
		mainActivity = (MainActivity) getActivity();
		context = this.getActivity();
		pd = new ProgressDialog(mainActivity);
		pd.setMessage("加载中....");
		pd.setCanceledOnTouchOutside(false);
		LayoutInflater layoutInflater = (LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = layoutInflater.inflate(R.layout.frag_warn_temp, container,
				false);
		// Fills the @ViewInject fields found in the main layout; it must run before topBar and
		// lv_home_page are used.
		FinalView.inject(this, v);

		topBar.setTitle("妈咪贝比");
		topBar.invisibleBackButton();
		topBar.getMessageMenu().setVisibility(View.VISIBLE);// 显示消息按钮

		View headerView = inflater.inflate(R.layout.header_home_page, null);
		// A second injection fills the fields whose ids exist only in the header layout, such as
		// the title and count views.
		FinalView.inject(this, headerView);

		// The header is added before setAdapter, which older ListView versions require.
		lv_home_page.addHeaderView(headerView);
		mYadapter = new HomePageAdapter(mainActivity,
				new ArrayList<>());
		mYadapter.setItemClickListener(this);
		lv_home_page.setAdapter(mYadapter);
		lv_home_page.setOnItemClickListener(null);
		lv_home_page.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Paging stops only when the last parsed response carries this exact info text.
				// Otherwise cpage is raised before the request, so a failed request has to lower
				// it again.
				if (homeTimeResult != null && "已经是最后一页".equals(homeTimeResult.getInfo())) {
					lv_home_page.onLoadMoreComplete();
				} else {
					cpage++;
					prepareRealData(cpage);
				}
			}
		});

		/** 判断是否是游客 */
		boolean isVisitor = FinalKits.fetchBoolean("isVisitor", false);
		// Visitors always use rid "0". Their header comes from the visitor endpoint, which reads
		// visitorId by itself.
		if (isVisitor) {
			rid = "0";
			loadTopData();
			id = FinalKits.fetchString("visitorId");
		} else {
			// A registered user's stored JSON gives id, rid and date. daynum goes through
			// Integer.parseInt, so non-numeric text throws here.
			LoginResult result = GsonUtil.get().fromJson(
					FinalKits.fetchString("user_info"),
					LoginResult.class);
			id = result.getObj().getId();
			rid = result.getRid();
			date = result.getObj().getDate();
			setTopDate(Integer.parseInt(result.getObj().getDaynum()),
					result.getTitle());
			if (!TextUtils.isEmpty(result.getMood())) {
				tv_record.setText(result.getMood());
			}
			loadUserTopData(id, rid);
		}
		// The list stays invisible until a page parses successfully; onSuccess makes it visible
		// again.
		lv_home_page.setVisibility(View.INVISIBLE);
		pd.show();
		prepareRealData(cpage);

		showDialog();
		return v;
	}

	/**
	 * Appends the query to CONST.HOME_TIME without encoding; for example, id 12, rid 0 and cpage 2
	 * give "...id=12&rid=0&cpage=2". The parameter hides the static field, so the callbacks see
	 * the page that was actually requested.
	 */
	private void prepareRealData(int cpage) {
		String pageUrl = CONST.HOME_TIME;
		pageUrl += "id=" + id;
		pageUrl += "&rid=" + rid + "&cpage=" + cpage;
		Log.i("WEI", "首页时间轴访问地址:" + pageUrl);

		FinalClient.get(pageUrl, new FinalClient.CallBack() {

			@Override
			public void onSuccess(String datas, boolean finishing) {
				pd.dismiss();
				lv_home_page.onLoadMoreComplete();
				// A network error can arrive through onSuccess as this fixed text. It is ignored,
				// nothing is added to the list, and the next load asks for this page again.
				if (finishing || "网络连接异常请重试!".equals(datas)) {
					// The finishing flag takes the same path, and the static field is set from the
					// requested page. After a failed page 3, cpage becomes 2 and the next
					// onLoadMore asks for 3 again.
					FragmentWarn.cpage = cpage - 1;
					return;
				}
				Log.i("WEI", "首页时间轴收到的json:" + datas);
				homeTimeResult = GsonUtil.get().fromJson(datas,
						HomeTimeResult.class);
				lv_home_page.setVisibility(View.VISIBLE);
				Log.i("WEI", "------------------------当前加载第" + cpage
						+ "页成功！");
				// Pages are appended through addNewDayData in the order responses arrive. A
				// response with no tagarray only shows a toast and leaves the list as it is.
				if (null != homeTimeResult
						&& null != homeTimeResult.getTagarray()) {
					mYadapter.addNewDayData(homeTimeResult.getTagarray());
					mYadapter.notifyDataSetChanged();
					Log.i("WEI",
							"填充数据模型：" + String.valueOf(homeTimeResult));
				} else {
					Toast.makeText(mainActivity, "获取失败", Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg, boolean finishing) {
				pd.dismiss();
				// Resets the page counter the same way as a network error in onSuccess.
				FragmentWarn.cpage = cpage - 1;
				lv_home_page.onLoadMoreComplete();
			}

		}, mainActivity);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("warnFragment"); // 统计页面
		MobclickAgent.onEvent(mainActivity, "into_page", "我的界面");
		// Only visitors are reloaded here. When the date saved in "visitorInfo" is not contained
		// in the date field, the list is cleared and reloaded from page 1. While date is still
		// null, nothing happens.
		boolean isVisitor = FinalKits.fetchBoolean("isVisitor", false);
		if (isVisitor) {
			LoginResult result = GsonUtil.get().fromJson(
					FinalKits.fetchString("visitorInfo"),
					LoginResult.class);
			System.out.println("date =================  " + date);
			if (result != null && date != null
					&& !date.contains(result.getObj().getDate())) {
				if (mYadapter != null) {
					mYadapter.clearDatas();
					mYadapter.notifyDataSetChanged();
				}
				cpage = 1;
				loadTopData();
				pd.show();
				prepareRealData(cpage);
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("warnFragment");
	}

	/**
	 * 给顶部文字赋值 count经过的天数 ariticle 文章标题
	 */
	private void setTopDate(int count, String ariticle) {
		// Every title view is made visible first, so each call starts from the same state before a
		// branch hides the parts it does not use.
		ivCongratulation.setVisibility(View.GONE);
		ll_top_time.setVisibility(View.VISIBLE);
		tvTitle1.setVisibility(View.VISIBLE);
		tvTitle2.setVisibility(View.VISIBLE);
		tvTitle3.setVisibility(View.VISIBLE);
		tvTitle4.setVisibility(View.VISIBLE);
		tvTitle5.setVisibility(View.VISIBLE);
		boolean isBorn = FinalKits.fetchBoolean("is_born", false);
		if (isBorn) {
			rvArticle.setText(ariticle);
			llTime.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 10;
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rlArcticle.setLayoutParams(params);
			// After birth, months count as 30 days. A count of 45 gives month 1 and day 15, shown
			// as "出生 1 个月 15 天". A count of 60 gives "出生 2 个月" and hides the day views.
			if (count < 30) {
				tvTitle1.setText("出生");
				tvTitle2.setText(count + "");
				tvTitle3.setVisibility(View.GONE);
				tvTitle4.setVisibility(View.GONE);
			} else {
				int month = count / 30;// 过了多少个月
				int day = count % 30;// 过了多少天
				if (day == 0) {
					tvTitle1.setText("出生");
					tvTitle2.setText(month + "");
					tvTitle3.setText("个月");
					tvTitle4.setVisibility(View.GONE);
					tvTitle5.setVisibility(View.GONE);
				} else {
					tvTitle1.setText("出生");
					tvTitle2.setText(month + "");
					tvTitle3.setText("个月");
					tvTitle4.setText(day + "");
					tvTitle5.setText("天");
				}

			}
		} else {
			rvArticle.setText(ariticle);
			llTime.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlArcticle.setLayoutParams(params);
			// During pregnancy the remaining days are 280 minus count; a count of 100 shows
			// "180天". Past 280 the countdown row is hidden and the congratulation image is shown
			// instead.
			int syCount = 280 - count;
			if (syCount >= 0) {
				tvSyTime.setText(syCount + "天");
			} else {
				tvSyTime.setText("");
				ll_top_time.setVisibility(View.GONE);
				ivCongratulation.setVisibility(View.VISIBLE);
			}
			// Elapsed time is shown in weeks. A count of 45 gives week 6 and day 3, shown as "6 周
			// +3 天". A count of 42 gives "6 周". Below 7 days only the day count is shown.
			if (count < 7) {
				tvTitle2.setVisibility(View.GONE);
				tvTitle3.setVisibility(View.GONE);
				tvTitle4.setText(count + "");
				tvTitle5.setText("天");
			} else {
				int week = count / 7;// 过了多少周
				int day = count % 7;// 过了几天
				if (day == 0) {
					tvTitle2.setText(week + "");
					tvTitle3.setText("周");
					tvTitle4.setVisibility(View.GONE);
					tvTitle5.setVisibility(View.GONE);
				} else {
					tvTitle2.setText(week + "");
					tvTitle3.setText("周");
					tvTitle4.setText("+" + day);
					tvTitle5.setText("天");
				}
			}

		}
	}

	@OnClick({ R.id.btn_warn_record })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_warn_record:
			Intent intent = new Intent(mainActivity, MyRecordActivity.class);
			// Request code 1000 is matched in onActivityResult, which refreshes the mood text
			// whatever result code comes back.
			this.startActivityForResult(intent, 1000);
			mainActivity.overridePendingTransition(
					R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDetach() {
		Log.i("WEI", "======================onDetach==============");
		super.onDetach();
		if (null != pd)
			pd.dismiss();
		// Setting cpage back means the next time the fragment is created it starts at page 1
		// rather than the last page it loaded.
		cpage = 1;

	}

	private void loadMoreData() {
		if (null == homeTimeResult) {
			isLoading = false;
			Toast.makeText(mainActivity, homeTimeResult.getInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}

		if ("已经是最后一页".equals(homeTimeResult.getInfo())) {
			isLoading = false;
			Toast.makeText(mainActivity, homeTimeResult.getInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}
	}

	/**
	 * Loads the visitor header and saves the parsed result as "visitorInfo". It also sets date,
	 * which onResume compares against that saved record later. The passed 0L goes to
	 * FinalClient.get unchanged.
	 */
	private void loadTopData() {
		// 加载游客的头部信息
		String visitorId = FinalKits.fetchString("visitorId");
		String url = CONST.TOURISTHPAGE + "id=" + visitorId;
		pd.show();
		FinalClient.get(url, new FinalClient.CallBack() {

			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if ("网络连接异常请重试!".equals(datas)) {
					return;
				}
				if (null != pd) {
					pd.dismiss();
				}
				if (isFinishing) {
					return;
				}
				// The header is redrawn only when daynum is present, but the record is saved even
				// without it.
				LoginResult result = GsonUtil.get().fromJson(datas,
						LoginResult.class);
				if (result != null) {

					FinalKits.putString("visitorInfo",
							GsonUtil.get().toJson(result));
					if (result.getObj() != null) {
						if (!TextUtils.isEmpty(result.getObj().getDaynum())) {
							setTopDate(Integer
									.parseInt(result.getObj().getDaynum()),
									result.getTitle());
						}
						date = result.getObj().getDate();
					}

					if (!TextUtils.isEmpty(result.getMood())) {
						tv_record.setText(result.getMood());
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg, boolean isFinish) {
				if (null != pd) {
					pd.dismiss();
				}
				if (isFinish) {
					return;
				}
				Toast.makeText(mainActivity, "网络异常请检查网络连接！", Toast.LENGTH_SHORT)
						.show();

			}
		}, 0L, mainActivity);
	}

	/**
	 * Merges daynum, mood and title from the header response into the stored "user_info" record
	 * and writes it back. The header is then drawn from the merged record, so what is stored and
	 * what is shown agree.
	 */
	private void loadUserTopData(String id, String rid) {
		pd.show();
		String url = CONST.USER_HEAD + "id=" + id + "&rid=" + rid;

		FinalClient.get(url, new FinalClient.CallBack() {

			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if ("网络连接异常请重试!".equals(datas)) {
					return;
				}
				if (null != pd) {
					pd.dismiss();
				}
				if (isFinishing) {
					return;
				}
				UserHeadReuslt result = GsonUtil.get().fromJson(datas,
						UserHeadReuslt.class);
				if (result != null) {
					LoginResult loginResult = GsonUtil.get().fromJson(
							FinalKits.fetchString("user_info"),
							LoginResult.class);
					loginResult.getObj().setDaynum(result.getDaynum());
					loginResult.setMood(result.getMood());
					loginResult.setTitle(result.getTitle());
					FinalKits.putString("user_info",
							GsonUtil.get().toJson(loginResult));
					setTopDate(Integer.parseInt(loginResult.getObj().getDaynum()),
							loginResult.getTitle());
					if (!TextUtils.isEmpty(loginResult.getMood())) {
						tv_record.setText(loginResult.getMood());
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg, boolean isFinish) {
				if (null != pd) {
					pd.dismiss();
				}
				if (isFinish) {
					return;
				}
				Toast.makeText(mainActivity, "网络异常请检查网络连接！", Toast.LENGTH_SHORT)
						.show();

			}
		}, 0L, mainActivity);
	}

	@Override
	public void itemClick(Info info) {
		// Items whose flag is "0" do nothing when tapped. Other items open the article screen,
		// with the id, title, picture and description passed as extras.
		if(!"0".equals(info.getFlag())){
			Intent intent = new Intent(mainActivity,
					ArticleDetailActivity.class);
			intent.putExtra("actid", info.getWid());
			intent.putExtra("title", info.getTitle());
			intent.putExtra("litpic", info.getLitpic());
			intent.putExtra("description", info.getDescription());
			startActivity(intent);
			mainActivity.overridePendingTransition(
					R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
		}
	

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reads the mood again from whichever stored record fits the current user type, so text
		// saved there while the record screen was open appears here.
		if (1000 == requestCode) {
			 boolean isVisitor = FinalKits.fetchBoolean("isVisitor",
			 false);
			 if(!isVisitor){
			 LoginResult loginResult = GsonUtil.get().fromJson(
			 FinalKits.fetchString("user_info"),
			 LoginResult.class);
			 if(!TextUtils.isEmpty(loginResult.getMood())){
			 tv_record.setText(loginResult.getMood());
			 }
			 } else {
			 LoginResult loginResult = GsonUtil.get().fromJson(
			 FinalKits.fetchString("visitorInfo"),
			 LoginResult.class);
			 if(!TextUtils.isEmpty(loginResult.getMood())){
			 tv_record.setText(loginResult.getMood());
			 }
			 }
		}

	}

	/**
	 * Decides on a single greeting from two flags in the "prefs" preferences file. Each flag
	 * defaults to true, and showing the greeting sets its flag to false, so each greeting appears
	 * at most once until the flags are set back to true.
	 */
	private void showDialog() {
		SharedPreferences spn = mainActivity.getSharedPreferences(
				"prefs", Context.MODE_PRIVATE);
		boolean first = spn.getBoolean("firstShow", true);// 默认为true
		boolean fenmian = spn.getBoolean("fenmian", true);// 分娩后的提示只显示一次
		boolean isVisitor = FinalKits.fetchBoolean("isVisitor", false);
		if (isVisitor) {
			if (first) {
				String tip = "恭喜您升级为准妈妈，感谢您选择我陪伴您度过最美妙的时光！";
				Util.showDialog(tip, null, mainActivity, null,
						15);
				SharedPreferences.Editor editor = spn.edit();
				editor.putBoolean("firstShow", false);
				editor.commit();
			}
		} else {
			LoginResult loginResult = GsonUtil.get().fromJson(
					FinalKits.fetchString("user_info"),
					LoginResult.class);
			// A stored rid of "0" is handled like a visitor and gets the expectant-mother
			// greeting. Any other rid gets the new-mother greeting.
			if ("0".equals(loginResult.getRid())) {

				if (first) {
					String tip = "恭喜您升级为准妈妈，感谢您选择我陪伴您度过最美妙的时光！";
					Util.showDialog(tip, null, mainActivity, null,
							15);
					SharedPreferences.Editor editor = spn.edit();
					editor.putBoolean("firstShow", false);
					editor.commit();
				}
			} else {

				// The first new-mother greeting clears both fenmian and firstShow. After that, the
				// greeting shows again only if firstShow is true once more.
				if (fenmian) {
					String tip = "恭喜您初为人母，祝福您幸福快乐，宝宝一切安康！";
					Util.showDialog(tip, null, mainActivity, null,
							15);
					SharedPreferences.Editor editor = spn.edit();
					editor.putBoolean("fenmian", false);
					editor.putBoolean("firstShow", false);
					editor.commit();
				} else {
					if (first) {
						String tip = "恭喜您初为人母，祝福您幸福快乐，宝宝一切安康！";
						Util.showDialog(tip, null, mainActivity, null,
								15);
						SharedPreferences.Editor editor = spn.edit();
						editor.putBoolean("firstShow", false);
						editor.commit();
					}
				}
			}
		}
	}

}
