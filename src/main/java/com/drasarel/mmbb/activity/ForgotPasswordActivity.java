/*
 * Runs a two-step phone check before a password reset. The get-code button validates the phone
 * number and requests an SMS code. A status "1" reply locks that button and starts a
 * once-per-second countdown driven by the handler. The submit button is refused until a code has
 * been sent. It then sends the stored phone number and the typed code for checking, and a status
 * "1" reply opens InitPasswordActivity with the phone number and closes this screen. The progress
 * dialog pd is shown before each request and dismissed in the callbacks.
 */
package com.drasarel.mmbb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.BaseResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ForgotPasswordActivity extends BaseActivity {

	@ViewInject(R.id.et_phone)
	private EditText etPhone;
	@ViewInject(R.id.et_code)
	private EditText etCode;
	@ViewInject(R.id.btn_get_code)
	private Button btnGetCode;
	@ViewInject(R.id.btn_submit)
	private Button btnSubmit;
	@ViewInject(R.id.top_bar)
	private TopBar topBar;

	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
			Locale.getDefault());
	/**
	 * Seconds shown on the resend button. Each tick shows the value and then decrements it, so the
	 * labels run from 60 down to 0 (61 ticks). The tick that finds -1 resets it.
	 */
	private long time = 60;
	/**
	 * Becomes true only after a code request returns status "1" and is never set back to false.
	 * Submit is rejected until then.
	 */
	private boolean isSuccessed = false;
	/**
	 * Number captured when the code was requested. Submit sends this value rather than the field's
	 * current text, so editing the field afterwards does not change which number is checked.
	 */
	private String phone;

	// Counts down the resend button once per second, then re-enables it
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (time >= 0) {
				btnGetCode.setText("发送验证(" + time + "秒)");
				time--;
				// The message re-posts itself every second. getCode starts the chain with a zero
				// delay, and the chain ends only through the else branch below or onDestroy.
				handler.sendEmptyMessageDelayed(0, 1000);
			} else {
				// Restoring 60 here lets the next successful request start a full countdown.
				time = 60;
				btnGetCode.setSelected(false);
				btnGetCode.setClickable(true);
				btnGetCode.setText("重新获取验证码");
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		FinalView.inject(this);
		topBar.invisibleSetButton();
		pd.setCanceledOnTouchOutside(false);
		etPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(ForgotPasswordActivity.this, "into_page",
				"忘记密码");
	}

	@Override
	protected void onDestroy() {
		// Dropping queued messages stops the self-posting countdown from touching the button after
		// the activity is gone.
		handler.removeMessages(0);
		super.onDestroy();
	}

	@OnClick({ R.id.btn_get_code, R.id.btn_submit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_code:
			// The empty check uses the trimmed text, but the format check passes the untrimmed
			// text to FinalKits.isMobile.
			if (etPhone.getText().toString().trim().length() <= 0) {
				Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
				return;
			} else if (!FinalKits.isMobile(etPhone.getText().toString())) {
				Toast.makeText(this, "手机号码格式不正确！", Toast.LENGTH_SHORT).show();
				return;
			}

			// The request URL is CONST.GET_PHONE_CODE followed directly by "phone=<number>". The
			// constant must therefore supply everything before that parameter.
			StringBuilder url = new StringBuilder(CONST.GET_PHONE_CODE)
					.append("phone=").append(etPhone.getText().toString().trim());
			phone = etPhone.getText().toString().trim();
			getCode(url.toString());

			break;
		case R.id.btn_submit:
			if(!isSuccessed){
				Toast.makeText(this, "请获取验证码后进行下一步!", Toast.LENGTH_SHORT).show();
				return;
			}
			if (etCode.getText().toString().trim().length() <= 0) {
				Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			StringBuilder urlCode = new StringBuilder(CONST.CHECK_PHONE_CODE)
					.append("phone=").append(phone).append("&code=")
					.append(etCode.getText().toString().trim());
			// The dialog is dismissed in both callbacks, before isFinishing is checked.
			pd.show();
			FinalClient.get(urlCode.toString(), new FinalClient.CallBack() {

				@Override
				public void onSuccess(String datas, boolean isFinishing) {
					if (ForgotPasswordActivity.this.pd != null) {
						ForgotPasswordActivity.this.pd.dismiss();
					}
					// The callback reports a network problem by passing this exact text as datas,
					// so it is matched before any JSON parsing.
					if("网络连接异常请重试!".equals(datas)){
						Toast.makeText(ForgotPasswordActivity.this, "网络连接异常请重试!", Toast.LENGTH_SHORT).show();
					}else{
						if (!isFinishing) {
							BaseResult result = GsonUtil.get().fromJson(datas,
									BaseResult.class);
							// Only status "1" counts as a verified code. A null parse result or
							// any other status shows the retry toast.
							if (result != null && "1".equals(result.getStatus())) {
								Intent intent = new Intent(ForgotPasswordActivity.this,
										InitPasswordActivity.class);
								intent.putExtra("phone", phone);
								startActivity(intent);
								// Finishing removes this screen, so back from the reset screen
								// does not return here.
								finish();
							}else{
								Toast.makeText(ForgotPasswordActivity.this, "验证码校验失败,请重试!",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}

				@Override
				public void onFailure(Throwable t, String msg,
						boolean isFinishing) {
					if (ForgotPasswordActivity.this.pd != null) {
						ForgotPasswordActivity.this.pd.dismiss();
					}
					if (!isFinishing) {
						Toast.makeText(ForgotPasswordActivity.this, msg, Toast.LENGTH_SHORT)
								.show();
					}
				}
			}, 0l, this);

			break;
		}
	}

	private void getCode(String url) {

		pd.show();
		FinalClient.get(url, new FinalClient.CallBack() {

			@SuppressLint("InlinedApi")
			@Override
			public void onSuccess(String datas, boolean isFinish) {
				// Unlike the submit callback, this one skips everything when isFinish is true,
				// including dismissing pd.
				if (!isFinish) {
					if (ForgotPasswordActivity.this.pd != null) {
						ForgotPasswordActivity.this.pd.dismiss();
					}
					if("网络连接异常请重试!".equals(datas)){
						Toast.makeText(ForgotPasswordActivity.this, "网络连接异常请重试!", Toast.LENGTH_SHORT).show();
					}else{
					BaseResult result = GsonUtil.get().fromJson(datas,
							BaseResult.class);
					if (result != null) {
						if ("1".equals(result.getStatus())) {
							Toast.makeText(ForgotPasswordActivity.this, "短信发送成功~",
									Toast.LENGTH_SHORT).show();

							// Selected and non-clickable keep the button locked until the
							// handler's final tick re-enables it. The label is set now so it shows
							// before the first tick.
							btnGetCode.setSelected(true);
							btnGetCode.setClickable(false);
							btnGetCode.setText("发送验证(" + time + "秒)");
							// A zero delay makes the first tick run as soon as the main thread
							// handles it.
							handler.sendEmptyMessageDelayed(0, 0);
							isSuccessed = true;
						}else{
							// A non-blank server message is shown as is; a null or blank one falls
							// back to the generic failure text.
							if (result.getMsg() != null
									&& result.getMsg().trim().length() != 0) {
								Toast.makeText(ForgotPasswordActivity.this, result.getMsg(),
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(ForgotPasswordActivity.this, "获取失败,请重试!",
										Toast.LENGTH_SHORT).show();
							}
						}
					}else{
						Toast.makeText(ForgotPasswordActivity.this, "获取失败,请重试!",
								Toast.LENGTH_SHORT).show();
					}
				  }
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinish) {
				if (!isFinish) {
					if (ForgotPasswordActivity.this.pd != null) {
						ForgotPasswordActivity.this.pd.dismiss();
					}
					Toast.makeText(ForgotPasswordActivity.this, msg, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}, 0l, this);
	}
}
