/*
 * Runs HTTP GET and form POST requests off the main thread and hands the outcome back on the main
 * thread through CallBack. Every public overload ends in request. When FinalKits reports no
 * connection, request answers with the fixed no-network text through onSuccess; otherwise it
 * queues the work on a three-thread pool. The worker percent-encodes the URL with encode, sends a
 * POST body only when params is non-null, and reads a 2xx body with read. A non-null message marks
 * failure, and the activity's finishing state is checked when the callback runs, not when the
 * request starts.
 */
package com.drasarel.afinal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.drasarel.afinal.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * HTTP 请求：在后台线程执行，结果回到主线程的 CallBack。
 * 无网络时 onSuccess 收到 "网络连接异常请重试!"。
 */
public class FinalClient {

	/**
	 * Callers tell the no-network case apart by comparing the onSuccess data with this exact text.
	 */
	private static final String NO_NETWORK = "网络连接异常请重试!";

	/**
	 * At most three requests run at once; further ones wait in the pool's queue.
	 */
	private static final Executor EXECUTOR = Executors.newFixedThreadPool(3);
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	public interface CallBack {
		void onSuccess(String datas, boolean isFinishing);

		void onFailure(Throwable t, String msg, boolean isFinishing);
	}

	public static void get(String url, CallBack callBack, Activity activity) {
		request(url, null, callBack, activity);
	}

	/** time：调用方都传 0，不使用 */
	public static void get(String url, CallBack callBack, long time, Activity activity) {
		request(url, null, callBack, activity);
	}

	public static void post(String url, RequestParams params, CallBack callBack) {
		request(url, params, callBack, null);
	}

	public static void post(String url, RequestParams params, CallBack callBack, Activity activity) {
		request(url, params, callBack, activity);
	}

	private static void request(final String url, final RequestParams params,
			final CallBack callBack, final Activity activity) {
		if (!FinalKits.isNetworkAvailable()) {
			HANDLER.post(new Runnable() {
				@Override
				public void run() {
					// Posted rather than called directly, so even this early answer reaches the
					// callback asynchronously on the main thread.
					callBack.onSuccess(NO_NETWORK, isFinishing(activity));
				}
			});
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String datas = null;
				Throwable error = null;
				String msg = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(encode(url)).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					if (params != null) {
						byte[] body = params.toBody().getBytes("UTF-8");
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(body);
						out.close();
					}
					int code = conn.getResponseCode();
					// Integer division keeps only the status class: 204 gives 2 and is read as
					// success, while 304 gives 3 and becomes a failure with a null Throwable.
					if (code / 100 == 2) {
						datas = read(conn.getInputStream());
					} else {
						msg = "服务器错误(" + code + ")";
					}
					conn.disconnect();
				} catch (IOException e) {
					error = e;
					msg = "网络异常请检查网络连接！";
				}
				final String fDatas = datas;
				final Throwable fError = error;
				final String fMsg = msg;
				HANDLER.post(new Runnable() {
					@Override
					public void run() {
						if (fMsg == null) {
							callBack.onSuccess(fDatas, isFinishing(activity));
						} else {
							callBack.onFailure(fError, fMsg, isFinishing(activity));
						}
					}
				});
			}
		});
	}

	private static boolean isFinishing(Activity activity) {
		return activity != null && activity.isFinishing();
	}

	/** 中文等非 ASCII 字符、空格和网址中不能直接出现的字符按 UTF-8 百分号编码后再请求 */
	private static String encode(String url) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes("UTF-8")) {
			// Bytes from '!' to '~' outside the quoted set pass through, so '?', '&', '=' and '%'
			// keep their meaning. Java bytes are signed, so every UTF-8 byte of non-ASCII text is
			// negative and fails b > ' '. A space becomes %20, and byte 0xE4 becomes %E4 through b
			// & 0xff.
			sb.append(b > ' ' && b < 127 && "\"<>\\^`{|}".indexOf(b) < 0 ? String.valueOf((char) b) : String.format("%%%02X", b & 0xff));
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		in.close();
		return bos.toString("UTF-8");
	}
}
