/*
 * Shows the articles of one channel, whose id comes from the "actid" extra, and filters them by
 * title as the user types. loadtData fetches the list once and stores it in artical_list, with a
 * copy of its items in listSelect. afterTextChanged rebuilds listSelect from artical_list and
 * hands it to the adapter. onItemClick reads from listSelect, so a tapped row maps to the filtered
 * entry. Pull-to-refresh is disabled, so the list loads only from onCreate.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.adapter.HospitalDoctorAdapter;
import com.drasarel.mmbb.entity.HospitalArticleResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;
import com.drasarel.widget.pullrefresh.PullToRefreshBase;
import com.drasarel.widget.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HospitalDoctorActivity extends BaseActivity implements
		TextWatcher {

	@ViewInject(R.id.listView)
	private PullToRefreshListView listView;
	@ViewInject(R.id.top_bar)
	private TopBar topBar;

	@ViewInject(R.id.et_input)
	private EditText etSearch;
	@ViewInject(R.id.btn_search)
	private Button btnSearch;
	@ViewInject(R.id.search)
	private View search;
	/**
	 * Full result of the last load; filtering reads it and never changes it.
	 */
	private List<HospitalArticleResult.Article> artical_list = new ArrayList<HospitalArticleResult.Article>();
	/**
	 * Currently displayed subset; list taps index into this list.
	 */
	private List<HospitalArticleResult.Article> listSelect = new ArrayList<HospitalArticleResult.Article>();
	private HospitalDoctorAdapter adapter;
	private String channel_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_hospital_erji);
		FinalView.inject(this);
		search.setVisibility(View.VISIBLE);
		topBar.setTitle(this.getIntent().getStringExtra("title"));
		topBar.invisibleSetButton();

		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.layout_list_view_empty, null));
		// getExtras() must not be null here, so the starting Intent has to carry extras that
		// include "actid".
		channel_id = getIntent().getExtras().getString("actid");
		etSearch.addTextChangedListener(this);
		etSearch.setHint("搜索专家");
		loadtData();
	}

	private void loadtData() {
		// The channel id becomes the typeid query value appended to CONST.HOSPITAL_ARTICLE.
		StringBuilder hospitalDetail_url = new StringBuilder(
				CONST.HOSPITAL_ARTICLE).append("typeid=").append(channel_id);
		Log.i("channel", "channel_url = " + hospitalDetail_url);
		pd.show();
		FinalClient.get(hospitalDetail_url.toString(), new FinalClient.CallBack() {

			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}
				// Any datas other than the network-error text is treated as JSON.
				if (!"网络连接异常请重试!".equals(datas)) {
					if (!isFinishing) {
						listView.onRefreshComplete();
						HospitalArticleResult result = GsonUtil.get().fromJson(
								datas, HospitalArticleResult.class);
						if (result != null) {
							if ("1".equals(result.getStatus())) {

								// The list reference is replaced by the parsed array, which may be
								// null. The null check below guards only the copy into listSelect.
								artical_list = result.getJsonArray();
								if (artical_list != null) {
									listSelect.addAll(artical_list);
								}
								// The adapter starts with the full list. Later filtering switches
								// it to listSelect through setData.
								adapter = new HospitalDoctorAdapter(
										HospitalDoctorActivity.this,
										artical_list);
								listView.setAdapter(adapter);
							} else {
								// A status other than "1" hides the search bar, leaving only the
								// empty view.
								search.setVisibility(View.GONE);
							}
						}
					}
				} else {
					Toast.makeText(HospitalDoctorActivity.this, "网络连接异常请重试!",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}

				if (!isFinishing) {
					listView.onRefreshComplete();
					Toast.makeText(HospitalDoctorActivity.this, "网络异常请检查网络连接！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}, 0l, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(HospitalDoctorActivity.this, "into_page",
				"医院二级");
	}

	@OnItemClick(R.id.listView)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, ArticleDetailActivity.class);
		// One is subtracted from position, treating position 0 as a row before the data. For
		// example, a tap at position 1 opens listSelect entry 0.
		intent.putExtra("actid", listSelect.get(position - 1).getId());
		intent.putExtra("title", listSelect.get(position - 1).getTitle());
		intent.putExtra("litpic", listSelect.get(position - 1).getLitpic());
		intent.putExtra("description",
				listSelect.get(position - 1).getDescription());
		// These two flags tell ArticleDetailActivity that the article came from this doctor list.
		intent.putExtra("isHospitalInfo", true);
		intent.putExtra("doctor", true);
		startActivity(intent);
		overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
				R.anim.umeng_fb_slide_out_from_left);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	// Filters the list by title as the search text changes
	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		listSelect.clear();
		// With no loaded list, listSelect is left empty and the adapter is not touched.
		if (artical_list != null) {
			for (HospitalArticleResult.Article article : artical_list) {
				// contains("") is true for every title, so clearing the search box restores the
				// full list. Typing "a" keeps only the titles containing "a".
				if (article.getTitle().contains(text)) {
					listSelect.add(article);
				}
			}
			// Before the first load completes there is no adapter, so only listSelect is rebuilt.
			if (adapter != null) {
				adapter.setData(listSelect);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
