/*
 * Collects form fields in insertion order and joins them into a URL-encoded body.
 */
package com.drasarel.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** POST 表单参数，以 UTF-8 URL 编码 */
public class RequestParams {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void addBodyParameter(String name, String value) {
		// Re-adding a name replaces its value but keeps its first position.
		params.put(name, value);
	}

	/** name1=value1&name2=value2 形式的请求体 */
	public String toBody() throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// URLEncoder turns spaces into +, so a="x y" and b="1" give a=x+y&b=1; a null value is
			// written as the text null.
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
		}
		return sb.toString();
	}
}
