/*
 * Edits the user's real name: onCreate fills the field from the User stored under USER_INFO, and
 * onClick validates it. It then sends the id, name and rid as query parameters in a GET to
 * CONST.UPDATE_INFO. On status "1", the callback puts the new name into the User, writes it back
 * into the stored LoginResult JSON and closes the screen; the reply's message is shown in every
 * parsed case.
 */
package com.drasarel.mmbb.activity;

import android.os.Bundle;
import android.view.View;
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
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.entity.User;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.mmbb.util.Util;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

public class EditUserInfoActivity extends BaseActivity {
	/**真实姓名*/
	@ViewInject(R.id.info_name)
	private EditText info_name;
	
	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	
	private User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user_info);
		FinalView.inject(this);
		// Needs USER_INFO to hold a stored login result, since the parse result is dereferenced
		// directly.
		user = GsonUtil.get().fromJson(FinalKits.fetchString(DredgeServiceActivity.USER_INFO), LoginResult.class).getObj();
		info_name.setText(user.getName());
		topBar.invisibleSetButton();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "into_page", "修改个人信息");
	};
	
	@OnClick({R.id.info_submit})
	public void onClick(View v) throws Exception{
		// The do/while(false) runs once. A break inside the switch only leaves the switch and the
		// loop then ends, so a validation failure exits without a request.
		do{
			switch(v.getId()){
			case R.id.info_submit:
				// The trimmed length must be 1 to 8; "  Ann  " counts as 3.
				if(info_name.getText().toString().trim().length()==0){
					Toast.makeText(this, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
					break;
				}else if(info_name.getText().toString().trim().length()>8){
					Toast.makeText(this, "姓名不能超过8字", Toast.LENGTH_SHORT).show();
					break;
				}
				
				// Final copy for the callback; the URL below re-reads the field, so both hold the
				// same trimmed text.
				final String name = info_name.getText().toString().trim();
				
				pd.show();

				LoginResult entity = GsonUtil.get().fromJson(
						FinalKits.fetchString(DredgeServiceActivity.USER_INFO),
						LoginResult.class);
				// For example, id 5, name Ann and rid 2 give CONST.UPDATE_INFO +
				// "id=5&name=Ann&rid=2".
				String url = CONST.UPDATE_INFO + "id=" 
						+ user.getId()+"&"
						+ "name="+info_name.getText().toString().trim() + "&"
						+ "rid=" + entity.getRid();
						
				FinalClient.get(url, new FinalClient.CallBack() {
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
							user.setName(name);
							
							// Re-reading USER_INFO keeps the other LoginResult fields, such as
							// rid, and replaces only obj with the renamed user.
							LoginResult entity = GsonUtil.get().fromJson(
									FinalKits.fetchString(DredgeServiceActivity.USER_INFO),
									LoginResult.class);
							entity.setObj(user);
							
							FinalKits.putString(DredgeServiceActivity.USER_INFO, GsonUtil.get().toJson(entity));
							Util.closeKey(EditUserInfoActivity.this);
							EditUserInfoActivity.this.finish();
							EditUserInfoActivity.this.overridePendingTransition(R.anim.umeng_fb_slide_in_from_left, R.anim.umeng_fb_slide_out_from_right);
						}
						// This sits outside the status check, so the message appears both on
						// success (after finish) and on failure.
						Toast.makeText(EditUserInfoActivity.this,
								result.getMsg(), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(Throwable t, String msg,
							boolean isFinishing) {
						if (pd != null)
							pd.dismiss();

						if (isFinishing)
							return;
						Toast.makeText(EditUserInfoActivity.this, msg,
								Toast.LENGTH_SHORT).show();
					}

				},0L, this);

				break;
			}
		}while(false);
	}
}
