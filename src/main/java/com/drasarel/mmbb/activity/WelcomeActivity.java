/*
 * Splash screen that decides where the app starts. Half a second after creation it posts message
 * 1, and the handler branches on the stored login flag and on network state. A visitor goes to the
 * main screen one second later, and a stored account logs in again with its saved phone and
 * password. Any other case moves on after one second to message 0, which opens the guide on first
 * launch or version change and the not-logged-in screen otherwise. The relogin reply picks the
 * main screen or the not-logged-in screen, and on success refreshes the stored user info, role and
 * date.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.http.RequestParams;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.util.CONST;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 描述：欢迎界面
 */
public class WelcomeActivity extends BaseActivity {

	/**
	 * A Handler built during field initialisation binds to the looper of the creating thread, the
	 * main thread here. Message 1 decides the route, 3 opens the main screen, and 0 picks the
	 * guide or the not-logged-in screen.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A logged-in user with no network is sent to message 0 like a logged-out one, not
				// to the main screen.
				if (FinalKits.fetchBoolean("is_login")) {
					if (FinalKits.isNetworkAvailable()) {
						if (FinalKits.fetchBoolean("isVisitor", false)) {
							WelcomeActivity.this.mHandler.sendEmptyMessageDelayed(3, 1000L);
						} else {
							WelcomeActivity.this.login();
						}
					} else {
						WelcomeActivity.this.mHandler.sendEmptyMessageDelayed(0, 1000L);
					}
				} else {
					WelcomeActivity.this.mHandler.sendEmptyMessageDelayed(0, 1000L);
				}
				break;
			case 3:
				startActivity(new Intent(WelcomeActivity.this,
						MainActivity.class));
				finish();
				break;
			case 0:
				Intent intent = new Intent();
				// 创建一个SharedPreferences
				spn = getSharedPreferences("prefs", MODE_PRIVATE);
				// 创建布尔类型数据，并赋默认值true
				first = spn.getBoolean("first", true);

				SharedPreferences.Editor editor = spn.edit();// 获取编辑器

				// "0" is the default when no version has been saved yet.
				String versionCode = spn.getString("versionCode", "0");
				boolean flag = true;
				// If the current version is null, flag stays true and only the first-launch flag
				// decides. Example: stored "3" and current "4" gives flag false, so the guide
				// shows and "4" is saved.
				if (FinalKits.getVersion() != null) {
					flag = FinalKits.getVersion().equals(versionCode);
				}
				if (first || !flag) { // 第一次启动或版本更新
					// 启动引导页面
					intent.setClass(WelcomeActivity.this, GuideActivity.class);
					startActivity(intent);
					// Both values are committed before finishing, so the guide appears once per
					// launch history and version.
					editor.putBoolean("first", false);// 将first设置为false
					editor.putString("versionCode", FinalKits.getVersion());
					editor.commit();// 提交修改
					finish();
				} else {
					intent.setClass(WelcomeActivity.this, UnloginActivity.class);
					// 如果不是第一次启动，启动未登录页面
					startActivity(intent);
					overridePendingTransition(
							R.anim.umeng_fb_slide_in_from_right,
							R.anim.umeng_fb_slide_out_from_left);
					finish();
				}

				break;

			default:
				break;
			}

			// Returning false lets the Handler's own handleMessage also run after this callback.
			return false;
		}
	});
	private SharedPreferences spn;
	private boolean first;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		FinalView.inject(this);

		// 已登录则自动登录，否则延时进入引导或未登录页面
		this.mHandler.sendEmptyMessageDelayed(1, 500L);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "into_page", "欢迎");
	}

	/**
	 * 
	 * 描述：自动登录
	 */
	private void login() {
		// A missing stored profile, or one without obj, clears all shared data and sends the user
		// to the not-logged-in screen instead of logging in.
		LoginResult userInfo = GsonUtil.get().fromJson(
				FinalKits.fetchString("user_info"), LoginResult.class);
		if (userInfo == null || userInfo.getObj() == null) {
			FinalKits.clearShared();
			startActivity(new Intent(this, UnloginActivity.class));
			finish();
			return;
		}
		String pwd = FinalKits.fetchString("password");
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", userInfo.getObj().getPhone());
		params.addBodyParameter("password", pwd);
		// The push token is sent as is and may be null if registration has not finished.
		params.addBodyParameter("token", XGPushConfig.getToken(this));
		Log.i("login", "url = " + CONST.LOGIN);
		FinalClient.post(CONST.LOGIN, params, new FinalClient.CallBack() {

			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				// The fixed network-error text sends the user to the not-logged-in screen and
				// returns before pd is dismissed.
				if("网络连接异常请重试!".equals(datas)) {
					startActivity(new Intent(WelcomeActivity.this, UnloginActivity.class));
					finish();
					return;
				}
				if (pd != null) {
					pd.dismiss();
				}
				if (!isFinishing) {
					LoginResult result = GsonUtil.get().fromJson(datas,
							LoginResult.class);
					if (result != null && "1".equals(result.getStatus())) {
						FinalKits.putBoolean("is_login", true);
						// The whole reply is saved as JSON and then read back at the next step.
						// That re-read copy drives the hospital event and the checks that follow.
						FinalKits.putString("user_info",
								GsonUtil.get().toJson(result));
						FinalKits.putString("photoPath", result.getPicname());
						Log.i("login", "json = " + GsonUtil.get().toJson(result));
						LoginResult userInfo = GsonUtil.get().fromJson(
								FinalKits.fetchString("user_info"),
								LoginResult.class);
						if (userInfo != null && userInfo.getObj() != null) {
							MobclickAgent.onEvent(WelcomeActivity.this, "binded_hospital", userInfo.getObj().getHosName());
						}
						Intent intent;
						if (userInfo == null || userInfo.getObj() == null) {
							Toast.makeText(WelcomeActivity.this, "用户信息错误", Toast.LENGTH_SHORT).show();
							intent = new Intent(WelcomeActivity.this, UnloginActivity.class);
						}else {
							// rid must be a decimal integer string; a null or non-numeric value
							// throws NumberFormatException here.
							int rid = Integer.parseInt(result.getRid());
							// Only CONST.ROLE_MM stores is_born as false; every other role stores
							// true.
							if (rid == CONST.ROLE_MM) {
								FinalKits.putBoolean("is_born", false);
							} else {
								FinalKits.putBoolean("is_born", true);
							}
							FinalKits.putInt("role_type", rid);
							// The profile date is saved under the key given by
							// SettingActivity.Option.LAST.
							FinalKits.putString(SettingActivity.Option.LAST.getValue(), result.getObj().getDate());
							intent = new Intent(WelcomeActivity.this, MainActivity.class);
						}
						startActivity(intent);
						finish();
					} else {
						startActivity(new Intent(WelcomeActivity.this,
								UnloginActivity.class));
						finish();
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}
				// A failed request also falls back to the not-logged-in screen, but only while
				// this activity is still active.
				if (!isFinishing) {
					startActivity(new Intent(WelcomeActivity.this,
							UnloginActivity.class));
					finish();
				}
			}
		}, this);
	}
}
