/*
 * Changes the account password: onCreate loads the stored User from the USER_INFO preference, and
 * onClick validates the three fields. It then posts the id, old password, new password and rid to
 * CONST.EDIT_PASSWORD. When the reply's status is "1", the new password replaces the one saved
 * under DredgeServiceActivity.PASSWORD and the screen closes; otherwise the server message is
 * shown.
 */
package com.drasarel.mmbb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.http.RequestParams;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.BaseResult;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.entity.User;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.mmbb.util.Util;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

public class EditPasswordActivity extends BaseActivity {
	/** 旧密码 */
	@ViewInject(R.id.password_old)
	private EditText password_old;
	/** 新密码 */
	@ViewInject(R.id.password_new)
	private EditText password_new;
	/** 密码确认 */
	@ViewInject(R.id.password_again)
	private EditText password_again;

	@ViewInject(R.id.top_bar)
	private TopBar topBar;

	/**
	 * Taken once in onCreate; USER_INFO must already hold a login result, since getObj is called
	 * on the parse result without a null check.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_password);
		FinalView.inject(this);
		user = GsonUtil.get()
				.fromJson(FinalKits.fetchString(DredgeServiceActivity.USER_INFO),
						LoginResult.class).getObj();
		topBar.invisibleSetButton();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "into_page", "修改密码");
	};

	@OnClick(R.id.password_submit)
	public void onClick(View v) {
		// Checks run in order, and the first failure returns before pd.show. Lengths are measured
		// after trim, so the new password must have 6 to 12 characters. The confirm check compares
		// untrimmed texts: "abc123 " passes the length check as 6 but differs from "abc123" in the
		// confirm field, so it is rejected.
		if (password_old.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "原密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		} else if (password_new.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "新密码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		} else if (password_new.getText().toString().trim().length() < 6) {
			Toast.makeText(this, "密码不能小于6位！", Toast.LENGTH_SHORT).show();
			return;
		} else if (password_new.getText().toString().trim().length() > 12) {
			Toast.makeText(this, "密码不能大于12位！", Toast.LENGTH_SHORT).show();
			return;
		} else if (!password_new.getText().toString()
				.equals(password_again.getText().toString())) {
			Toast.makeText(this, "两次新密码不一致", Toast.LENGTH_SHORT).show();
			return;

		}

		pd.show();

		// Final so the callback saves exactly the trimmed value that was sent as newpassword.
		final String passwordText = password_new.getText().toString().trim();
		// rid comes from the LoginResult wrapper, while id comes from the User kept in onCreate.
		LoginResult entity = GsonUtil.get().fromJson(
				FinalKits.fetchString(DredgeServiceActivity.USER_INFO),
				LoginResult.class);
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", user.getId());
		params.addBodyParameter("password", password_old.getText().toString().trim());
		params.addBodyParameter("newpassword", password_new.getText().toString().trim());
		params.addBodyParameter("rid", entity.getRid());
		FinalClient.post(CONST.EDIT_PASSWORD, params, new FinalClient.CallBack() {

			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if (pd != null)
					pd.dismiss();
				if ("网络连接异常请重试!".equals(datas)) // 网络异常
					return;

				if (isFinishing)
					return;
				// 请求成功
				BaseResult result = GsonUtil.get().fromJson(datas,
						BaseResult.class);
				if (result == null)
					return;
				if ("1".equals(result.getStatus())) {
					Toast.makeText(EditPasswordActivity.this, "修改成功",
							Toast.LENGTH_SHORT).show();
					// Same key DredgeServiceActivity writes at login, so the saved password
					// matches the one just accepted.
					FinalKits.putString(DredgeServiceActivity.PASSWORD,
							passwordText);
					Util.closeKey(EditPasswordActivity.this);
					finish();
				} else {
					Toast.makeText(EditPasswordActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (pd != null)
					pd.dismiss();
				if (isFinishing)
					return;
				Toast.makeText(EditPasswordActivity.this, msg,
						Toast.LENGTH_SHORT).show();
			}
		}, this);

	}

}
