/*
 * Lets a user with a phone number and password open the service: onClick checks the form and posts
 * the phone, password, push token and stored visitorId to CONST.DREDGE_SERVICE, and the callback
 * handles the reply. A reply with status "1" rewrites the shared preferences with the login state.
 * That state includes the serialized LoginResult under USER_INFO and the typed password under
 * PASSWORD, after which the screen closes. EditPasswordActivity, EditUserInfoActivity and
 * ExamActivity later read those same keys, so they depend on what is written here.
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

public class DredgeServiceActivity extends BaseActivity {

	/**
	 * Preference key for the JSON form of the LoginResult; other screens parse it back with
	 * GsonUtil.
	 */
	public static final String USER_INFO = "user_info";
	/**
	 * Preference key for the plain password entered here; EditPasswordActivity overwrites it after
	 * a successful change.
	 */
	public static final String PASSWORD = "password";

	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	@ViewInject(R.id.username)
	private TextView username;
	@ViewInject(R.id.password)
	private TextView password;
	@ViewInject(R.id.forgot_password)
	private TextView forgot_password;

	/**
	 * Copied in onClick before the request so the asynchronous callback stores the same text that
	 * was sent.
	 */
	private String passwordText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_activity_login);
		FinalView.inject(this);
		topBar.setTitle("开通服务");
		// The login layout is reused, so the forgotten-password link is hidden; a GONE view
		// receives no clicks, so its switch case is never reached from this screen.
		forgot_password.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "into_page", "开通服务");
	};

	@OnClick({ R.id.forgot_password, R.id.btn_lonin, R.id.bar_action_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forgot_password:
			startActivity(new Intent(this, ForgotPasswordActivity.class));
			overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
			break;
		case R.id.btn_lonin: {
			// Each failed check shows a toast and breaks out of the switch, so no request is sent;
			// the phone check trims before testing for emptiness, but isMobile gets the untrimmed
			// text.
			if (username.getText().toString().trim().length() <= 0) {
				Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
				break;
			} else if (!FinalKits.isMobile(username.getText().toString())) {
				Toast.makeText(this, "手机号码格式不正确！", Toast.LENGTH_SHORT).show();
				break;
			} else if (password.getText().toString().trim().length() <= 0) {
				Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
				break;
			}
			RequestParams params = new RequestParams();
			params.addBodyParameter("phone", username.getText().toString().trim());
			params.addBodyParameter("password", password.getText().toString().trim());
			params.addBodyParameter("token", XGPushConfig.getToken(this));
			params.addBodyParameter("id", FinalKits.fetchString("visitorId"));
			passwordText = password.getText().toString().trim();
			// Both callbacks dismiss pd first, whatever the outcome.
			pd.show();

			FinalClient.post(CONST.DREDGE_SERVICE, params, new FinalClient.CallBack() {

				@Override
				public void onSuccess(String datas, boolean isFinishing) {
					if (pd != null)
						pd.dismiss();
					if ("网络连接异常请重试!".equals(datas)) // 网络异常
						return;
					// Returning here leaves the finishing activity's views and preferences
					// untouched.
					if (isFinishing)
						return;
					LoginResult result = GsonUtil.get().fromJson(datas,
							LoginResult.class);
					if (result == null)
						return;

					if ("1".equals(result.getStatus())) {
						// Runs before every write below; moving it after them would wipe the new
						// login state as well.
						FinalKits.clearShared();
						FinalKits.putBoolean("is_login", true);
						FinalKits.putBoolean("isVisitor", false);
						FinalKits.putString(USER_INFO,
								GsonUtil.get().toJson(result));
						FinalKits.putString("photoPath", result.getPicname());
						Log.i("login", "json = "
								+ GsonUtil.get().toJson(result));
						FinalKits.putString(PASSWORD, passwordText);

						// The JSON just stored is parsed back, and only a non-null obj lets the
						// login complete; otherwise "用户信息错误" is shown while the preferences
						// written above stay in place.
						LoginResult entity = GsonUtil.get().fromJson(
								FinalKits.fetchString(USER_INFO),
								LoginResult.class);
						if (entity != null && entity.getObj() != null) {

							// rid must be a numeric string or parseInt throws; for example, rid
							// "2" gives role_type 2, and is_born is false only when that value
							// equals CONST.ROLE_MM.
							int role_type = Integer.parseInt(result.getRid());
							if (role_type == CONST.ROLE_MM) {
								FinalKits.putBoolean("is_born", false);
							} else {
								FinalKits.putBoolean("is_born", true);
							}
							FinalKits.putInt("role_type", role_type);
							FinalKits.putString(SettingActivity.Option.LAST.getValue(), result
									.getObj().getDate());
							Util.closeKey(DredgeServiceActivity.this);
							Toast.makeText(DredgeServiceActivity.this,
									"恭喜妈妈，服务已开通", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(DredgeServiceActivity.this, "用户信息错误",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(DredgeServiceActivity.this,
								result.getMsg(), Toast.LENGTH_SHORT).show();
					}

				}

				@Override
				public void onFailure(Throwable t, String msg,
						boolean isFinishing) {
					if (pd != null)
						pd.dismiss();
					if (isFinishing)
						return;
					Toast.makeText(DredgeServiceActivity.this, msg,
							Toast.LENGTH_SHORT).show();
				}
			}, this);
		}
			break;
		default:
			break;
		}
	}

}
