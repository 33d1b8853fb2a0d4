/*
 * Stands in for the calendar app's own server, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on loopback that answers every call of the app's network layer
 * (com.galretro.calendar.helper.Urls) in the envelope its NetworkHandler.ResponeHandler reads:
 * {"Code": 0 for done, else an error code, "Msg": text for the user, "Data": any JSON}.
 * Accounts, tokens, orders and feedback live in memory; news comes from news.txt beside this
 * file; directions and Yi/Ji are worked out with the project's gz.aas calculations (Directions).
 * Payment is billing: nothing here marks a user paid.
 * Started by the start command and the tests: CalendarServer.start(0) returns the base URL.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Answers the app's calls from in-memory state over loopback HTTP. handle sends the root page, any
 * apk/ path, images and news pages straight back. Every other path goes to call, which runs one
 * call method under the server's lock and returns {Code, Msg, Data}; handle then wraps that in the
 * JSON envelope. A call method that throws Missing or UnknownToken gets ERR_PARAM or ERR_TOKEN
 * from call, and any other RuntimeException gets an empty 500. News and notices are read once from
 * news.txt in the constructor, while accounts, tokens, orders and feedback last only as long as
 * the process.
 */
public class CalendarServer {

	static final int OK = 0;
	static final int ERR_PARAM = 1;
	static final int ERR_TOKEN = 2;
	static final int ERR_PASSWORD = 3;
	static final int ERR_ACCOUNT = 4;
	static final int ERR_BIRTHDAY = 5;

	/** the app's latest version */
	private static final int LATEST_VERSION = 1;
	private static final String VIP_PRICE = "12.00";
	private static final int VIP_DAYS = 365;
	private static final int TOKEN_DAYS = 30;
	/** the server's own order-signing key and pay ids (billing stand-in) */
	private static final String SIGN_KEY = "calendar-server-sign-key";
	private static final String ALIPAY_PARTNER = "2088000000000001";
	private static final String WECHAT_APPID = "wxcalendar0000001";
	private static final String WECHAT_PARTNER = "1200000001";

	private static CalendarServer sServer;

	private final HttpServer mHttp;
	private final String mBase;
	private final SecureRandom mRandom = new SecureRandom();
	private final List<Account> mAccounts = new ArrayList<Account>();
	private final Map<String, Order> mOrders = new HashMap<String, Order>();
	private final List<String[]> mFeedback = new ArrayList<String[]>();
	private final List<News> mNews = new ArrayList<News>();
	private final List<String> mNotices = new ArrayList<String>();
	private final Date mStarted = new Date();
	private int mNextId = 1;

	/**
	 * Starts the server once on loopback (port 0: any free port) and returns its base URL; later
	 * calls return the running server's.
	 */
	public static synchronized String start(int port) throws IOException {
		if (sServer == null)
			sServer = new CalendarServer(port);
		return sServer.mBase;
	}

	private CalendarServer(int port) throws IOException {
		loadNews();
		InetAddress loopback = InetAddress.getLoopbackAddress();
		mHttp = HttpServer.create(new InetSocketAddress(loopback, port), 0);
		mHttp.createContext("/", this::handle);
		mHttp.start();
		mBase = "http://" + loopback.getHostAddress() + ":" + mHttp.getAddress().getPort() + "/";
	}

