/*
 * Shows one hospital's columns. onCreate reads the name and cms_hid extras, requests the column
 * list from the server, and fills a column bar with the channels it returns. When the bar reports
 * a selected index, showDetails takes the channel at that index and swaps a fragment into the
 * details container, choosing the fragment class by the channel's flag. dataList is the state
 * shared by the load callback and showDetails, so a selection finds a channel only after a
 * successful load. Analytics sessions are opened in onResume and closed in onPause.
 */
package com.drasarel.mmbb.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.HospitalInfoReuslt;
import com.drasarel.mmbb.fragment.FragmentHospitalDoctor;
import com.drasarel.mmbb.fragment.FragmentHospitalErJi;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.HospitalColumnBar;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HospitalMainActivity extends FragmentActivity {

	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	/**
	 * Tab strip built from dataList; its item-changed listener drives showDetails.
	 */
	private HospitalColumnBar columnBar;
	/**
	 * Set only when the server answers with status "1"; holds a copy of the channels in server
	 * order, indexed by column bar position.
	 */
	private List<HospitalInfoReuslt.HospitalInfoChannel> dataList;// 数据

	/**
	 * Loading dialog shown while the column request runs and dismissed in both callbacks.
	 */
	private ProgressDialog pd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital);
		FinalView.inject(this);
		pd = new ProgressDialog(this);
		pd.setMessage("加载中....");
		String name = getIntent().getStringExtra("name");
		// A missing or empty name extra leaves the title blank rather than null.
		topBar.setTitle(TextUtils.isEmpty(name) ? "" : name);
		columnBar = (HospitalColumnBar) findViewById(R.id.ll_column_bar);
		getColumn();
		columnBar.setOnItemChangedListener(new HospitalColumnBar.OnItemChangedListener() {

			@Override
			public void onItemChanged(int index) {
				showDetails(index);
			}
		});
	}

	private void showDetails(int index) {

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment erji = null;
		for (int i = 0; i < dataList.size(); i++) {
			if (index == i) {
				HospitalInfoReuslt.HospitalInfoChannel channel = dataList.get(i);
				// Flags "1", "2" and "4" share the secondary-list fragment and flag "3" gets the
				// doctor fragment; for example, index 2 with flag "3" shows FragmentHospitalDoctor
				// for the third channel.
				if ("1".equals(channel.getFlag())
						|| "2".equals(channel.getFlag())
						|| "4".equals(channel.getFlag())) {
					erji = new FragmentHospitalErJi(channel);
				} else if ("3".equals(channel.getFlag())) {
					erji = new FragmentHospitalDoctor(channel);
				}
			}
		}

		ft.replace(R.id.details, erji);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// Allows the commit after the activity has saved its state without throwing; a transaction
		// committed that way is lost if the activity is later restored.
		ft.commitAllowingStateLoss();// 不考虑碎片状态
	}

	private void getColumn() {
		String cms_hid = this.getIntent().getStringExtra("cms_hid");
		// The hospital id is appended directly to the base URL, e.g. HOSPITAL_COLUMN followed by
		// "cms_hid=12".
		String url = CONST.HOSPITAL_COLUMN + "cms_hid=" + cms_hid;
		pd.show();
		FinalClient.get(url, new FinalClient.CallBack() {
			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if (pd != null)
					pd.dismiss();
				// The client delivers this fixed message text as data when the connection fails,
				// so it is treated as no result and ignored.
				if (!"网络连接异常请重试!".equals(datas)) {
					if (!isFinishing) {
						HospitalInfoReuslt result = GsonUtil.get().fromJson(
								datas, HospitalInfoReuslt.class);
						if (null != result && "1".equals(result.getStatus())) {
							dataList = new ArrayList<HospitalInfoReuslt.HospitalInfoChannel>();
							dataList.addAll(result.getJsonArray());
							columnBar.init(dataList);
							// Selecting column 0 shows the first channel as soon as the list
							// arrives.
							columnBar.setSelectedState(0);
						} else if (null != result) {
							Toast.makeText(HospitalMainActivity.this,
									result.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (pd != null)
					pd.dismiss();
				if (!isFinishing) {
					Toast.makeText(HospitalMainActivity.this, msg,
							Toast.LENGTH_SHORT).show();
				}
			}
		}, HospitalMainActivity.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
