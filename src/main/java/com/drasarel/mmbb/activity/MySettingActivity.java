/*
 * Runs the settings screen: each list row maps by position to an OptionItem constant, and a tap
 * opens the profile screen, the about screen, a clear-cache action sheet or a logout confirmation.
 * The action sheet carries its layout id as a tag, and the shared listener reads it back to decide
 * what its OK button does. The adapter reports push-switch toggles through onCheckedChanged, which
 * registers or unregisters push and records the choice. Logout clears stored data, stops push and
 * restarts the app at the welcome screen in a fresh task.
 */
package com.drasarel.mmbb.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Toast;

import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.ImageDisplayer;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.adapter.MySettingAdapter;
import com.drasarel.mmbb.util.Util;
import com.drasarel.mmbb.view.ActionSheet;
import com.drasarel.widget.TopBar;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;

public class MySettingActivity extends BaseActivity implements
		MySettingAdapter.CheckedChangeListener {

	/**
	 * Created in onCreate; onResume checks it for null before refreshing.
	 */
	private MySettingAdapter adapter;
	@ViewInject(R.id.top_bar)
	private TopBar top_bar;

	@ViewInject(R.id.setting_list_view)
	private ListView setting_list_view;
	/**
	 * Shared by every sheet built in creatDialog; only onOkItemClick acts, and only for the
	 * clear-cache layout.
	 */
	private ActionSheet.OnSheetItemClickListener listener = new ActionSheet.OnSheetItemClickListener() {
		@Override
		public void onOkItemClick(View v) {
			// Holds the layout id that creatDialog stored under tag_first.
			int userResId = (Integer) v.getTag(R.id.tag_first);
			switch (userResId) {
			case R.layout.dialog_clear_cache:
				// The folder sits under the external storage root; a measured size of 1.5 gives
				// the toast text 清理缓存1.500M.
				File directory = new File(Environment.getExternalStorageDirectory(),
						"com.mmbb/Cache");
				// The size is measured before clearing so the toast can report it; if measuring
				// throws, size stays 0, the cache is cleared all the same and the completion toast shows.
				double  size = 0;
				try {
					size = Util.getFolderSize(directory);
				} catch (Exception e) {
					e.printStackTrace();
					// When measuring succeeds but returns 0, neither this call nor the else branch
					// clears the cache; only the completion toast shows.
					ImageDisplayer.clearImageDiskCache();
				}
				if(size > 0){
					ImageDisplayer.clearImageDiskCache();
					Toast.makeText(MySettingActivity.this,
							"清理缓存" + new DecimalFormat("0.000").format(size) + "M", Toast.LENGTH_SHORT )
							.show();
					return;
				}
				else{
					Toast.makeText(MySettingActivity.this,
							"清理完成", Toast.LENGTH_SHORT )
							.show();
				}
				


				break;
			}
		}

		@Override
		public void onMoreItemClick(View v) {

		}

		@Override
		public void onItemClick(View v, int position) {

		}

		@Override
		public void onCancelItemClick(View v) {

		}
	};

	/**
	 * Constant order must match the adapter's row order, because onItemClick indexes values() by
	 * position; a position past the last constant would throw ArrayIndexOutOfBoundsException.
	 * MESSAGE_SWITCH has no case in onItemClick, so its switch is driven only through
	 * onCheckedChanged.
	 */
	public enum OptionItem {
		USER_INFO("个人中心"), MESSAGE_SWITCH("新消息通知"), CLEAR("清理缓存"), ABOUT_MMBB(
				"关于妈咪贝比"), LOGOUT("退出登录");
		private String value;

		OptionItem(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_setting);
		// Must follow setContentView so the annotated fields can be found in the inflated layout.
		FinalView.inject(this);
		adapter = new MySettingAdapter(this);
		adapter.setCheckedChangeListener(this);
		setting_list_view.setAdapter(adapter);
		top_bar.invisibleSetButton();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rows are redrawn on every return to this screen.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@OnItemClick(R.id.setting_list_view)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Position 2, for example, selects CLEAR.
		OptionItem optin = OptionItem.values()[position];
		switch (optin) {

		case USER_INFO:
			Intent intent = new Intent(this, MyUserInfoActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
			break;
		case CLEAR:
			creatDialog(R.layout.dialog_clear_cache, view);
			break;
		case ABOUT_MMBB:
			Intent intennts = new Intent(this, SettingActivity.class);
			startActivity(intennts);
			overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
			break;

		case LOGOUT:
			logoutDialog();
			break;
		}
	}

	/**
	 * If the inflated layout has no view with that DatePicker id, dp is null and the resulting
	 * exception is swallowed by the empty catch, so the sheet still shows. The reflective call
	 * hides the picker's calendar on API 11 and above.
	 */
	private void creatDialog(int resId, Object tag) {
		ActionSheet as = new ActionSheet(this);
		View v = LayoutInflater.from(this).inflate(resId, null);
		as.setView(v);
		DatePicker dp = (DatePicker) v
				.findViewById(R.id.last_menstrual_period_date);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Method mMethod = dp.getClass().getMethod(
						"setCalendarViewShown", boolean.class);
				mMethod.invoke(dp, false);// hide CalendarView
			} catch (Exception e) {
			}
		}
		as.setOnSheetItemClickListener(listener);
		as.setTag(R.id.tag_first, resId);
		as.setTag(R.id.tag_second, tag);
		switch (resId) {
		case R.layout.dialog_clear_cache:
			as.setTitle("提示");
			break;
		}
		as.show();
	}

	private void logoutDialog() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定退出登录？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								FinalKits.clearShared();
								XGPushManager
										.unregisterPush(getApplicationContext());
								Intent intent = new Intent(
										MySettingActivity.this,
										WelcomeActivity.class);
								// Clearing the task means Back from the welcome screen cannot
								// return to screens of the logged-out user.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
								// Static reference, so it is checked for null before finishing.
								if (MyApplication.mainActivity != null) {
									MyApplication.mainActivity.finish();//注销之后将MainActivity finish
								}
								NotificationManager notificationManager = (NotificationManager) MySettingActivity.this
										.getSystemService(NOTIFICATION_SERVICE);
								notificationManager.cancelAll();
								MyApplication.mmDialog = true;
								MyApplication.bbDialog = true;
								finish();
							}
						}).setNegativeButton("取消", null).show();
	}

	/**
	 * Reads buttonView.isChecked(), which matches isChecked here: off unregisters push and stores
	 * false under messageSwitch, on registers and stores true.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// commit writes synchronously, so the stored switch state is saved before this method
		// returns.
		SharedPreferences spn = getSharedPreferences("prefs", MODE_PRIVATE);
		if (!buttonView.isChecked()) {
			Toast.makeText(this, "关闭消息推送", Toast.LENGTH_SHORT).show();
			XGPushManager.unregisterPush(getApplicationContext());
			SharedPreferences.Editor editor = spn.edit();
			editor.putBoolean("messageSwitch", false);
			editor.commit();
		} else {
			Toast.makeText(this, "打开消息推送 ", Toast.LENGTH_SHORT).show();
			XGPushManager.registerPush(getApplicationContext());
			SharedPreferences.Editor editor = spn.edit();
			editor.putBoolean("messageSwitch", true);
			editor.commit();
		}
	}

}
