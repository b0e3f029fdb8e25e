/*
 * Lists the articles of one hospital sub-column and opens an article's detail page on tap.
 * onCreate reads the title and actid extras, turns off pulling on the list and sets an empty-state
 * view. It then calls loadData, which requests the articles for that id and installs a new adapter
 * over the returned list. artical_list is shared between the load callback and onItemClick, which
 * reads the tapped row from it.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.adapter.Hospital_ErjiAdapter;
import com.drasarel.mmbb.entity.HospitalArticleResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;
import com.drasarel.widget.pullrefresh.PullToRefreshBase;
import com.drasarel.widget.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院信息二级栏目
 * 
 */
public class Hospital_ErjiActivity extends BaseActivity {

	/**
	 * Sub-column id taken from the actid extra and sent as typeid.
	 */
	private String channel_id;

	@ViewInject(R.id.top_bar)
	private TopBar topBar;

	@ViewInject(R.id.listView)
	private PullToRefreshListView listView;

	private Hospital_ErjiAdapter adapter;

	/**
	 * Starts empty and is replaced wholesale by the server list on a successful load, so the
	 * adapter and the click handler read the same list object.
	 */
	private List<HospitalArticleResult.Article> artical_list = new ArrayList<HospitalArticleResult.Article>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_hospital_erji);
		FinalView.inject(this);
		topBar.setTitle(getIntent().getStringExtra("title"));
		topBar.invisibleSetButton();
		// Pull gestures are off and the list is filled once per screen, though both callbacks
		// still call onRefreshComplete.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.layout_list_view_empty, null));
		channel_id = getIntent().getExtras().getString("actid");
		loadData();
	}

	private void loadData() {
		// The id is appended directly to the article URL, e.g. HOSPITAL_ARTICLE followed by
		// "typeid=7".
		String hospitalDetail_url = CONST.HOSPITAL_ARTICLE + "typeid="
				+ channel_id;
		Log.i("channel", "channel_url = " + hospitalDetail_url);
		pd.show();
		FinalClient.get(hospitalDetail_url, new FinalClient.CallBack() {
			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if (null != pd)
					pd.dismiss();
				// The client delivers this fixed message text as data when the connection fails,
				// so it is treated as no result.
				if (!"网络连接异常请重试!".equals(datas)) {
					if (!isFinishing) {
						listView.onRefreshComplete();
						HospitalArticleResult result = GsonUtil.get().fromJson(
								datas, HospitalArticleResult.class);
						if (null != result) {
							// Only status "1" updates the list; other statuses and a null parse
							// keep the current rows and show no message.
							if ("1".equals(result.getStatus())) {
								artical_list = result.getJsonArray();
								adapter = new Hospital_ErjiAdapter(
										Hospital_ErjiActivity.this,
										artical_list);
								listView.setAdapter(adapter);
							}
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (null != pd)
					pd.dismiss();
				if (!isFinishing) {
					listView.onRefreshComplete();
					// Failures show a fixed network message instead of the client's msg.
					Toast.makeText(Hospital_ErjiActivity.this, "网络异常请检查网络连接！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}, 0L, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "into_page", "医院二级");
	}

	@OnItemClick(R.id.listView)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(Hospital_ErjiActivity.this,
				ArticleDetailActivity.class);
		// The tapped position is one ahead of the list index, so position 1 maps to
		// artical_list.get(0); the id, title, image and description of that article are passed on,
		// with isHospitalInfo set to true.
		intent.putExtra("actid", artical_list.get(position - 1).getId());
		intent.putExtra("title", artical_list.get(position - 1).getTitle());
		intent.putExtra("litpic", artical_list.get(position - 1).getLitpic());
		intent.putExtra("description", artical_list.get(position - 1)
				.getDescription());
		intent.putExtra("isHospitalInfo", true);
		startActivity(intent);
		overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
				R.anim.umeng_fb_slide_out_from_left);
	}

}
