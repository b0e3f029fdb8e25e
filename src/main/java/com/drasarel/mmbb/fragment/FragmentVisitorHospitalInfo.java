/*
 * Shows the visitor's expert page: a top bar titled for experts with its service control made
 * visible, an exam view one third of the screen wide, and a button that opens
 * ServiceHospitalActivity with a slide transition. onResume and onPause report the page start and
 * end to analytics.
 */
package com.drasarel.mmbb.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.activity.MainActivity;
import com.drasarel.mmbb.activity.ServiceHospitalActivity;
import com.drasarel.mmbb.util.Util;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

public class FragmentVisitorHospitalInfo extends Fragment{
	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	@ViewInject(R.id.exam)
	private View exam;
	private MainActivity mainActivity;
	private ProgressDialog pd;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (container == null) {
			return null;
		}
		mainActivity = (MainActivity) getActivity();
		pd = new ProgressDialog(mainActivity);
		pd.setMessage("加载中....");
		LayoutInflater factory = (LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = factory.inflate(R.layout.frag_visitor_hospital_info,
				container, false);
		// Injects the annotated views and binds the @OnClick handler below, so it must run before
		// topBar or exam is used.
		FinalView.inject(this, view);
		topBar.setTitle("专家");
		topBar.invisibleBackButton();
		topBar.getDredgeService().setVisibility(View.VISIBLE);
		// Fixes the exam view at a third of the screen width, for example 360 px on a 1080 px
		// screen.
		exam.setLayoutParams(new RelativeLayout.LayoutParams(Util.getWindowsWidth(mainActivity)/3,RelativeLayout.LayoutParams.WRAP_CONTENT));
		return view;
	}
	
	@OnClick({R.id.btn_service_hospital})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.btn_service_hospital:
			startActivity(new Intent(mainActivity,ServiceHospitalActivity.class));
			mainActivity.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,R.anim.umeng_fb_slide_out_from_left);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if(pd != null){
			pd.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the page's visible time is recorded.
		MobclickAgent.onPageStart("hospitalFragment");
		MobclickAgent.onEvent(mainActivity, "into_page", "游客专家界面");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("hospitalFragment");
	}
}
