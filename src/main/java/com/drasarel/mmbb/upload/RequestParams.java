/*
 * Collects text fields and file streams in insertion order, and writes them as a
 * multipart/form-data body when AsyncHttpClient calls writeTo. Text parts are written first, then
 * file parts, then the closing boundary line. Reusing a key with put replaces the earlier entry in
 * that map.
 */
package com.drasarel.mmbb.upload;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** multipart/form-data 的参数：文字字段和文件流 */
public class RequestParams {

	private final Map<String, String> texts = new LinkedHashMap<String, String>();
	private final Map<String, InputStream> files = new LinkedHashMap<String, InputStream>();
	/**
	 * Keyed like files, so writeTo can look up each stream's file name with the same key.
	 */
	private final Map<String, String> fileNames = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		texts.put(key, value);
	}

	/**
	 * From here on the stream belongs to this object: writeTo reads it to the end and closes it.
	 */
	public void put(String key, InputStream stream, String fileName) {
		files.put(key, stream);
		fileNames.put(key, fileName);
	}

	/** 以 boundary 分隔写出全部字段，文件流读完后关闭 */
	void writeTo(OutputStream out, String boundary) throws IOException {
		for (Map.Entry<String, String> e : texts.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
					+ e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, InputStream> e : files.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
					+ e.getKey() + "\"; filename=\"" + fileNames.get(e.getKey())
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = e.getValue();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The trailing two dashes after the boundary mark the end of the body.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
	}
}
