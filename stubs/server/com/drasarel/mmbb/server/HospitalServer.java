package com.drasarel.mmbb.server;

// Stand-in for the app's hospital server: every /mb_interface endpoint of CONST, answered from HospitalState.
// Binds 127.0.0.1 on the port of system property mmbb.host (default 18883). Verification codes go to the
// console in place of the SMS gateway. It is the image host too: other paths answer the pictures of HospitalState.

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HospitalServer {

	private static HospitalServer running;

	private final HttpServer http;
	private HospitalState state;
	private final AtomicInteger open = new AtomicInteger();
	private volatile long last;

	private HospitalServer(int port) throws IOException {
		state = new HospitalState();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the server once; later calls return the running one. */
	public static synchronized HospitalServer start() {
		if (running == null) {
			String host = System.getProperty("mmbb.host");
			int port = host == null || URI.create(host).getPort() < 0 ? 18883 : URI.create(host).getPort();
			try {
				running = new HospitalServer(port);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			System.out.println("hospital server stand-in on http://127.0.0.1:" + port);
		}
		return running;
	}

	/** Drops all state and reloads the seed. */
	public synchronized void reset() {
		try {
			state = new HospitalState();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The last verification code sent to this phone (the console holds it too), or null. */
	public synchronized String lastCode(String phone) {
		return state.lastCode(phone);
	}

	public static void main(String[] args) {
		start();
	}

	/** True when no request is being answered and none came in for 200 ms. */
	public boolean quiet() {
		return open.get() == 0 && System.currentTimeMillis() - last > 200;
	}

	private void handle(HttpExchange ex) throws IOException {
		open.incrementAndGet();
		try {
			answer(ex);
		} finally {
			last = System.currentTimeMillis();
			open.decrementAndGet();
		}
	}

	private void answer(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] out;
		String type = "application/json;charset=UTF-8";
		int code = 200;
		try {
			Map<String, String> p = new HashMap<String, String>();
			decode(ex.getRequestURI().getRawQuery(), p);
			byte[] body = read(ex.getRequestBody());
			String contentType = ex.getRequestHeaders().getFirst("Content-Type");
			String[] file = new String[1];
			byte[][] bytes = new byte[1][];
			if (contentType != null && contentType.startsWith("multipart/")) {
				multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), p, file, bytes);
			} else {
				decode(new String(body, StandardCharsets.UTF_8), p);
			}
			if (path.endsWith(".do")) {
				JsonObject r;
				synchronized (this) {
					r = route(path.substring(path.lastIndexOf('/') + 1, path.length() - 3), p, file[0], bytes[0]);
				}
				out = r.toString().getBytes(StandardCharsets.UTF_8);
				System.out.println(ex.getRequestMethod() + " " + path + " -> " + r.get("status").getAsString());
			} else {
				synchronized (this) {
					out = state.pictures.get(path);
				}
				if (out == null) {
					code = 404;
					out = new byte[0];
				}
				type = path.endsWith(".png") ? "image/png" : "image/jpeg";
				System.out.println(ex.getRequestMethod() + " " + path + " -> " + code);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private JsonObject route(String name, Map<String, String> p, String file, byte[] bytes) {
		HospitalState st = state;
		switch (name) {
		case "login": return st.login(p);
		case "getVerCode": return st.getVerCode(p);
		case "checkVerCode": return st.checkVerCode(p);
		case "editPwd": return st.editPwd(p);
		case "checkTourist": return st.checkTourist(p);
		case "editLastDay": return st.editLastDay(p);
		case "editName": return st.editName(p);
		case "editPassword": return st.editPassword(p);
		case "TouristHPage": return st.touristHPage(p);
		case "uploadPic": return st.uploadPic(p, file, bytes);
		case "addMood": return st.addMood(p);
		case "moodPageList": return st.moodPageList(p);
		case "collectPageList": return st.collectPageList(p);
		case "tuisongPageList": return st.tuisongPageList(p);
		case "addCollect": return st.addCollect(p);
		case "removeCollect": return st.removeCollect(p);
		case "homePageTimeTag": return st.homePageTimeTag(p);
		case "my": return st.my(p);
		case "mTimeTagList": return st.mTimeTagList(p);
		case "bTimeTagList": return st.bTimeTagList(p);
		case "mWenzhangList":
		case "bWenzhangList": return st.wenzhangPage(p);
		case "articleContent": return st.articleContent(p);
		case "expParentColumn": return st.expParentColumn(p);
		case "cms_hospitalList": return st.hospitalList(p);
		case "realName": return st.realName(p);
		case "wenzhangList": return st.wenzhangList(p);
		case "tHosColumn": return st.tHosColumn(p);
		case "guideSms": return st.guideSms(p);
		case "physical": return st.physical(p);
		default: return HospitalState.reply("0", "接口不存在");
		}
	}

	private static void decode(String raw, Map<String, String> into) {
		if (raw == null) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	/** form fields go to p; the file part's name and bytes to file[0] and bytes[0] */
	private static void multipart(byte[] body, String boundary, Map<String, String> p, String[] file, byte[][] bytes) {
		byte[] delim = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
			int start = pos + delim.length + 2;
			int next = indexOf(body, delim, start);
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || headerEnd < 0) {
				return;
			}
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
			Matcher name = NAME.matcher(headers);
			Matcher fileName = FILENAME.matcher(headers);
			if (fileName.find()) {
				file[0] = fileName.group(1);
				bytes[0] = content;
			} else if (name.find()) {
				p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer: for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}
}
