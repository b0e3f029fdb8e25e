/*
 * Hands out one shared Gson instead of creating one per parse.
 */
package com.drasarel.afinal.util;

import com.google.gson.Gson;

/** 共用的 Gson */
public class GsonUtil {
	private static final Gson GSON = new Gson();

	public static Gson get() {
		return GSON;
	}
}
