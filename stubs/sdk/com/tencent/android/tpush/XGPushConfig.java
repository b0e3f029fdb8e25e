// Stand-in for the Tencent XG push SDK: the token that XGPushManager.registerPush gave this install.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

	/** "" until registerPush has run, and again after unregisterPush */
	public static String getToken(Context context) {
		return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE)
				.getString("token", "");
	}
}
