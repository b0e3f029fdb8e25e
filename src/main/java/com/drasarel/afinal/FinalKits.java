/*
 * Holds the application Context and the app's private SharedPreferences in static fields that init
 * sets, so init must run before any other method or they fail on null. Each write goes through
 * commit, which saves synchronously before returning.
 */
package com.drasarel.afinal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drasarel.mmbb.util.CONST;

/** 偏好设置 ("prefs") 与几个小工具；MyApplication 启动时调用 init */
public class FinalKits {

	private static Context context;
	private static SharedPreferences prefs;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
		prefs = context.getSharedPreferences(CONST.PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String fetchString(String key) {
		// A missing key reads as an empty string.
		return prefs.getString(key, "");
	}

	public static void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public static boolean fetchBoolean(String key) {
		return fetchBoolean(key, false);
	}

	public static boolean fetchBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public static void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public static int fetchInt(String key) {
		return prefs.getInt(key, 0);
	}

	public static void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public static void clearShared() {
		prefs.edit().clear().commit();
	}

	/** 大陆手机号：11 位，1[3-9] 开头 */
	public static boolean isMobile(String phone) {
		// matches requires the whole string to fit, so an eleven-digit number starting 13 passes,
		// while one starting 12 or carrying a +86 prefix fails.
		return phone.matches("1[3-9]\\d{9}");
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, hence the null check.
		return info != null && info.isConnected();
	}

	/** 应用的 versionName，取不到时为 null */
	public static String getVersion() {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
