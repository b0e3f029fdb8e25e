/*
 * Lets a visitor pick a last menstrual period date no later than today, and sends it with the
 * stored visitor id to the server. The picker starts on the "time" extra when one is given. On
 * status "1", the result is saved as JSON under visitorInfo and the date under the last key. The
 * screen then either opens MainActivity or returns RESULT_OK, depending on the from extra.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;

/**
 * 游客选择末次月经日期。从未登录页进入（from=UnloginActivity）时成功后进入首页，
 * 否则带 RESULT_OK 返回。
 */
public class SelectTimeActivity extends BaseActivity {

	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	@ViewInject(R.id.last_menstrual_period_date)
	private DatePicker datePicker;

	private boolean fromUnlogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_time);
		FinalView.inject(this);
		topBar.invisibleSetButton();
		// Coming from the not-logged-in screen hides Back and decides what happens after a
		// successful submit.
		fromUnlogin = "UnloginActivity".equals(getIntent().getStringExtra("from"));
		if (fromUnlogin) {
			topBar.invisibleBackButton();
		}
		datePicker.setMaxDate(System.currentTimeMillis());
		// 已有日期（yyyy-MM-dd）时预先选中
		String time = getIntent().getStringExtra("time");
		if (!TextUtils.isEmpty(time)) {
			String[] ymd = time.split("-");
			// DatePicker months count from 0, so a month part of 03 selects month 2.
			datePicker.updateDate(Integer.parseInt(ymd[0]),
					Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
		}
	}

	@OnClick(R.id.btn_submit)
	public void onClick(View v) {
		// Reverses the month shift and zero-pads, so month 2 and day 8 give -03-08.
		final String date = String.format("%d-%02d-%02d", datePicker.getYear(),
				datePicker.getMonth() + 1, datePicker.getDayOfMonth());
		String url = CONST.USER_ROLE + "id=" + FinalKits.fetchString("visitorId")
				+ "&date=" + date;
		pd.show();
		FinalClient.get(url, new FinalClient.CallBack() {

			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}
				// The no-network text arrives through onSuccess and is dropped here without a
				// toast.
				if ("网络连接异常请重试!".equals(datas)) {
					return;
				}
				if (isFinishing) {
					return;
				}
				// Gson yields null for an empty body, and the callback then ends here silently.
				LoginResult result = GsonUtil.get().fromJson(datas, LoginResult.class);
				if (result == null) {
					return;
				}
				if ("1".equals(result.getStatus())) {
					FinalKits.putString("visitorInfo", GsonUtil.get().toJson(result));
					FinalKits.putString(SettingActivity.Option.LAST.getValue(), date);
					if (fromUnlogin) {
						startActivity(new Intent(SelectTimeActivity.this, MainActivity.class));
						overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
								R.anim.umeng_fb_slide_out_from_left);
					} else {
						setResult(RESULT_OK);
					}
					finish();
				} else {
					Toast.makeText(SelectTimeActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}
				if (!isFinishing) {
					Toast.makeText(SelectTimeActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		}, this);
	}
}