	// ------------------------------------------------------------------ HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if (path.isEmpty()) {
				send(ex, 200, "text/html; charset=utf-8", page("日历", "每日方位、黄历宜忌与资讯。").getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("apk/")) {
				// Any path under apk/ gets the same 64 KB from apk(). Its first byte is 0, not the
				// PK of a ZIP archive, so an Android installer cannot take it as a package.
				send(ex, 200, "application/vnd.android.package-archive", apk());
			} else if (path.equals("logo.png") || path.startsWith("img/")) {
				// Each image path gets a 64x64 PNG of a single colour derived from the path's
				// hash, so one path always shows the same colour but never a real picture. ORing
				// with 0xff000000 forces the alpha byte to 255, so the PNG is always opaque.
				send(ex, 200, "image/png", png(path.hashCode() | 0xff000000));
			} else if (path.startsWith("news/") && path.endsWith(".html")) {
				News n = newsById(path.substring(5, path.length() - 5));
				if (n == null)
					send(ex, 404, "text/plain", new byte[0]);
				else
					send(ex, 200, "text/html; charset=utf-8", page(n.title, n.brief).getBytes(StandardCharsets.UTF_8));
			} else {
				Object[] r;
				synchronized (this) {
					r = call(path, q);
				}
				if (r == null) {
					send(ex, 404, "text/plain", new byte[0]);
				} else {
					Map<String, Object> env = new LinkedHashMap<String, Object>();
					env.put("Code", r[0]);
					env.put("Msg", r[1]);
					env.put("Data", r[2]);
					send(ex, 200, "application/json; charset=utf-8", Json.write(env).getBytes(StandardCharsets.US_ASCII));
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", new byte[0]);
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw == null)
			return q;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return q;
	}

	/** a missing or empty parameter */
	private static class Missing extends RuntimeException {
		Missing(String name) {
			super(name);
		}
	}

	private static String need(Map<String, String> q, String name) {
		String v = q.get(name);
		if (v == null || v.trim().isEmpty())
			throw new Missing(name);
		return v.trim();
	}

	private static int needInt(Map<String, String> q, String name) {
		try {
			return Integer.parseInt(need(q, name));
		} catch (NumberFormatException e) {
			throw new Missing(name);
		}
	}

	private static Object[] answer(int code, String msg, Object data) {
		return new Object[]{code, msg, data};
	}

	/**
	 * {Code, Msg, Data} for one call of the app, null for a path it does not know.
	 */
	private Object[] call(String path, Map<String, String> q) {
		try {
			switch (path) {
			case "init": return init(q);
			case "version": return answer(OK, "", version(q));
			case "yiji": return yiji(q);
			case "news": return news(q);
			case "feedback": return feedback(q);
			case "deleteuser": return deleteUser(q);
			case "ad": return ad(q);
			case "login": return login(q);
			case "authorization": return authorization(q);
			case "register": return register(q);
			case "modifypwd": return modifyPwd(q);
			case "userinfo": return userInfo(q);
			case "modifyuser": return modifyUser(q);
			case "payid": return payId(q);
			case "wechatpayid": return wechatPayId(q);
			case "direction": return direction(q);
			case "weekdirection": return weekDirection(q);
			default: return null;
			}
		} catch (UnknownToken e) {
			return answer(ERR_TOKEN, "用户不存在或登录已过期，请重新登录", null);
		} catch (Missing e) {
			return answer(ERR_PARAM, "缺少参数或参数有误：" + e.getMessage(), null);
		}
	}

	// ------------------------------------------------------------------ calls

	private Object[] init(Map<String, String> q) {
		List<Object> parts = new ArrayList<Object>();
		Account a = byToken(q.get("token"));
		parts.add(part("getuserinfo", a != null ? OK : ERR_TOKEN, a != null ? a.json() : null));
		List<Object> hot = new ArrayList<Object>();
		for (News n : mNews)
			if (n.hot)
				hot.add(n.json(mBase));
		parts.add(part("gethostnews", OK, hot));
		parts.add(part("getversion", OK, version(q)));
		parts.add(part("getnotices", OK, new ArrayList<Object>(mNotices)));
		return answer(OK, "", parts);
	}

