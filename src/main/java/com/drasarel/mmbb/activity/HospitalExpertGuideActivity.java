/*
 * Loads expert guidance entries for the logged-in user. onCreate parses the stored "user_info"
 * JSON into a LoginResult and requests data only when that succeeds. loadtData builds the request
 * from the user's id, phone and rid. On a status "1" reply it appends the b list and then the m
 * list to artical_list and shows them through a new HospitalGuideAdapter. The progress dialog is
 * shown before the request and dismissed in either callback.
 */
package com.drasarel.mmbb.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.adapter.HospitalGuideAdapter;
import com.drasarel.mmbb.entity.ExpertGuideResult;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;
import com.drasarel.widget.pullrefresh.PullToRefreshBase;
import com.drasarel.widget.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HospitalExpertGuideActivity extends BaseActivity {

	@ViewInject(R.id.listView)
	private PullToRefreshListView listView;
	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	/**
	 * Combined entries from both reply arrays, b entries first.
	 */
	private List<ExpertGuideResult.ExpertGuide> artical_list = new ArrayList<ExpertGuideResult.ExpertGuide>();
	private HospitalGuideAdapter adapter;
	/**
	 * Parsed login data. loadtData reads it without checks, so it must be non-null before that
	 * call.
	 */
	private LoginResult loginResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_hospital_erji);
		FinalView.inject(this);
		topBar.setTitle(this.getIntent().getStringExtra("title"));
		topBar.invisibleSetButton();

		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.layout_list_view_empty, null));

		loginResult = GsonUtil.get().fromJson(
				FinalKits.fetchString("user_info"), LoginResult.class);
		// Without stored user info no request is made, and the list shows its empty view.
		if (loginResult != null) {
			loadtData();
		}
	}

	private void loadtData() {
		// The URL is CONST.EXPERT_GUIDE followed by id, phone and rid parameters, taken from the
		// login object and its obj part.
		StringBuilder hospitalDetail_url = new StringBuilder(
				CONST.EXPERT_GUIDE).append("id=")
				.append(loginResult.getObj().getId()).append("&phone=")
				.append(loginResult.getObj().getPhone()).append("&rid=")
				.append(loginResult.getRid());
		Log.i("channel", "channel_url = " + hospitalDetail_url);
		pd.show();
		FinalClient.get(hospitalDetail_url.toString(), new FinalClient.CallBack() {

			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}
				// The network-error text arrives in datas instead of JSON and only triggers a
				// toast.
				if (!"网络连接异常请重试!".equals(datas)) {
					if (!isFinishing) {
						listView.onRefreshComplete();
						ExpertGuideResult result = GsonUtil.get().fromJson(
								datas, ExpertGuideResult.class);
						if (result != null) {
							// A null result or a status other than "1" leaves the list empty
							// without any message.
							if ("1".equals(result.getStatus())) {
								List<ExpertGuideResult.ExpertGuide> bb = result.getJsonArrayb();
								List<ExpertGuideResult.ExpertGuide> mm = result.getJsonArraym();
								// Either array may be absent. Each is appended only when present,
								// keeping the b-then-m order.
								if (bb != null) {
									artical_list.addAll(bb);
								}
								if (mm != null)
									artical_list.addAll(mm);
								adapter = new HospitalGuideAdapter(
										HospitalExpertGuideActivity.this,
										artical_list);
								listView.setAdapter(adapter);
							}
						}
					}
				} else {
					Toast.makeText(HospitalExpertGuideActivity.this,
							"网络连接异常请重试!", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}

				// The failure toast and refresh reset are skipped when isFinishing is true, but
				// the dialog is always dismissed.
				if (!isFinishing) {
					listView.onRefreshComplete();
					Toast.makeText(HospitalExpertGuideActivity.this,
							"网络异常请检查网络连接！", Toast.LENGTH_SHORT).show();
				}
			}
		}, 0l, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(HospitalExpertGuideActivity.this, "into_page",
				"专家指导");
	}

	@OnItemClick(R.id.listView)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
