/*
 * Initializes shared helpers at process start and keeps app-wide static state. FinalKits.init
 * comes first because fetchBoolean reads its preferences. Push registration happens only when the
 * message switch is on, and an absent key counts as on.
 */
package com.drasarel.mmbb.activity;

import android.app.Application;

import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.util.ImageDisplayer;
import com.drasarel.mmbb.util.CONST;
import com.tencent.android.tpush.XGPushManager;

public class MyApplication extends Application {

	public static MainActivity mainActivity;
	// 推送消息的 id
	public static String messageId;
	// 怀孕、育儿页的提示框是否还要显示
	public static boolean mmDialog = true;
	public static boolean bbDialog = true;

	@Override
	public void onCreate() {
		super.onCreate();
		FinalKits.init(this);
		ImageDisplayer.init(this);
		// 新消息通知打开时（默认打开）注册推送
		if (FinalKits.fetchBoolean(CONST.MESSAGE_SWITCH, true)) {
			XGPushManager.registerPush(this);
		}
	}
}
