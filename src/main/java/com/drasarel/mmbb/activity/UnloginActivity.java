/*
 * Entry screen for users who are not logged in, offering a normal login screen or a visitor login.
 * Visitor login needs a push token; without one it asks the push service to register and tells the
 * user to retry. With a token it sends a GET to the visitor endpoint and stores the visitor id and
 * login flags in shared storage. It then opens the main screen or a time-selection screen, chosen
 * by the returned flag, and finishes itself.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.VisitorResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.update.UmengUpdateAgent;

public class UnloginActivity extends BaseActivity {
	@ViewInject(R.id.top_bar)
	private TopBar topBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_unlogin);
		// Injection must follow setContentView, or topBar stays null and the calls below fail.
		FinalView.inject(this);
		
		topBar.setTitle("妈咪贝比");
		topBar.invisibleSetButton();
		topBar.invisibleBackButton();
		// Runs the update check each time this screen is created.
		UmengUpdateAgent.update(this);
	}

	/**
	 * Both buttons share one handler, which branches on the clicked view's id.
	 */
	@OnClick({ R.id.btn_lonin, R.id.btn_visitor_lonin })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_lonin:
			Intent login = new Intent();
			login.setClass(this, LoginActivity.class);
			startActivity(login);
			overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
			break;
		case R.id.btn_visitor_lonin:
			String token = XGPushConfig.getToken(this);
			// An empty or null token starts push registration, so a later tap may find a token.
			// This tap only shows a retry message.
			if (TextUtils.isEmpty(token)) {
				XGPushManager.registerPush(this);
				Toast.makeText(this, "系统异常，请重试!", Toast.LENGTH_SHORT).show();
			} else {
				visitorLogin(token);
			}
			break;
		default:
			break;
		}
	}

	private void visitorLogin(String token) {
		pd.show();
		// The token is appended by plain concatenation, so CONST.VISITOR_LOGIN must already end
		// where a query parameter can follow.
		String visitor_url = CONST.VISITOR_LOGIN + "token=" + token;
		FinalClient.get(visitor_url, new FinalClient.CallBack() {

			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}
				// A fixed network-error text can arrive as datas on the success path. The handler
				// returns quietly after dismissing pd.
				if("网络连接异常请重试!".equals(datas)) {
					return;
				}
				// When isFinishing is true the reply is ignored, so no screen is started from a
				// closing activity.
				if (!isFinishing) {
					VisitorResult result = GsonUtil.get().fromJson(datas,
							VisitorResult.class);
					// Only status "1" counts as success. A null parse or any other status shows
					// the retry message.
					if (result != null && "1".equals(result.getStatus())) {
						FinalKits.putString("visitorId", result.getId());
						FinalKits.putBoolean("isVisitor", true);
						FinalKits.putBoolean("is_login", true);
						// Flag "1" opens the main screen. Any other flag, null included, opens
						// SelectTimeActivity with a "from" extra naming this screen.
						if ("1".equals(result.getFlag())) {
							startActivity(new Intent(UnloginActivity.this, MainActivity.class));
						}else {
							Intent intent = new Intent(UnloginActivity.this, SelectTimeActivity.class);
							intent.putExtra("from", "UnloginActivity");
							startActivity(intent);
						}
						// Finishing removes this screen from the back stack after a successful
						// visitor login.
						finish();
						overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
								R.anim.umeng_fb_slide_out_from_left);
					} else {
						Toast.makeText(UnloginActivity.this, "系统异常，请重试!", Toast.LENGTH_SHORT).show();
					}
				}

			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}
				// The failure message is shown only while the activity is still active.
				if (!isFinishing) {
					Toast.makeText(UnloginActivity.this, msg, Toast.LENGTH_SHORT).show();
				}

			}
		}, this);
	}
	
}
