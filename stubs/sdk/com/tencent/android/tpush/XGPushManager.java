// Stand-in for the Tencent XG push SDK: registration gives this install a local token; no message ever arrives.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {

	public static void registerPush(Context context) {
		SharedPreferences sp = prefs(context);
		if (!sp.contains("token")) {
			sp.edit().putString("token", UUID.randomUUID().toString().replace("-", "")).commit();
		}
	}

	public static void unregisterPush(Context context) {
		prefs(context).edit().remove("token").commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
	}
}
