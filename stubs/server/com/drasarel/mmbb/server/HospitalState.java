package com.drasarel.mmbb.server;

// Stand-in for the app's hospital server: its data. The seed file (stubs/server/seed.json, or the path in
// system property mmbb.seed) is loaded into memory, with the pictures of the folder uploads beside it; every
// answer is computed from this state.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class HospitalState {

	static final int PAGE = 3;
	static final String LAST_PAGE = "已经是最后一页";

	private final JsonObject seed;
	/** members and visitors by id; a visitor has "visitor": true */
	private final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
	private final Map<String, JsonObject> articles = new HashMap<String, JsonObject>();
	private final Map<String, JsonObject> columns = new HashMap<String, JsonObject>();
	private final Map<String, JsonObject> channels = new HashMap<String, JsonObject>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Set<String> checked = new HashSet<String>();
	private final Map<String, List<JsonElement>> moods = new HashMap<String, List<JsonElement>>();
	private final Map<String, JsonObject> collects = new LinkedHashMap<String, JsonObject>();
	final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
	private final Random random = new Random();
	private int nextId = 100;

	HospitalState() throws IOException {
		String path = System.getProperty("mmbb.seed", "stubs/server/seed.json");
		seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
				.getAsJsonObject();
		for (JsonElement h : seed.getAsJsonArray("hospitals")) {
			for (JsonElement c : h.getAsJsonObject().getAsJsonArray("columns")) {
				columns.put(s(c, "typeid"), c.getAsJsonObject());
				keep(c.getAsJsonObject());
			}
		}
		for (String list : new String[] { "mWeeks", "bMonths" }) {
			for (JsonElement c : seed.getAsJsonArray(list)) {
				channels.put(s(c, "reid"), c.getAsJsonObject());
				keep(c.getAsJsonObject());
			}
		}
		for (JsonElement m : seed.getAsJsonArray("members")) {
			JsonObject u = m.getAsJsonObject().deepCopy();
			u.addProperty("date", LocalDate.now().minusDays(u.get("daysAgo").getAsLong()).toString());
			u.addProperty("picname", "");
			moods.put(s(u, "id"), new ArrayList<JsonElement>());
			for (JsonElement mood : u.getAsJsonArray("moods")) {
				moods.get(s(u, "id")).add(0, mood);
			}
			users.put(s(u, "id"), u);
		}
		Path uploads = Paths.get(path).resolveSibling("uploads");
		try (DirectoryStream<Path> files = Files.newDirectoryStream(uploads)) {
			for (Path f : files) {
				pictures.put("/uploads/" + f.getFileName(), Files.readAllBytes(f));
			}
		} catch (NoSuchFileException e) {
			// a seed without pictures
		}
	}

	private void keep(JsonObject holder) {
		if (holder.has("articles")) {
			for (JsonElement a : holder.getAsJsonArray("articles")) {
				articles.put(s(a, "id"), a.getAsJsonObject());
			}
		}
	}

	static String s(JsonElement o, String name) {
		JsonElement e = o.getAsJsonObject().get(name);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static JsonObject reply(String status, String msg) {
		JsonObject r = new JsonObject();
		r.addProperty("status", status);
		r.addProperty("msg", msg);
		return r;
	}

	String lastCode(String phone) {
		return codes.get(phone);
	}

	private JsonObject byPhone(String phone) {
		for (JsonObject u : users.values()) {
			if (phone.equals(s(u, "phone"))) {
				return u;
			}
		}
		return null;
	}

	private JsonObject hospital(String hid) {
		for (JsonElement h : seed.getAsJsonArray("hospitals")) {
			if (hid.equals(s(h, "id"))) {
				return h.getAsJsonObject();
			}
		}
		return null;
	}

	private static int daynum(JsonObject u) {
		return (int) ChronoUnit.DAYS.between(LocalDate.parse(s(u, "date")), LocalDate.now());
	}

	private static boolean expecting(JsonObject u) {
		return "0".equals(s(u, "rid"));
	}

	/** the timeline days of the user's kind up to today, newest first */
	private List<JsonObject> days(JsonObject u) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		if (s(u, "date").isEmpty()) {
			return out;
		}
		String kind = expecting(u) ? "0" : "1";
		int today = daynum(u);
		for (JsonElement d : seed.getAsJsonArray("homeDays")) {
			if (kind.equals(s(d, "rid")) && Integer.parseInt(s(d, "daynum")) <= today) {
				out.add(0, d.getAsJsonObject());
			}
		}
		return out;
	}

	/** the header line: the first article of the newest timeline day */
	private String title(JsonObject u) {
		for (JsonObject d : days(u)) {
			for (JsonElement t : d.getAsJsonArray("titlearray")) {
				for (JsonElement i : t.getAsJsonObject().getAsJsonArray("infoarray")) {
					if (articles.containsKey(s(i, "wid"))) {
						return s(articles.get(s(i, "wid")), "title");
					}
				}
			}
		}
		return "";
	}

	private String mood(String id) {
		List<JsonElement> list = moods.get(id);
		return list == null || list.isEmpty() ? "" : s(list.get(0), "content");
	}

	/** status, msg, rid, picname, cmshosId, mood, title and obj: the login answer and the visitor header */
	private JsonObject userReply(JsonObject u, String msg) {
		JsonObject r = reply("1", msg);
		JsonObject obj = new JsonObject();
		obj.addProperty("id", s(u, "id"));
		obj.addProperty("date", s(u, "date"));
		if (!s(u, "date").isEmpty()) {
			obj.addProperty("daynum", String.valueOf(daynum(u)));
		}
		if (!u.has("visitor")) {
			obj.addProperty("phone", s(u, "phone"));
			obj.addProperty("name", s(u, "name"));
			obj.addProperty("hosName", s(hospital(s(u, "hid")), "name"));
			r.addProperty("cmshosId", s(u, "hid"));
			r.addProperty("picname", s(u, "picname"));
		}
		r.addProperty("rid", s(u, "rid"));
		r.addProperty("mood", mood(s(u, "id")));
		r.addProperty("title", title(u));
		r.add("obj", obj);
		return r;
	}

	/** one page of a list (newest first) under the given name; the last page says so in info */
	private static JsonObject page(List<JsonElement> all, Map<String, String> p, String name) {
		int cpage = p.containsKey("cpage") && !p.get("cpage").isEmpty() ? Integer.parseInt(p.get("cpage")) : 1;
		JsonObject r = all.isEmpty() ? reply("2", "暂无数据") : reply("1", "");
		JsonArray list = new JsonArray();
		for (int i = (cpage - 1) * PAGE; i < all.size() && i < cpage * PAGE; i++) {
			list.add(all.get(i));
		}
		r.addProperty("cpage", cpage);
		r.addProperty("info", cpage * PAGE >= all.size() ? LAST_PAGE : "");
		r.add(name, list);
		return r;
	}

	private JsonObject brief(String wid) {
		JsonObject a = articles.get(wid);
		JsonObject r = new JsonObject();
		r.addProperty("id", wid);
		r.addProperty("title", s(a, "title"));
		r.addProperty("litpic", s(a, "litpic"));
		r.addProperty("description", s(a, "description"));
		return r;
	}

	private JsonObject articleList(JsonObject holder) {
		JsonObject r = reply("1", "");
		JsonArray list = new JsonArray();
		if (holder != null && holder.has("articles")) {
			for (JsonElement a : holder.getAsJsonArray("articles")) {
				list.add(brief(s(a, "id")));
			}
		}
		r.add("jsonArray", list);
		return r;
	}

	// ---- system ----

	JsonObject login(Map<String, String> p) {
		JsonObject u = byPhone(p.get("phone"));
		if (u == null) {
			return reply("0", "该手机号未开通服务");
		}
		if (!s(u, "password").equals(p.get("password"))) {
			return reply("0", "密码错误");
		}
		return userReply(u, "登录成功");
	}

	JsonObject getVerCode(Map<String, String> p) {
		String phone = p.get("phone");
		if (byPhone(phone) == null) {
			return reply("0", "该手机号未开通服务");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("[SMS] " + phone + " 验证码 " + code);
		return reply("1", "短信发送成功");
	}

	JsonObject checkVerCode(Map<String, String> p) {
		String phone = p.get("phone");
		if (codes.get(phone) == null || !codes.get(phone).equals(p.get("code"))) {
			return reply("0", "验证码错误");
		}
		codes.remove(phone);
		checked.add(phone);
		return reply("1", "验证成功");
	}

	JsonObject editPwd(Map<String, String> p) {
		JsonObject u = byPhone(p.get("phone"));
		if (u == null || !checked.remove(p.get("phone"))) {
			return reply("0", "请先验证手机号");
		}
		u.addProperty("password", p.get("password"));
		return reply("1", "修改成功");
	}

	JsonObject editPassword(Map<String, String> p) {
		JsonObject u = users.get(p.get("id"));
		if (u == null || !s(u, "password").equals(p.get("password"))) {
			return reply("0", "原密码错误");
		}
		u.addProperty("password", p.get("newpassword"));
		return reply("1", "修改成功");
	}

	JsonObject editName(Map<String, String> p) {
		JsonObject u = users.get(p.get("id"));
		if (u == null) {
			return reply("0", "用户不存在");
		}
		u.addProperty("name", p.get("name"));
		return reply("1", "修改成功");
	}

	JsonObject checkTourist(Map<String, String> p) {
		String token = p.get("token");
		JsonObject v = null;
		for (JsonObject u : users.values()) {
			if (u.has("visitor") && token.equals(s(u, "token"))) {
				v = u;
			}
		}
		if (v == null) {
			v = new JsonObject();
			v.addProperty("id", String.valueOf(nextId++));
			v.addProperty("visitor", true);
			v.addProperty("token", token);
			v.addProperty("rid", "0");
			v.addProperty("date", "");
			users.put(s(v, "id"), v);
		}
		JsonObject r = reply("1", "");
		r.addProperty("id", s(v, "id"));
		r.addProperty("flag", s(v, "date").isEmpty() ? "0" : "1");
		return r;
	}

	JsonObject editLastDay(Map<String, String> p) {
		JsonObject v = users.get(p.get("id"));
		if (v == null || !v.has("visitor")) {
			return reply("0", "游客不存在");
		}
		v.addProperty("date", p.get("date"));
		return userReply(v, "修改成功");
	}

	JsonObject touristHPage(Map<String, String> p) {
		JsonObject v = users.get(p.get("id"));
		return v == null ? reply("0", "游客不存在") : userReply(v, "");
	}

	/** a member's phone and password sign that member in; a new phone makes the visitor a member of the first
	 * hospital, keeping id, date, moods and collects */
	JsonObject realName(Map<String, String> p) {
		JsonObject v = users.get(p.get("id"));
		if (v == null || !v.has("visitor")) {
			return reply("0", "游客不存在");
		}
		JsonObject m = byPhone(p.get("phone"));
		if (m != null) {
			// a member's phone: with her password the app takes on that member
			return s(m, "password").equals(p.get("password")) ? userReply(m, "开通成功") : reply("0", "密码错误");
		}
		v.remove("visitor");
		v.addProperty("phone", p.get("phone"));
		v.addProperty("password", p.get("password"));
		v.addProperty("name", p.get("phone"));
		v.addProperty("hid", s(seed.getAsJsonArray("hospitals").get(0), "id"));
		v.addProperty("picname", "");
		return userReply(v, "开通成功");
	}

	JsonObject uploadPic(Map<String, String> p, String fileName, byte[] bytes) {
		JsonObject u = users.get(p.get("uid"));
		if (u == null || bytes == null) {
			return reply("0", "上传失败");
		}
		String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
		String picname = "/head/" + s(u, "id") + "_" + (pictures.size() + 1) + ext;
		pictures.put("/mb_interface" + picname, bytes);
		u.addProperty("picname", picname);
		JsonObject r = reply("1", "上传成功");
		r.addProperty("picname", picname);
		return r;
	}

	// ---- user ----

	JsonObject my(Map<String, String> p) {
		JsonObject u = users.get(p.get("id"));
		if (u == null) {
			return reply("0", "用户不存在");
		}
		JsonObject r = reply("1", "");
		r.addProperty("daynum", String.valueOf(daynum(u)));
		r.addProperty("mood", mood(s(u, "id")));
		r.addProperty("title", title(u));
		r.addProperty("picname", s(u, "picname"));
		return r;
	}

	JsonObject addMood(Map<String, String> p) {
		if (!users.containsKey(p.get("id"))) {
			return reply("0", "用户不存在");
		}
		JsonObject m = new JsonObject();
		m.addProperty("content", p.get("content"));
		m.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		if (!moods.containsKey(p.get("id"))) {
			moods.put(p.get("id"), new ArrayList<JsonElement>());
		}
		moods.get(p.get("id")).add(0, m);
		return reply("1", "发表成功");
	}

	JsonObject moodPageList(Map<String, String> p) {
		List<JsonElement> all = moods.get(p.get("id"));
		return page(all == null ? new ArrayList<JsonElement>() : all, p, "moodList");
	}

	JsonObject addCollect(Map<String, String> p) {
		if (!users.containsKey(p.get("uid")) || !articles.containsKey(p.get("wid"))) {
			return reply("0", "收藏失败");
		}
		String cid = String.valueOf(nextId++);
		JsonObject c = new JsonObject();
		c.addProperty("uid", p.get("uid"));
		c.addProperty("wid", p.get("wid"));
		c.addProperty("title", p.get("title"));
		c.addProperty("litpic", p.get("litpic"));
		c.addProperty("description", p.get("description"));
		c.addProperty("flag", 1);
		c.addProperty("date", LocalDate.now().toString());
		collects.put(cid, c);
		JsonObject r = reply("1", "收藏成功");
		r.addProperty("cid", cid);
		return r;
	}

	JsonObject removeCollect(Map<String, String> p) {
		return collects.remove(p.get("id")) == null ? reply("0", "收藏不存在") : reply("1", "取消成功");
	}

	JsonObject collectPageList(Map<String, String> p) {
		List<JsonElement> all = new ArrayList<JsonElement>();
		for (JsonObject c : collects.values()) {
			if (s(c, "uid").equals(p.get("id"))) {
				all.add(0, c);
			}
		}
		return page(all, p, "collectList");
	}

	JsonObject tuisongPageList(Map<String, String> p) {
		List<JsonElement> all = new ArrayList<JsonElement>();
		JsonObject u = users.get(p.get("id"));
		if (u != null && u.has("messages")) {
			for (JsonElement m : u.getAsJsonArray("messages")) {
				JsonObject a = brief(s(m, "wid"));
				a.remove("id");
				a.addProperty("wid", s(m, "wid"));
				a.addProperty("flag", m.getAsJsonObject().get("flag").getAsInt());
				a.addProperty("date", s(m, "date"));
				all.add(0, a);
			}
		}
		return page(all, p, "collectList");
	}

	JsonObject homePageTimeTag(Map<String, String> p) {
		JsonObject u = users.get(p.get("id"));
		if (u == null) {
			return reply("0", "用户不存在");
		}
		List<JsonElement> all = new ArrayList<JsonElement>();
		for (JsonObject d : days(u)) {
			int day = Integer.parseInt(s(d, "daynum"));
			JsonObject tag = new JsonObject();
			tag.addProperty("rid", s(d, "rid"));
			tag.addProperty("daynum", String.valueOf(day));
			JsonArray titles = new JsonArray();
			for (JsonElement t : d.getAsJsonArray("titlearray")) {
				JsonObject title = new JsonObject();
				title.addProperty("tname", s(t, "tname"));
				title.addProperty("dates", LocalDate.parse(s(u, "date")).plusDays(day).toString());
				JsonArray infos = new JsonArray();
				for (JsonElement i : t.getAsJsonObject().getAsJsonArray("infoarray")) {
					JsonObject info = i.getAsJsonObject().deepCopy();
					if (info.has("wid")) {
						JsonObject a = brief(s(info, "wid"));
						info.addProperty("title", s(a, "title"));
						info.addProperty("litpic", s(a, "litpic"));
						info.addProperty("description", s(a, "description"));
						info.addProperty("flag", "1");
					}
					infos.add(info);
				}
				title.add("infoarray", infos);
				titles.add(title);
			}
			tag.add("titlearray", titles);
			all.add(tag);
		}
		return page(all, p, "tagarray");
	}

	// ---- mmbb ----

	/** the week or month channels of the user's stage that have begun (the first one always): y/t while expecting, c/x/y after birth */
	private JsonObject timeTags(Map<String, String> p, String list, String expectingFlags) {
		JsonObject u = users.get(p.get("id"));
		if (u == null || s(u, "date").isEmpty()) {
			return reply("0", "用户不存在");
		}
		JsonArray out = new JsonArray();
		for (JsonElement c : seed.getAsJsonArray(list)) {
			boolean mine = expectingFlags.contains(s(c, "flag")) == expecting(u);
			if (mine && (out.size() == 0 || Integer.parseInt(s(c, "days")) <= daynum(u))) {
				JsonObject channel = c.getAsJsonObject().deepCopy();
				channel.remove("articles");
				out.add(channel);
			}
		}
		JsonObject r = reply("1", "");
		JsonObject h = hospital(s(u, "hid"));
		// the member's hospital notice, which the app shows once
		r.addProperty("info", h == null ? "" : s(h, "notice"));
		r.add("jsonArray", out);
		return r;
	}

	JsonObject mTimeTagList(Map<String, String> p) {
		return timeTags(p, "mWeeks", "y");
	}

	JsonObject bTimeTagList(Map<String, String> p) {
		return timeTags(p, "bMonths", "t");
	}

	JsonObject wenzhangPage(Map<String, String> p) {
		List<JsonElement> all = new ArrayList<JsonElement>();
		JsonObject channel = channels.get(p.get("reid"));
		if (channel != null) {
			for (JsonElement a : channel.getAsJsonArray("articles")) {
				all.add(brief(s(a, "id")));
			}
		}
		return page(all, p, "jsonarray");
	}

	JsonObject articleContent(Map<String, String> p) {
		JsonObject a = articles.get(p.get("wid"));
		if (a == null) {
			return reply("0", "文章不存在");
		}
		JsonObject r = reply("1", "");
		JsonObject content = new JsonObject();
		content.addProperty("content", a.has("content") ? s(a, "content")
				: "<h3>" + s(a, "title") + "</h3><p>" + s(a, "description") + "</p>");
		r.add("jsonarray", content);
		r.addProperty("flag", 0);
		for (Map.Entry<String, JsonObject> c : collects.entrySet()) {
			if (s(c.getValue(), "uid").equals(p.get("uid")) && s(c.getValue(), "wid").equals(p.get("wid"))) {
				r.addProperty("cid", c.getKey());
				r.addProperty("flag", 1);
			}
		}
		return r;
	}

	// ---- expert ----

	private JsonObject columnList(String hid, String which) {
		JsonObject h = hospital(hid);
		if (h == null) {
			return reply("0", "医院不存在");
		}
		JsonObject r = reply("1", "");
		JsonArray out = new JsonArray();
		for (JsonElement c : h.getAsJsonArray(which)) {
			JsonObject column = c.getAsJsonObject().deepCopy();
			column.remove("articles");
			out.add(column);
		}
		r.add("jsonArray", out);
		return r;
	}

	JsonObject expParentColumn(Map<String, String> p) {
		return columnList(p.get("cms_hid"), "columns");
	}

	JsonObject tHosColumn(Map<String, String> p) {
		return columnList(p.get("cms_hid"), "tColumns");
	}

	JsonObject hospitalList(Map<String, String> p) {
		JsonObject r = reply("1", "");
		JsonArray out = new JsonArray();
		for (JsonElement h : seed.getAsJsonArray("hospitals")) {
			JsonObject one = new JsonObject();
			one.addProperty("cms_hid", s(h, "id"));
			one.addProperty("name", s(h, "name"));
			out.add(one);
		}
		r.add("jsonArray", out);
		return r;
	}

	JsonObject wenzhangList(Map<String, String> p) {
		return articleList(columns.get(p.get("typeid")));
	}

	JsonObject physical(Map<String, String> p) {
		return articleList(columns.get(p.get("id")));
	}

	/** the guidance of the member's hospital: to mothers, and about babies once born */
	JsonObject guideSms(Map<String, String> p) {
		JsonObject u = users.get(p.get("id"));
		if (u == null || u.has("visitor")) {
			return reply("0", "用户不存在");
		}
		JsonArray mm = new JsonArray();
		JsonArray bb = new JsonArray();
		for (JsonElement g : hospital(s(u, "hid")).getAsJsonArray("guidance")) {
			if ("m".equals(s(g, "to"))) {
				mm.add(g);
			} else if (!expecting(u)) {
				bb.add(g);
			}
		}
		JsonObject r = reply("1", "");
		r.add("jsonArraym", mm);
		r.add("jsonArrayb", bb);
		return r;
	}
}
