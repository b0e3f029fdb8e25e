/*
 * Loads the service hospital list once in onCreate and opens HospitalMainActivity for the tapped
 * row, passing its name and cms_hid. The adapter starts with no data. A status "1" response
 * replaces hospitals and the adapter's data together, so a row position indexes the same list in
 * onItemClick. Other statuses show the server message, and network failures show FinalClient's
 * message unless the screen is finishing.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.adapter.ServiceHospitalAdapter;
import com.drasarel.mmbb.entity.ServiceHospitalReuslt;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;

import java.util.List;

/**
 * 服务医院列表，点击进入该医院
 */
public class ServiceHospitalActivity extends BaseActivity {

	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	@ViewInject(R.id.listView)
	private ListView listView;

	private ServiceHospitalAdapter adapter;
	private List<ServiceHospitalReuslt.ServiceHospital> hospitals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_hospital);
		FinalView.inject(this);
		topBar.invisibleSetButton();
		// hospitals is still null here, so rows appear only after getHospitals succeeds.
		adapter = new ServiceHospitalAdapter(this, hospitals);
		listView.setAdapter(adapter);
		getHospitals();
	}

	private void getHospitals() {
		pd.show();
		FinalClient.get(CONST.SERVICE_HOSPITAL, new FinalClient.CallBack() {

			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				// The dialog is dismissed first in every path, including the no-network and
				// finishing cases.
				if (pd != null) {
					pd.dismiss();
				}
				if ("网络连接异常请重试!".equals(datas)) {
					return;
				}
				if (isFinishing) {
					return;
				}
				ServiceHospitalReuslt result = GsonUtil.get().fromJson(datas,
						ServiceHospitalReuslt.class);
				// A null result, such as one from an empty body, shows nothing.
				if (null != result && "1".equals(result.getStatus())) {
					hospitals = result.getJsonArray();
					adapter.setData(hospitals);
					adapter.notifyDataSetChanged();
				} else if (null != result) {
					Toast.makeText(ServiceHospitalActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}
				if (!isFinishing) {
					Toast.makeText(ServiceHospitalActivity.this, msg,
							Toast.LENGTH_SHORT).show();
				}
			}
		}, this);
	}

	@OnItemClick(R.id.listView)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads from hospitals, not the adapter, so both must keep holding the same list.
		ServiceHospitalReuslt.ServiceHospital hospital = hospitals.get(position);
		Intent intent = new Intent(this, HospitalMainActivity.class);
		intent.putExtra("name", hospital.getName());
		intent.putExtra("cms_hid", hospital.getCms_hid());
		startActivity(intent);
		overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
				R.anim.umeng_fb_slide_out_from_left);
	}
}
