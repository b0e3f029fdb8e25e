/*
 * Shows a phone-and-password login form, checks the inputs locally, and posts them with the push
 * token to CONST.LOGIN. On a status "1" reply it stores the session in FinalKits preferences and
 * opens MainActivity. onCreate must run first, because FinalView.inject fills the annotated view
 * fields that onClick reads. The response callback shares passwordText and the inherited progress
 * dialog pd with onClick: pd is shown before the post and dismissed on both the success and
 * failure paths.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.http.RequestParams;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.mmbb.util.Util;
import com.drasarel.widget.TopBar;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity {

	@ViewInject(R.id.username)
	private TextView username;
	@ViewInject(R.id.password)
	private TextView password;
	@ViewInject(R.id.forgot_password)
	private TextView forgot_password;
	@ViewInject(R.id.top_bar)
	private TopBar topBar;

	/**
	 * Trimmed password taken at submit time, so the success callback saves what was actually sent
	 * rather than whatever the field holds later.
	 */
	private String passwordText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_activity_login);
		FinalView.inject(this);
		topBar.setTitle("登录");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "into_page", "登录");
	}

	@OnClick({ R.id.btn_lonin, R.id.forgot_password, R.id.top_back_button })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_lonin :
			// Checks run in order: empty phone, phone format, then empty password. The first one
			// that fails shows a toast and stops, and a request is sent only when all three pass.
			if (username.getText().toString().trim().length() <= 0) {
				Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT)
						.show();
			} else if (!FinalKits.isMobile(username.getText().toString())) {
				Toast.makeText(this, "手机号码格式不正确！", Toast.LENGTH_SHORT).show();
			} else if (password.getText().toString().trim().length() <= 0) {
				Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
			} else {
				RequestParams params = new RequestParams();
				params.addBodyParameter("phone", username.getText().toString().trim());
				params.addBodyParameter("password", password.getText().toString().trim());
				params.addBodyParameter("token", XGPushConfig.getToken(this));
				Log.i("login", "url = " + CONST.LOGIN);
				passwordText = password.getText().toString().trim();
				pd.show();
				FinalClient.post(CONST.LOGIN, params, new FinalClient.CallBack() {

					@Override
					public void onSuccess(String datas, boolean isFinishing) {
						if (pd != null) {
							pd.dismiss();
						}
						// A reply equal to this network-error text is dropped without any toast.
						if ("网络连接异常请重试!".equals(datas)) {
							return;
						}
						// When the callback reports isFinishing, the reply is ignored entirely and
						// no login state is written.
						if (isFinishing) {
							return;
						}
						LoginResult result = GsonUtil.get().fromJson(datas,
								LoginResult.class);
						if (result == null) {
							return;
						}
						// Status "1" means success; any other status shows the server's msg as a
						// toast.
						if ("1".equals(result.getStatus())) {// 成功
							FinalKits.putBoolean("is_login", true);
							FinalKits.putBoolean("isVisitor", false);
							FinalKits.putString("user_info", GsonUtil.get()
									.toJson(result));
							FinalKits.putString("photoPath", result.getPicname());
							Log.i("login",
									"json = " + GsonUtil.get().toJson(result));
							FinalKits.putString("password", passwordText);
							// The user_info just stored is read back and parsed again. Only a
							// non-null obj completes the login; otherwise the preferences written
							// above stay set, but the user remains here with an error toast.
							LoginResult pLoginResult = GsonUtil.get().fromJson(
									FinalKits.fetchString("user_info"),
									LoginResult.class);
							if (pLoginResult != null
									&& pLoginResult.getObj() != null) {
								MobclickAgent.onEvent(LoginActivity.this,
										"binded_hospital", pLoginResult.getObj()
												.getHosName());
								// rid is parsed as the role, and parseInt throws on a non-numeric
								// rid. Role ROLE_MM stores is_born false, and every other role
								// stores true.
								int type = Integer.parseInt(result.getRid());
								if (type == CONST.ROLE_MM) {
									FinalKits.putBoolean("is_born", false);
								} else {
									FinalKits.putBoolean("is_born", true);
								}
								FinalKits.putInt("role_type", type);
								// The date from obj is saved under the key supplied by
								// SettingActivity.Option.LAST.
								FinalKits.putString(
										SettingActivity.Option.LAST.getValue(),
										result.getObj()
												.getDate());
								Intent intent = new Intent(LoginActivity.this,
										MainActivity.class);

								// Hides the keyboard, opens MainActivity and closes this screen.
								// It then broadcasts an intent whose action is UnloginActivity's
								// class name, so any receiver registered for that action can
								// react.
								Util.closeKey(LoginActivity.this);
								startActivity(intent);
								finish();
								sendBroadcast(new Intent(UnloginActivity.class
										.getName()));
							} else {
								Toast.makeText(LoginActivity.this, "用户信息错误",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(LoginActivity.this,
									result.getMsg(), Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onFailure(Throwable t, String msg,
							boolean isFinishing) {
						if (pd != null) {
							pd.dismiss();
						}
						if (isFinishing) {
							return;
						}
						// The failure message passed in by FinalClient is shown as it is.
						Toast.makeText(LoginActivity.this, msg,
								Toast.LENGTH_SHORT).show();
					}
				}, this);
			}
			break;
		case R.id.forgot_password :
			startActivity(new Intent(this, ForgotPasswordActivity.class));
			
			this.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
			break;

		default :
			break;
		}
	}
}