	private static Map<String, Object> part(String method, int code, Object data) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("Method", method);
		m.put("Code", code);
		m.put("Data", data);
		return m;
	}

	/**
	 * Type 1 prompted below the latest version, else 4 (none). The latest is LATEST_VERSION unless
	 * the setting calendar.server.latest names a newer one.
	 */
	private Map<String, Object> version(Map<String, String> q) {
		int v = needInt(q, "version");
		// Starting with -Dcalendar.server.latest=2 makes an app at version 1 get Type 1 (an update
		// prompt) with Version and Detail "2.0". The Url it is sent to still serves only the
		// fixed-pattern bytes.
		int latest = Integer.getInteger("calendar.server.latest", LATEST_VERSION);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("Type", v < latest ? 1 : 4);
		String name = latest + ".0";
		m.put("Version", name);
		m.put("Detail", name);
		m.put("Url", mBase + "apk/calendar.apk");
		return m;
	}

	private Object[] yiji(Map<String, String> q) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.setLenient(false);
		try {
			c.set(needInt(q, "year"), needInt(q, "month") - 1, needInt(q, "day"), 12, 0);
			c.getTime();
		} catch (IllegalArgumentException e) {
			throw new Missing("year/month/day");
		}
		String[] yiJi = Directions.yiJi(c);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("Yi", yiJi[0]);
		m.put("Ji", yiJi[1]);
		return answer(OK, "", m);
	}

	/**
	 * No date: the latest days that have news, newest first; a date: that day's news.
	 */
	private Object[] news(Map<String, String> q) {
		int type = needInt(q, "type");
		String date = q.get("date");
		TreeMap<String, List<Object>> days = new TreeMap<String, List<Object>>();
		for (News n : mNews) {
			if (n.type != type)
				continue;
			String day = n.createTime.substring(0, 10).replace('/', '-');
			if (date == null || date.isEmpty() || day.equals(date.trim())) {
				if (!days.containsKey(day))
					days.put(day, new ArrayList<Object>());
				days.get(day).add(n.json(mBase));
			}
		}
		List<Object> groups = new ArrayList<Object>(days.descendingMap().values());
		if (date == null || date.isEmpty())
			groups = groups.subList(0, Math.min(3, groups.size()));
		return answer(OK, "", groups);
	}

	private Object[] feedback(Map<String, String> q) {
		String contact = need(q, "contact");
		Account a = byToken(q.get("token"));
		mFeedback.add(new String[]{a == null ? "" : String.valueOf(a.id), contact, format(new Date())});
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("Id", mFeedback.size());
		return answer(OK, "感谢您的反馈", m);
	}

	private Object[] deleteUser(Map<String, String> q) {
		Account a = account(q);
		mAccounts.remove(a);
		return answer(OK, "注销成功", null);
	}

	/**
	 * The current splash ad, whatever id the app has cached.
	 */
	private Object[] ad(Map<String, String> q) {
		needInt(q, "id");
		Calendar c = Calendar.getInstance();
		c.setTime(mStarted);
		c.add(Calendar.DATE, 30);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("Id", 1);
		// The ad expires 30 days after the server started, not after the request. Its Id is always
		// 1, whatever id the app sends.
		m.put("Expire", new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(c.getTime()));
		m.put("Url", mBase);
		m.put("Image", mBase + "img/ad1.png");
		m.put("Background", "ffffffff");
		return answer(OK, "", m);
	}

	private Object[] login(Map<String, String> q) {
		String account = need(q, "account");
		String pwd = password(q);
		Account a = byAccount(account);
		if (a == null || !a.password.equals(pwd))
			return answer(ERR_PASSWORD, "账号或密码错误", null);
		signIn(a);
		return answer(OK, "登录成功", a.json());
	}

	private Object[] authorization(Map<String, String> q) {
		String key = needInt(q, "platform") + ":" + need(q, "openid");
		Account a = null;
		for (Account x : mAccounts)
			if (key.equals(x.openId))
				a = x;
		if (a == null) {
			a = newAccount();
			a.openId = key;
		}
		signIn(a);
		return answer(OK, "登录成功", a.json());
	}

	/**
	 * An account with an @ is an email, any other a phone number.
	 */
	private Object[] register(Map<String, String> q) {
		String account = need(q, "account");
		String pwd = password(q);
		if (byAccount(account) != null)
			return answer(ERR_ACCOUNT, "该账号已被注册", null);
		Account a = newAccount();
		if (account.contains("@"))
			a.email = account;
		else
			a.phone = account;
		a.password = pwd;
		signIn(a);
		return answer(OK, "注册成功", a.json());
	}

	/**
	 * The birthday must be the account's to the hour.
	 */
	private Object[] modifyPwd(Map<String, String> q) {
		String account = need(q, "account");
		Date birthday = date(need(q, "birthday"), "birthday");
		String pwd = password(q);
		Account a = byAccount(account);
		if (a == null)
			return answer(ERR_ACCOUNT, "账号不存在", null);
		SimpleDateFormat hour = new SimpleDateFormat("yyyy/MM/dd HH", Locale.US);
		if (a.birthday == null || !hour.format(a.birthday).equals(hour.format(birthday)))
			return answer(ERR_BIRTHDAY, "账号与生日不符", null);
		a.password = pwd;
		return answer(OK, "密码已重置，请用新密码登录", null);
	}

	private Object[] userInfo(Map<String, String> q) {
		return answer(OK, "", account(q).json());
	}

	/**
	 * An empty name or birthday, or a sex other than 0 and 1, leaves that field as it is.
	 */
	private Object[] modifyUser(Map<String, String> q) {
		Account a = account(q);
		String name = q.get("name");
		String birthday = q.get("birthday");
		String sex = q.get("sex");
		if (birthday != null && !birthday.trim().isEmpty())
			a.birthday = date(birthday.trim(), "birthday");
		if (name != null && !name.trim().isEmpty())
			a.name = name.trim();
		if ("0".equals(sex) || "1".equals(sex))
			a.sex = Integer.parseInt(sex);
		return answer(OK, "修改成功", a.json());
	}

	private Object[] payId(Map<String, String> q) {
		Order o = order(account(q), "alipay");
		String content = "partner=\"" + ALIPAY_PARTNER + "\"&out_trade_no=\"" + o.tradeNo
				+ "\"&subject=\"VIP\"&body=\"" + VIP_DAYS + "\"&total_fee=\"" + VIP_PRICE
				+ "\"&notify_url=\"" + mBase + "paynotify\"&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("RequestUrl", content + "&sign=\"" + md5(content + SIGN_KEY) + "\"&sign_type=\"MD5\"");
		return answer(OK, "", m);
	}

	/**
	 * The seven fields of a WeChat pay request, signed as WeChat signs them (sorted, &key=, MD5).
	 */
	private Object[] wechatPayId(Map<String, String> q) {
		Order o = order(account(q), "wechat");
		TreeMap<String, Object> m = new TreeMap<String, Object>();
		m.put("appid", WECHAT_APPID);
		m.put("partnerid", WECHAT_PARTNER);
		m.put("prepayid", o.tradeNo);
		m.put("package", "Sign=WXPay");
		m.put("noncestr", hex(16));
		m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : m.entrySet())
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		m.put("sign", md5(sb.append("key=").append(SIGN_KEY).toString()).toUpperCase(Locale.US));
		return answer(OK, "", m);
	}

	private Object[] direction(Map<String, String> q) {
		Date day = date(need(q, "date"), "date");
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		return answer(OK, "", person(q).day(c));
	}

	private Object[] weekDirection(Map<String, String> q) {
		int i = Directions.indexOf(need(q, "direction"));
		if (i < 0)
			return answer(ERR_PARAM, "没有这个事项：" + q.get("direction"), null);
		return answer(OK, "", person(q).week(i, Calendar.getInstance()));
	}

	/**
	 * A signed-in user by token, a guest by birthday and sex.
	 */
	private Directions person(Map<String, String> q) {
		Date birthday;
		int sex;
		String token = q.get("token");
		if (token != null && !token.isEmpty()) {
			Account a = account(q);
			if (a.birthday == null || a.sex < 0)
				throw new Missing("birthday/sex");
			birthday = a.birthday;
			sex = a.sex;
		} else {
			birthday = date(need(q, "birthday"), "birthday");
			sex = needInt(q, "sex");
		}
		Calendar c = Calendar.getInstance();
		c.setTime(birthday);
		return new Directions(c, sex);
	}

	// ------------------------------------------------------------------ store

	private static class Account {
		int id;
		String name = "";
		String email, phone, openId, password, token;
		Date birthday, tokenExpire;
		Date expire;
		// a man until the app sends the user's own, as the app's first-run screen assumes
		int sex = 1;
		int signIns;

		Map<String, Object> json() {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("Id", id);
			m.put("Name", name);
			if (birthday != null)
				m.put("Birthday", format(birthday));
			if (email != null)
				m.put("Email", email);
			if (phone != null)
				m.put("Phone", phone);
			m.put("Token", token);
			m.put("TokenTO", format(tokenExpire));
			m.put("IsPaied", expire.after(new Date()) ? 1 : 0);
			m.put("ExpireTime", format(expire));
			m.put("SexCode", sex);
			m.put("Ranking", sServer.ranking(this));
			m.put("TotalPoint", signIns);
			return m;
		}
	}

	private static class Order {
		String tradeNo;
		int userId;
	}

	private Account newAccount() {
		Account a = new Account();
		a.id = mNextId++;
		// never paid: the VIP time ran out when the account was made
		a.expire = new Date();
		mAccounts.add(a);
		return a;
	}

	private void signIn(Account a) {
		a.token = hex(16);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, TOKEN_DAYS);
		a.tokenExpire = c.getTime();
		a.signIns++;
	}

	/** 1 for the account signed in most often */
	private int ranking(Account a) {
		int rank = 1;
		for (Account x : mAccounts)
			if (x.signIns > a.signIns)
				rank++;
		return rank;
	}

	private Account byToken(String token) {
		if (token == null || token.isEmpty())
			return null;
		for (Account a : mAccounts)
			if (token.equals(a.token) && a.tokenExpire.after(new Date()))
				return a;
		return null;
	}

	/** the token's account; an unknown or expired token is answered with ERR_TOKEN */
	private Account account(Map<String, String> q) {
		Account a = byToken(need(q, "token"));
		if (a == null)
			throw new UnknownToken();
		return a;
	}

	private static class UnknownToken extends RuntimeException {
	}

	private Account byAccount(String account) {
		for (Account a : mAccounts)
			if (account.equals(a.email) || account.equals(a.phone))
				return a;
		return null;
	}

	private Account byId(int id) {
		for (Account a : mAccounts)
			if (a.id == id)
				return a;
		return null;
	}

	private Order order(Account a, String channel) {
		Order o = new Order();
		o.tradeNo = channel + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + hex(4);
		o.userId = a.id;
		mOrders.put(o.tradeNo, o);
		return o;
	}

	/** the password as the app sends it: MD5, 32 hex digits */
	private static String password(Map<String, String> q) {
		String pwd = need(q, "password").toLowerCase(Locale.US);
		if (!pwd.matches("[0-9a-f]{32}"))
			throw new Missing("password");
		return pwd;
	}

	private News newsById(String id) {
		for (News n : mNews)
			if (String.valueOf(n.id).equals(id))
				return n;
		return null;
	}

	private static class News {
		int id, no, type;
		boolean hot;
		String createTime, title, brief, author;

		Map<String, Object> json(String base) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("Id", id);
			m.put("No", no);
			m.put("Hot", hot);
			m.put("Title", title);
			m.put("Brief", brief);
			m.put("Author", author);
			m.put("CreateTime", createTime);
			m.put("Thumbnail", base + "img/news" + id + ".png");
			m.put("Background", base + "img/newsbg" + id + ".png");
			m.put("Html", base + "news/" + id + ".html");
			return m;
		}
	}

	/**
	 * news.txt: tab-separated lines "news id no type hot createTime title brief author" and
	 * "notice text"; # starts a comment.
	 */
	private void loadNews() throws IOException {
		for (String line : Files.readAllLines(dataFile("news.txt").toPath(), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\t");
			if (f[0].equals("notice")) {
				mNotices.add(f[1]);
			} else if (f[0].equals("news")) {
				News n = new News();
				n.id = Integer.parseInt(f[1]);
				n.no = Integer.parseInt(f[2]);
				n.type = Integer.parseInt(f[3]);
				n.hot = Boolean.parseBoolean(f[4]);
				n.createTime = f[5];
				n.title = f[6];
				n.brief = f[7];
				n.author = f[8];
				mNews.add(n);
			}
		}
	}

	/**
	 * stubs/server/name under the working directory or above the build's class folder.
	 */
	private static File dataFile(String name) throws IOException {
		File f = new File("stubs/server", name);
		if (f.isFile())
			return f;
		try {
			File classes = new File(CalendarServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			for (File dir = classes; dir != null; dir = dir.getParentFile()) {
				f = new File(dir, "stubs/server/" + name);
				if (f.isFile())
					return f;
			}
		} catch (Exception e) {
			// no code source: fall through
		}
		throw new IOException("no data file stubs/server/" + name);
	}

	// ------------------------------------------------------------------ helpers

	private static String format(Date date) {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(date);
	}

	/** a date as the app writes it: yyyy/MM/dd with HH:mm[:ss] or alone */
	private static Date date(String text, String name) {
		for (String p : new String[]{"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyy-MM-dd"}) {
			SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
			f.setLenient(false);
			java.text.ParsePosition pos = new java.text.ParsePosition(0);
			Date d = f.parse(text, pos);
			if (d != null && pos.getIndex() == text.length())
				return d;
		}
		throw new Missing(name);
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		mRandom.nextBytes(b);
		return toHex(b);
	}

	private static String md5(String text) {
		try {
			return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String toHex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b)
			sb.append(String.format("%02x", x));
		return sb.toString();
	}

	/** the download of the latest version: 64 KB of a fixed pattern */
	private static byte[] apk() {
		byte[] b = new byte[64 * 1024];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) (i * 31 + i / 256);
		return b;
	}

	private static String page(String title, String text) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1><p>" + text + "</p></body></html>";
	}

	/** a 64x64 PNG of one colour */
	private static byte[] png(int argb) throws IOException {
		int size = 64;
		byte[] raw = new byte[size * (1 + size * 4)];
		for (int y = 0, p = 0; y < size; y++) {
			raw[p++] = 0;
			for (int x = 0; x < size; x++) {
				raw[p++] = (byte) (argb >> 16);
				raw[p++] = (byte) (argb >> 8);
				raw[p++] = (byte) argb;
				raw[p++] = (byte) (argb >>> 24);
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!deflater.finished())
			z.write(buf, 0, deflater.deflate(buf));
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 6)
				.put((byte) 0).put((byte) 0).put((byte) 0);
		chunk(out, "IHDR", ihdr.array());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	/**
	 * JSON text in ASCII only (other characters as \\u escapes), because the app reads GET bodies
	 * as GB2312. Maps, lists, strings, numbers, booleans and null.
	 */
	static class Json {
		static String write(Object v) {
			StringBuilder sb = new StringBuilder();
			write(sb, v);
			return sb.toString();
		}

		private static void write(StringBuilder sb, Object v) {
			if (v == null) {
				sb.append("null");
			} else if (v instanceof Map) {
				sb.append('{');
				boolean first = true;
				for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
					sb.append(first ? "" : ",");
					first = false;
					string(sb, String.valueOf(e.getKey()));
					sb.append(':');
					write(sb, e.getValue());
				}
				sb.append('}');
			} else if (v instanceof Collection) {
				sb.append('[');
				boolean first = true;
				for (Object o : (Collection<?>) v) {
					sb.append(first ? "" : ",");
					first = false;
					write(sb, o);
				}
				sb.append(']');
			} else if (v instanceof Number || v instanceof Boolean) {
				sb.append(v);
			} else {
				string(sb, String.valueOf(v));
			}
		}

		private static void string(StringBuilder sb, String s) {
			sb.append('"');
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				if (c == '"' || c == '\\')
					sb.append('\\').append(c);
				else if (c < 0x20 || c > 0x7e)
					sb.append(String.format("\\u%04x", (int) c));
				else
					sb.append(c);
			}
			sb.append('"');
		}
	}
}
