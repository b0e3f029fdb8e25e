/*
 * Sends one multipart POST on a new thread for each post call. The body is written through
 * RequestParams.writeTo with a boundary built from the current time, and the whole reply is read
 * as UTF-8 text. Success and IOException are both handed over through a Handler bound to the main
 * looper, so the callbacks run on the UI thread. A status outside 2xx is turned into an
 * IOException, so it reaches the failure callback.
 */
package com.drasarel.mmbb.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** multipart/form-data 上传：后台线程发送，结果回到主线程的 handler */
public class AsyncHttpClient {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void post(final String url, final RequestParams params,
			final AsyncHttpResponseHandler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String boundary = "----mmbb" + System.currentTimeMillis();
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type",
							"multipart/form-data; boundary=" + boundary);
					OutputStream out = conn.getOutputStream();
					params.writeTo(out, boundary);
					out.close();
					final int code = conn.getResponseCode();
					// Integer division keeps only the leading digit: 201 / 100 = 2 passes, while
					// 404 / 100 = 4 throws.
					if (code / 100 != 2) {
						throw new IOException("服务器错误(" + code + ")");
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int n;
					while ((n = in.read(buf)) != -1) {
						bos.write(buf, 0, n);
					}
					in.close();
					conn.disconnect();
					final String response = bos.toString("UTF-8");
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							handler.handleSuccessMessage(code, response);
						}
					});
				} catch (final IOException e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							handler.handleFailureMessage(e, e.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
