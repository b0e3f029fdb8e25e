/*
 * Base for the app's activities: it creates a progress dialog, reports resume and pause to the
 * analytics agent, and finishes on a broadcast whose action is the concrete class name.
 */
package com.drasarel.mmbb.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * 所有页面的基类：加载框、统计，收到以本类全名为 action 的广播时关闭自己
 */
public class BaseActivity extends FragmentActivity {

	protected ProgressDialog pd;

	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, so subclasses may use pd only after calling super.onCreate.
		pd = new ProgressDialog(this);
		pd.setMessage("加载中...");
		// getClass() is the subclass, so the action com.drasarel.mmbb.activity.SelectTimeActivity
		// finishes every open SelectTimeActivity. Not exported, so only this app's broadcasts
		// reach it.
		registerReceiver(finishReceiver, new IntentFilter(getClass().getName()),
				Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}
}
