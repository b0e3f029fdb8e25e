/*
 * Joins the first candidate word w of each ws[i].cw entry into one string. On malformed JSON it
 * prints the error and returns whatever was joined before the failure.
 */
package com.drasarel.mmbb.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 解析听写结果 JSON：把 ws[].cw[0].w 连成一句 */
public class JsonParser {

	public static String parseIatResult(String json) {
		StringBuilder ret = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				ret.append(items.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}
