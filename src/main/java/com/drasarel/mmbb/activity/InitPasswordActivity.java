/*
 * Sets a new password for the phone number passed in the phone extra. The save button validates
 * the new password locally and, only if it passes, posts the phone and the trimmed password to the
 * reset endpoint. A status "1" reply shows a success toast and closes the screen; any other reply
 * shows the server's message.
 */
package com.drasarel.mmbb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.http.RequestParams;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.BaseResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 重置密码界面
 * 
 */

public class InitPasswordActivity extends BaseActivity {

	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	@ViewInject(R.id.password_old)
	private EditText password_old;
	@ViewInject(R.id.password_new)
	private EditText password_new;
	@ViewInject(R.id.password_again)
	private EditText password_again;
	/**
	 * Phone number from the launching intent, sent unchanged with the request.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init_password);
		FinalView.inject(this);
		topBar.invisibleSetButton();
		phone = getIntent().getStringExtra("phone");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "into_page", "重置密码");
	}

	@OnClick(R.id.btn_save)
	public void onClick(View v) {
		// Checks run in order and stop at the first failure: empty, then trimmed length outside 6
		// to 12, then mismatch; for example "12345" fails the length rule, and "123456" against
		// "123457" fails the match.
		if (password_new.getText().toString().trim().length() == 0) {
			Toast.makeText(InitPasswordActivity.this, "新密码不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (password_new.getText().toString().trim().length() < 6
				|| password_new.getText().toString().trim().length() > 12) {
			Toast.makeText(InitPasswordActivity.this, "密码为6-12位",
					Toast.LENGTH_SHORT).show();
		} else if (!password_new.getText().toString()
				.equals(password_again.getText().toString())) {
			Toast.makeText(this, "两次新密码不一致", Toast.LENGTH_SHORT).show();
		} else {
			pd.show();
			RequestParams params = new RequestParams();
			params.addBodyParameter("phone", phone);
			params.addBodyParameter("password", password_new.getText().toString().trim());
			FinalClient.post(CONST.INIT_PASSWORD, params, new FinalClient.CallBack() {
				@Override
				public void onSuccess(String datas, boolean isFinish) {
					if (null != pd)
						pd.dismiss();
					if (!isFinish) {
						if (!"网络连接异常请重试!".equals(datas)) {
							BaseResult result = GsonUtil.get().fromJson(datas,
									BaseResult.class);
							// A null parse ends the callback silently, after the dialog has
							// already been dismissed.
							if (result == null) {
								return;
							}
							if ("1".equals(result.getStatus())) {
								Toast.makeText(InitPasswordActivity.this,
										"修改成功", Toast.LENGTH_SHORT).show();
								// finish() runs only on status "1", so a rejected reset keeps the
								// entered values for another try.
								finish();
							} else {
								Toast.makeText(InitPasswordActivity.this,
										result.getMsg(), Toast.LENGTH_SHORT)
										.show();
							}
						}
					}
				}

				@Override
				public void onFailure(Throwable t, String msg, boolean isFinish) {
					if (null != pd)
						pd.dismiss();
					if (!isFinish) {
						Toast.makeText(InitPasswordActivity.this, msg,
								Toast.LENGTH_SHORT).show();
					}
				}
			}, this);
		}
	}

}
