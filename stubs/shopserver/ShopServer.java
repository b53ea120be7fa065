package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the shop's backend server: the customer API (`/appapi_v6/customer_common/*` and
 * `/appapi_v6/customer_security/*`), the private storage token and upload, the image and CDN hosts,
 * the APK download and the H5 pages. One in-memory state seeded from shop.json beside this file;
 * every answer is computed from it. The app reaches it through the JVM proxy settings that
 * {@link #start()} sets, so the host names in the app stay as they are. SMS codes are written to
 * System.out and {@link #smsLog()} (the SMS gateway's stand-in).
 */
public class ShopServer implements HttpHandler {

	static final String COMMON = "/appapi_v6/customer_common/";
	static final String SECURITY = "/appapi_v6/customer_security/";
	static final String TOKEN_PATH = "/appapi_v4/shop_common/get_private_storage_token";
	/** Upload of a file with a storage token: http://upload.shop-demo.example/upload (any host). */
	static final String UPLOAD_PATH = "/upload";
	static final String CDN_HOST = "cdn.example";
	static final String IMAGE_HOST = "img.shop-demo.example";
	static final String H5_URL = "http://app.shop.example";
	/** Unpaid online orders and unpaid group shippings time out after this many seconds. */
	static final long PAY_TIMEOUT = 20 * 60;

	private static ShopServer instance;

	private final HttpServer http;
	private final Random random = new Random();
	private JSONObject state;
	private final List<JSONObject> smsLog = new ArrayList<JSONObject>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Set<String> storageTokens = new HashSet<String>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	/** Starts the server once per JVM and points the JVM's HTTP proxy at it; returns it. */
	public static synchronized ShopServer start() {
		if (instance == null) {
			try {
				HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				instance = new ShopServer(http);
				http.createContext("/", instance);
				http.start();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(instance.port()));
		return instance;
	}

	private ShopServer(HttpServer http) {
		this.http = http;
		reset();
	}

	// ====================================================================
	// what tests read
	// ====================================================================

	public int port() {
		return http.getAddress().getPort();
	}

	/** Back to the seeded state: drops orders, groups, logins, SMS codes and uploads. */
	public synchronized void reset() {
		state = JSON.parseObject(new String(read(ShopServer.class.getResourceAsStream("shop.json")),
				StandardCharsets.UTF_8), Feature.OrderedField);
		JSONObject defaults = state.getJSONObject("product_defaults");
		for (JSONObject p : list("products")) {
			for (String k : defaults.keySet()) {
				p.putIfAbsent(k, defaults.get(k));
			}
			JSONObject category = row("categories", "category_id", p.getString("category_id"));
			p.put("product_category_id", category.get("category_id"));
			p.put("category_name", category.get("category_name"));
			p.put("parent_id", category.get("parent_id"));
			p.put("sId", category.get("sId"));
		}
		for (JSONObject g : list("group_products")) {
			for (JSONObject level : objects(g.getJSONArray("level"))) {
				level.put("product_id", g.get("product_id"));
			}
		}
		smsLog.clear();
		smsCodes.clear();
		storageTokens.clear();
		files.clear();
	}

	/** The whole live state (the tables of shop.json plus orders, groups, shippings, records). */
	public JSONObject state() {
		return state;
	}

	public synchronized List<JSONObject> orders() {
		return list("orders");
	}

	public synchronized List<JSONObject> addresses() {
		return list("addresses");
	}

	/** The account of a phone (token, face, bank account, md5 of the withdrawal password), or null. */
	public synchronized JSONObject customer(String cTel) {
		return row("customers", "cTel", cTel);
	}

	/** Withdrawals, as account_detail shows them (type 2). */
	public synchronized List<JSONObject> records() {
		return list("records");
	}

	/** The shares reported: {name (finish_share or finish_group_share), cTel, province, city}. */
	public synchronized List<JSONObject> shares() {
		return list("shares");
	}

	/** The SMS messages sent: {cTel, code, text}. */
	public synchronized List<JSONObject> smsLog() {
		return new ArrayList<JSONObject>(smsLog);
	}

	// ====================================================================
	// HTTP
	// ====================================================================

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getPath();
			String host = uri.getHost() != null ? uri.getHost()
					: String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":.*", "");
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] body = read(ex.getRequestBody());
			if (path.startsWith(COMMON) || path.startsWith(SECURITY)) {
				json(ex, 200, api(path, params(uri.getRawQuery(), type == null || !type.startsWith("multipart/")
						? new String(body, StandardCharsets.UTF_8) : null)));
			} else if (path.equals(TOKEN_PATH)) {
				String token = UUID.randomUUID().toString().replace("-", "");
				storageTokens.add(token);
				json(ex, 200, envelope("0", "0", "ok", obj("token", token)));
			} else if (path.equals(UPLOAD_PATH)) {
				upload(ex, uri.getRawQuery(), type, body);
			} else if (path.endsWith(".apk")) {
				// The body is one short text line, not the ZIP archive a real APK is, so nothing
				// can install it; only the version code written in it can be checked.
				send(ex, 200, "application/vnd.android.package-archive",
						("fruituser " + state.getJSONObject("version").getString("version_code")).getBytes(StandardCharsets.UTF_8));
			} else if (host.equals(CDN_HOST) && files.containsKey(path.substring(1))) {
				byte[] file = files.get(path.substring(1));
				send(ex, 200, file.length > 0 && file[0] == (byte) 0x89 ? "image/png" : "image/jpeg", file);
			} else if (host.equals(CDN_HOST) || host.equals(IMAGE_HOST) || path.toLowerCase(Locale.US).matches(".*\\.(png|jpe?g|gif)")) {
				send(ex, 200, "image/png", png(0x808080 | (path.hashCode() & 0x7f7f7f)));
			} else {
				String title = state.getJSONObject("pages").getString(path);
				title = title == null ? "鲜果小站" : title;
				send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
						+ "</title></head><body><h3>" + title + "</h3><p>" + host + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	/** Query string and form body merged; a name without '=' counts as empty. */
	private static Map<String, String> params(String query, String form) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		for (String s : new String[] { query, form }) {
			if (s == null) {
				continue;
			}
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				if (!pair.isEmpty()) {
					p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
							i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return p;
	}

	private static void json(HttpExchange ex, int status, JSONObject o) throws IOException {
		send(ex, status, "application/json; charset=utf-8",
				JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * Stores a file under a key with a token from get_private_storage_token: multipart/form-data with
	 * the fields token, key (optional) and file, or the raw file as the body with token and key in the
	 * query string. Answers {"key","hash"}; the file is then served at http://cdn.example/&lt;key&gt;.
	 */
	private void upload(HttpExchange ex, String query, String type, byte[] body) throws IOException {
		Map<String, String> p = params(query, null);
		byte[] file = body;
		if (type != null && type.startsWith("multipart/form-data")) {
			String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
			String all = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
				int head = part.indexOf("\r\n\r\n");
				if (head < 0 || !part.substring(0, head).contains("name=\"")) {
					continue;
				}
				String name = part.substring(part.indexOf("name=\"") + 6);
				name = name.substring(0, name.indexOf('"'));
				String value = part.substring(head + 4, part.length() - 2);
				if (name.equals("file")) {
					file = value.getBytes(StandardCharsets.ISO_8859_1);
				} else {
					p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				}
			}
		}
		if (!storageTokens.contains(p.get("token"))) {
			json(ex, 401, obj("error", "invalid token"));
			return;
		}
		String hash = md5(file);
		String key = empty(p.get("key")) ? hash : p.get("key");
		files.put(key, file);
		json(ex, 200, obj("key", key, "hash", hash));
	}

	// ====================================================================
	// the API
	// ====================================================================

	/** A failure answer: error_flag 1 with a result code and a message the app shows. */
	static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	private JSONObject api(String path, Map<String, String> p) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		try {
			expire();
			JSONObject c = null;
			if (path.startsWith(SECURITY)) {
				c = customer(p.get("cTel"));
				if (c == null || empty(p.get("uToken")) || !p.get("uToken").equals(c.getString("uToken"))) {
					return envelope("1", "ERR-CUS-0005", "安全验证不通过!", null);
				}
			}
			return envelope("0", "0", "ok", call(name, p, c));
		} catch (Fail f) {
			return envelope("1", f.code, f.getMessage(), null);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return envelope("1", "ERR-CUS-0001", "参数错误", null);
		}
	}

	private Object call(String name, Map<String, String> p, JSONObject c) {
		String sId = p.get("sId");
		switch (name) {
		// login and account
		case "send_sms_code":
			return sendSmsCode(p.get("cTel"));
		case "check_sms_code":
			return login(p);
		case "update_customer_info":
			c.put("face", p.get("face").startsWith("http") ? p.get("face") : "http://" + CDN_HOST + "/" + p.get("face"));
			return obj("face", c.get("face"));
		case "get_version":
			return obj("list", state.getJSONObject("version"));
		// home, catalogue, promotions, shop
		case "get_banners":
			return obj("list", ((JSONObject) state.getJSONObject("banners").clone()).fluentPut("time", String.valueOf(now())));
		case "get_near_shop_product":
			return obj("list", home(p));
		case "get_category_list":
			JSONArray roots = new JSONArray();
			for (JSONObject root : list("roots")) {
				roots.add(obj("parent_id", root.get("parent_id"), "name", root.get("name"),
						"categorys", categories(sId, root.getString("parent_id"))));
			}
			return obj("list", roots);
		case "get_shop_product_category":
			return obj("list", categories(sId, p.get("rId")));
		case "get_shop_product":
			return obj("list", products(sId, p.get("rId")));
		case "search_result":
			List<JSONObject> found = new ArrayList<JSONObject>();
			String q = p.get("q") == null ? "" : p.get("q").toLowerCase(Locale.ROOT);
			for (JSONObject product : products(sId, null)) {
				if ((product.getString("product_name") + " " + product.getString("description")).toLowerCase(Locale.ROOT).contains(q)) {
					found.add(product);
				}
			}
			return obj("list", found);
		case "get_time_shopping":
			return obj("list", obj("time", String.valueOf(now()), "am", promoted(sId, "2", "am"), "pm", promoted(sId, "2", "pm")));
		case "get_selling":
			return obj("list", obj("banner", state.getJSONObject("banners").getJSONObject("clients").get("sale_banner"),
					"second_half", promoted(sId, "1", null)));
		case "get_shop_info":
			return obj("list", need(shop(sId), "店铺"));
		case "get_shop_evaluation":
			return obj("list", where("evaluations", "sId", sId));
		case "get_product_evaluation":
			List<JSONObject> comments = new ArrayList<JSONObject>();
			for (JSONObject e : where("evaluations", "sId", sId)) {
				if (e.getJSONArray("products").contains(p.get("pId"))) {
					comments.add(obj("product_name", row("products", "product_id", p.get("pId")).get("product_name"),
							"cTel", e.get("cTel"), "comment1", e.get("comment1"), "time", e.get("time"),
							"customer_comment", e.get("customer_comment")));
				}
			}
			return obj("list", comments);
		// addresses
		case "get_address_list":
			List<JSONObject> addresses = where("addresses", "cId", c.getString("cId"));
			Collections.sort(addresses, Comparator.comparing((JSONObject a) -> !"1".equals(a.getString("ismain"))));
			return obj("list", addresses);
		case "update_address":
			return updateAddress(p, c);
		case "remove_address":
			JSONObject removed = need(address(c, p.get("id")), "收货地址");
			state.getJSONArray("addresses").remove(removed);
			List<JSONObject> rest = where("addresses", "cId", c.getString("cId"));
			if ("1".equals(removed.getString("ismain")) && !rest.isEmpty()) {
				rest.get(0).put("ismain", "1");
			}
			return new JSONObject();
		// coupons and first-order reduction
		case "get_coupon_list":
			return obj("list", where("coupons", "cId", c.getString("cId")));
		case "get_valid_coupons":
			List<JSONObject> valid = new ArrayList<JSONObject>();
			for (JSONObject coupon : where("coupons", "cId", c.getString("cId"))) {
				if (usable(coupon, sId) && num(coupon.getString("amount_min")) <= num(p.get("amount_total"))) {
					valid.add(coupon);
				}
			}
			return obj("list", valid);
		case "get_shop_coupon_list":
			JSONObject shop = need(shop(sId), "店铺");
			List<JSONObject> coupons = new ArrayList<JSONObject>();
			for (JSONObject t : where("coupon_templates", "sId", sId)) {
				JSONObject claimed = claimed(c, t.getString("coupon_id"));
				coupons.add(((JSONObject) t.clone()).fluentPut("customer_coupon_id", claimed == null ? "" : claimed.get("customer_coupon_id")));
			}
			return obj("shop", obj("sId", sId, "shopName", shop.get("shopName")), "coupons", coupons);
		case "get_shop_coupon":
			JSONObject template = need(row("coupon_templates", "coupon_id", p.get("coupon_id")), "优惠券");
			if (claimed(c, template.getString("coupon_id")) != null) {
				throw new Fail("ERR-CUS-0006", "已领取");
			}
			long now = now();
			add("coupons", obj("customer_coupon_id", nextId("coupons", "customer_coupon_id"), "coupon_id", template.get("coupon_id"),
					"cId", c.get("cId"), "sId", template.get("sId"), "discount", template.get("discount"),
					"amount_min", template.get("amount_min"), "start_datetime", date(now),
					"end_datetime", date(now + 86400L * template.getIntValue("active_days")), "use_flag", "0",
					"description", template.get("description")));
			return new JSONObject();
		case "get_first_minus":
			return obj("minus", firstMinus(shop(sId), c));
		// orders
		case "create_order":
			return createOrder(p, c);
		case "get_order_list":
			List<JSONObject> orders = where("orders", "cId", c.getString("cId"));
			Collections.reverse(orders);
			return obj("list", orders);
		case "get_order_info":
			return order(c, p.get("oId"));
		case "cancel_order":
			JSONObject cancelled = order(c, p.get("oId"));
			require(cancelled, "status", "2", "订单当前状态不能取消");
			cancelled.put("status", "4");
			cancelled.put("refuse_reason", str(p.get("refuse_reason")));
			JSONObject used = row("coupons", "customer_coupon_id", cancelled.getString("coupon_id"));
			if (used != null) {
				used.put("use_flag", "0");
			}
			return new JSONObject();
		case "mono_received":
			JSONObject received = order(c, p.get("oId"));
			require(received, "status", "8", "订单尚未发货");
			received.put("status", "3");
			received.put("completeTime", String.valueOf(now()));
			return new JSONObject();
		case "customer_evaluate":
			JSONObject evaluated = order(c, p.get("oId"));
			require(evaluated, "status", "3", "订单尚未完成");
			require(evaluated, "comment", "0", "订单已评价");
			JSONArray ids = new JSONArray();
			for (JSONObject line : objects(evaluated.getJSONArray("product_list"))) {
				ids.add(line.getString("product_id"));
			}
			add("evaluations", obj("oId", evaluated.get("oId"), "sId", evaluated.get("sId"), "cTel", c.get("cTel"),
					"face", str(c.getString("face")), "comment1", p.get("comment1"), "comment2", p.get("comment2"),
					"comment3", p.get("comment3"), "customer_comment", str(p.get("customer_comment")),
					"time", String.valueOf(now()), "products", ids));
			evaluated.put("comment", "1");
			return new JSONObject();
		// group buying
		case "get_group_index":
			List<JSONObject> index = new ArrayList<JSONObject>();
			for (JSONObject g : list("group_products")) {
				if (empty(sId) || sId.equals(g.getString("sId"))) {
					index.add(groupProduct(g));
				}
			}
			return obj("list", index);
		case "get_group_product":
			return groupProduct(need(row("group_products", "product_id", p.get("id")), "拼团商品"));
		case "get_group_rules":
			return state.getString("group_rules");
		case "get_join_group_list":
			JSONObject product = groupProduct(need(row("group_products", "product_id", p.get("product_id")), "拼团商品"));
			JSONArray joins = new JSONArray();
			for (JSONObject g : openGroups(product.getString("product_id"))) {
				joins.add(obj("order_group_id", g.get("order_group_id"), "sId", g.get("sId"), "product_id", g.get("product_id"),
						"product_name", product.get("product_name"), "product_unit", product.get("product_unit"),
						"image1", product.get("image1"), "amount_total", g.get("unit_price"), "unit_price", g.get("unit_price"),
						"org_price", product.get("org_price"), "product_num", "1", "start_time", g.get("start_time"),
						"end_time", g.get("end_time"), "group_status", g.get("group_status"), "group_limit", g.get("group_limit"),
						"join_num", String.valueOf(paid(g).size()), "doyen", g.get("doyen")));
			}
			product.put("join_list", joins);
			return obj("list", product);
		case "create_group":
			return createGroup(p, c);
		case "join_group":
			JSONObject group = need(row("groups", "order_group_id", p.get("order_group_id")), "拼团");
			if (!"1".equals(group.getString("group_status")) || members(group).size() >= group.getIntValue("group_limit")) {
				throw new Fail("ERR-CUS-0004", "该团已满或已结束");
			}
			for (JSONObject s : members(group)) {
				if (s.getString("cId").equals(c.getString("cId"))) {
					throw new Fail("ERR-CUS-0004", "您已参加该团");
				}
			}
			return shipping(group, c, need(address(c, p.get("address_id")), "收货地址"));
		case "get_group_list":
			List<JSONObject> groupOrders = new ArrayList<JSONObject>();
			for (JSONObject s : where("shippings", "cId", c.getString("cId"))) {
				groupOrders.add(0, groupOrder(s));
			}
			return obj("list", groupOrders);
		case "get_group_info":
			JSONObject own = groupShipping(c, p.get("id"));
			JSONObject ownGroup = row("groups", "order_group_id", own.getString("order_group_id"));
			JSONArray shippings = new JSONArray();
			for (JSONObject s : paid(ownGroup)) {
				shippings.add(obj("cTel", mask(s.getString("cTel")), "face", s.get("face"), "order_time", s.get("order_time"),
						"shipping_status", s.get("shipping_status"),
						"doyen", s.getString("cId").equals(ownGroup.getString("cId")) ? "1" : "0"));
			}
			return obj("order", groupOrder(own), "group_code", shop(ownGroup.getString("sId")).get("group_code"),
					"order_shippings", shippings);
		case "get_group_link":
			JSONObject linked = need(row("groups", "order_group_id", p.get("order_group_id")), "拼团");
			JSONObject linkedProduct = row("group_products", "product_id", linked.getString("product_id"));
			return obj("share_title", "还差" + (linked.getIntValue("group_limit") - paid(linked).size()) + "人成团，一起拼"
					+ linkedProduct.getString("product_name"), "share_icon", linkedProduct.get("image1"),
					"share_desc", linked.get("group_limit") + "人团 ¥" + linked.get("unit_price") + "，原价¥" + linkedProduct.get("org_price"),
					"share_link", H5_URL + "/mall_v5/home/group_share?order_group_id=" + linked.get("order_group_id"));
		case "get_group_list_link":
			return ((JSONObject) state.getJSONObject("share").clone()).fluentPut("share_link",
					H5_URL + "/mall_v5/home/activity_share?cTel=" + str(p.get("cTel")));
		case "group_received":
			JSONObject delivered = groupShipping(c, p.get("order_shipping_id"));
			JSONObject deliveredGroup = row("groups", "order_group_id", delivered.getString("order_group_id"));
			require(delivered, "shipping_status", "2", "订单当前状态不能确认收货");
			require(deliveredGroup, "group_status", "4", "拼团商品尚未发货");
			delivered.put("shipping_status", "5");
			boolean all = true;
			for (JSONObject s : paid(deliveredGroup)) {
				all &= "5".equals(s.getString("shipping_status"));
			}
			if (all) {
				deliveredGroup.put("group_status", "5");
			}
			return new JSONObject();
		case "finish_share":
		case "finish_group_share":
			add("shares", obj("name", name, "cTel", p.get("cTel"), "province", str(p.get("province")), "city", str(p.get("city"))));
			return new JSONObject();
		// wallet
		case "get_account":
			return wallet(c);
		case "set_account":
			bank(c, p);
			c.put("apply_passwd", p.get("apply_passwd"));
			c.put("account_flag", "1");
			return new JSONObject();
		case "update_account":
			require(c, "account_flag", "1", "请先设置提现账户");
			bank(c, p);
			return new JSONObject();
		case "update_apply_passwd":
			if (empty(c.getString("apply_passwd")) || !c.getString("apply_passwd").equals(p.get("old_apply_passwd"))) {
				throw new Fail("ERR-CUS-0007", "原提现密码错误");
			}
			c.put("apply_passwd", p.get("apply_passwd"));
			return new JSONObject();
		case "get_bank_list":
			return obj("list", state.getJSONArray("banks"));
		case "cash":
			require(c, "account_flag", "1", "请先设置提现账户");
			if (!str(c.getString("apply_passwd")).equals(p.get("apply_passwd"))) {
				throw new Fail("ERR-CUS-0007", "提现密码错误");
			}
			double amount = num(p.get("amount"));
			if (amount <= 0 || amount > num(wallet(c).getString("could_apply"))) {
				throw new Fail("ERR-CUS-0008", "可提现金额不足");
			}
			add("records", obj("cId", c.get("cId"), "type", "2", "status", "1", "code", c.get("bank_account"),
					"create_datetime", date(now()), "amount", money(amount)));
			return new JSONObject();
		case "rebate_detail":
			List<JSONObject> rebates = newestFirst(where("rebates", "cId", c.getString("cId")));
			double total = 0;
			for (JSONObject r : rebates) {
				total += num(r.getString("amount"));
			}
			return obj("track_count", String.valueOf(rebates.size()), "track_amount", money(total), "list", page(rebates, p));
		case "account_detail":
			List<JSONObject> records = where("records", "cId", c.getString("cId"));
			for (JSONObject r : where("rebates", "cId", c.getString("cId"))) {
				records.add(((JSONObject) r.clone()).fluentPut("type", "1").fluentPut("status", "2"));
			}
			return obj("list", page(newestFirst(records), p));
		default:
			throw new Fail("ERR-CUS-0404", "接口不存在");
		}
	}

	// ====================================================================
	// login
	// ====================================================================

	private Object sendSmsCode(String cTel) {
		if (cTel == null || !cTel.matches("1\\d{10}")) {
			throw new Fail("ERR-CUS-0001", "手机号码格式不正确");
		}
		String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
		smsCodes.put(cTel, code);
		String text = "【鲜果小站】您的验证码是" + code + "，请勿泄露。";
		smsLog.add(obj("cTel", cTel, "code", code, "text", text));
		System.out.println("[shop server] SMS to " + cTel + ": " + text);
		return new JSONObject();
	}

	/** Accepts only the last code sent to the phone; makes the account if new and a new token. */
	private Object login(Map<String, String> p) {
		String cTel = p.get("cTel");
		if (empty(cTel) || !smsCodes.containsKey(cTel) || !smsCodes.get(cTel).equals(p.get("code"))) {
			throw new Fail("ERR-CUS-0002", "验证码错误");
		}
		smsCodes.remove(cTel);
		JSONObject c = customer(cTel);
		if (c == null) {
			c = add("customers", obj("cId", nextId("customers", "cId"), "cTel", cTel, "face", "", "account_flag", "0"));
		}
		for (String k : new String[] { "deviceType", "deviceToken", "channelId", "userId", "app_version", "province", "city" }) {
			c.put(k, str(p.get(k)));
		}
		c.put("uToken", UUID.randomUUID().toString().replace("-", ""));
		return obj("cId", c.get("cId"), "cTel", cTel, "uToken", c.get("uToken"), "face", c.get("face"));
	}

	// ====================================================================
	// shop and catalogue
	// ====================================================================

	private JSONObject shop(String sId) {
		return row("shops", "sId", sId);
	}

	/** The nearest shop that delivers to (lat, lng), with its products in the four root groups. */
	private JSONObject home(Map<String, String> p) {
		JSONObject shop = null;
		double best = Double.MAX_VALUE;
		for (JSONObject s : list("shops")) {
			double d = distance(s.getString("addX"), s.getString("addY"), p.get("lat"), p.get("lng"));
			if (d <= num(s.getString("push_radius")) && d < best) {
				shop = s;
				best = d;
			}
		}
		JSONObject home = new JSONObject(true);
		if (shop != null) {
			home.putAll(shop);
			home.put("distance", String.valueOf(Math.round(best)));
			home.put("time", String.valueOf(now()));
			List<JSONObject> recommend = new ArrayList<JSONObject>();
			for (JSONObject product : products(shop.getString("sId"), null)) {
				if ("1".equals(product.getString("recommend"))) {
					recommend.add(product);
				}
			}
			home.put("recommend", recommend);
		}
		int coupons = 0;
		JSONObject c = row("customers", "cId", p.get("cId"));
		for (JSONObject coupon : c == null || shop == null ? new ArrayList<JSONObject>() : where("coupons", "cId", c.getString("cId"))) {
			coupons += usable(coupon, shop.getString("sId")) ? 1 : 0;
		}
		home.put("coupon_num", String.valueOf(coupons));
		JSONArray roots = new JSONArray();
		for (JSONObject root : list("roots")) {
			roots.add(obj("parent_id", root.get("parent_id"), "category_name", root.get("name"),
					"products", shop == null ? new JSONArray() : products(shop.getString("sId"), root.getString("parent_id"))));
		}
		home.put("root_products", roots);
		return home;
	}

	/** Sub-categories of a root in the shop, with the count of products on sale in each. */
	private List<JSONObject> categories(String sId, String rId) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject category : sorted("categories")) {
			if (category.getString("sId").equals(sId) && category.getString("parent_id").equals(rId)) {
				result.add(((JSONObject) category.clone()).fluentPut("product_num",
						String.valueOf(where("products", "category_id", category.getString("category_id")).stream()
								.filter(x -> "1".equals(x.getString("status"))).count())));
			}
		}
		return result;
	}

	/** Products on sale in the shop (of one root, or all when rId is null), in category order. */
	private List<JSONObject> products(String sId, String rId) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject category : sorted("categories")) {
			if (category.getString("sId").equals(sId) && (rId == null || category.getString("parent_id").equals(rId))) {
				List<JSONObject> products = where("products", "category_id", category.getString("category_id"));
				products.removeIf(x -> !"1".equals(x.getString("status")));
				products.sort(Comparator.comparingDouble(x -> num(x.getString("sort_id"))));
				result.addAll(products);
			}
		}
		return result;
	}

	/** Products with a promote_type (1 second one half price, 2 time price) and, for 2, a slot. */
	private List<JSONObject> promoted(String sId, String promoteType, String slot) {
		List<JSONObject> result = products(sId, null);
		result.removeIf(x -> !promoteType.equals(x.getString("promote_type")) || slot != null && !slot.equals(x.getString("flash_slot")));
		return result;
	}

	private List<JSONObject> sorted(String table) {
		List<JSONObject> rows = list(table);
		rows.sort(Comparator.comparing((JSONObject x) -> x.getString("parent_id")).thenComparingDouble(x -> num(x.getString("sort_id"))));
		return rows;
	}

	// ====================================================================
	// addresses, coupons, orders
	// ====================================================================

	private JSONObject address(JSONObject c, String id) {
		JSONObject a = row("addresses", "id", id);
		return a != null && a.getString("cId").equals(c.getString("cId")) ? a : null;
	}

	private Object updateAddress(Map<String, String> p, JSONObject c) {
		if (empty(p.get("truename")) || empty(p.get("tel")) || empty(p.get("address"))) {
			throw new Fail("ERR-CUS-0001", "请填写完整的收货信息");
		}
		JSONObject a;
		if (empty(p.get("id"))) {
			a = add("addresses", obj("id", nextId("addresses", "id"), "cId", c.get("cId")));
		} else {
			a = need(address(c, p.get("id")), "收货地址");
		}
		for (String k : new String[] { "province", "city", "town", "address", "addX", "addY", "truename", "ismain" }) {
			a.put(k, str(p.get(k)));
		}
		a.put("cTel", p.get("tel"));
		if (!"1".equals(a.getString("ismain"))) {
			a.put("ismain", "0");
		} else {
			for (JSONObject other : where("addresses", "cId", c.getString("cId"))) {
				if (other != a) {
					other.put("ismain", "0");
				}
			}
		}
		return obj("id", a.get("id"));
	}

	/** Unused, not expired, and of this shop or of every shop. */
	private static boolean usable(JSONObject coupon, String sId) {
		return "0".equals(coupon.getString("use_flag")) && coupon.getString("end_datetime").compareTo(date(now())) > 0
				&& (empty(coupon.getString("sId")) || coupon.getString("sId").equals(sId));
	}

	private JSONObject claimed(JSONObject c, String couponId) {
		for (JSONObject coupon : where("coupons", "cId", c.getString("cId"))) {
			if (coupon.getString("coupon_id").equals(couponId)) {
				return coupon;
			}
		}
		return null;
	}

	/** The shop's first-order reduction while it runs and the customer has no order that stands. */
	private JSONObject firstMinus(JSONObject shop, JSONObject c) {
		JSONObject rule = shop == null ? null : shop.getJSONObject("first_minus");
		String today = date(now());
		if (rule == null || !"1".equals(rule.getString("open_flag")) || today.compareTo(rule.getString("start_datetime")) < 0
				|| today.compareTo(rule.getString("end_datetime")) > 0) {
			return null;
		}
		for (JSONObject o : where("orders", "cId", c.getString("cId"))) {
			if (!"4".equals(o.getString("status")) && !"6".equals(o.getString("status")) && !"7".equals(o.getString("status"))) {
				return null;
			}
		}
		return rule;
	}

	/**
	 * Prices the cart (the products and supermarkets JSON strings, {"pos":{product_id, product_num, ...}})
	 * from the stored products: promote_type 1 takes half a unit off from two on, 2 sells at time_price
	 * from the flash stock; adds the delivery price, takes off the voucher or the first-order reduction.
	 */
	private Object createOrder(Map<String, String> p, JSONObject c) {
		JSONObject shop = need(shop(p.get("sId")), "店铺");
		JSONObject address = need(address(c, p.get("address_id")), "收货地址");
		JSONArray lines = new JSONArray();
		Map<JSONObject, Integer> flash = new IdentityHashMap<JSONObject, Integer>();
		double goods = 0;
		for (String cart : new String[] { p.get("products"), p.get("supermarkets") }) {
			for (Object value : empty(cart) ? Collections.emptyList() : JSON.parseObject(cart).values()) {
				JSONObject item = (JSONObject) value;
				JSONObject product = row("products", "product_id", item.getString("product_id"));
				int n = item.getIntValue("product_num");
				String type = product == null ? "" : product.getString("promote_type");
				if (product == null || !product.getString("sId").equals(shop.getString("sId")) || !"1".equals(product.getString("status"))
						|| n < 1 || "2".equals(type) && flash.merge(product, n, Integer::sum) > product.getIntValue("product_buy_stock")) {
					throw new Fail("ERR-CUS-0042", "购物车商品已失效");
				}
				double price = num(product.getString("unit_price"));
				double total = "2".equals(type) ? n * num(product.getString("time_price"))
						: "1".equals(type) && n >= 2 ? n * price - price / 2 : n * price;
				goods += total;
				lines.add(obj("product_id", product.get("product_id"), "product_name", product.get("product_name"),
						"product_num", String.valueOf(n), "total_price", money(total), "parent_id", product.get("parent_id")));
			}
		}
		if (lines.isEmpty()) {
			throw new Fail("ERR-CUS-0042", "购物车商品已失效");
		}
		if (goods < num(shop.getString("start_price"))) {
			throw new Fail("ERR-CUS-0041", "未达到起送价" + shop.getString("start_price") + "元");
		}
		double discount = 0;
		JSONObject coupon = null;
		if (!empty(p.get("coupon_id"))) {
			coupon = row("coupons", "customer_coupon_id", p.get("coupon_id"));
			if (coupon == null || !coupon.getString("cId").equals(c.getString("cId")) || !usable(coupon, shop.getString("sId"))
					|| num(coupon.getString("amount_min")) > goods) {
				throw new Fail("ERR-CUS-0006", "优惠券不可用");
			}
			discount = num(coupon.getString("discount"));
		} else if (!empty(p.get("minus_id"))) {
			JSONObject rule = firstMinus(shop, c);
			if (rule == null || !rule.getString("minus_id").equals(p.get("minus_id")) || goods < num(rule.getString("amount_min"))) {
				throw new Fail("ERR-CUS-0006", "首单减免不可用");
			}
			discount = num(rule.getString("discount"));
		}
		if (coupon != null) {
			coupon.put("use_flag", "1");
		}
		for (Map.Entry<JSONObject, Integer> e : flash.entrySet()) {
			e.getKey().put("product_buy_stock", String.valueOf(e.getKey().getIntValue("product_buy_stock") - e.getValue()));
		}
		long now = now();
		String oId = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(now * 1000))
				+ String.format(Locale.US, "%05d", list("orders").size() + 1);
		double distance = distance(shop.getString("addX"), shop.getString("addY"), address.getString("addX"), address.getString("addY"));
		add("orders", obj("oId", oId, "cId", c.get("cId"), "sId", shop.get("sId"), "shopName", shop.get("shopName"),
				"shopUrl", shop.get("shopUrl"), "shopImage", shop.get("shopImage"), "sTel", shop.get("sTel"),
				"payment_type", "1".equals(p.get("payment_type")) ? "1" : "0", "status", "2", "comment", "0",
				"orderTime", String.valueOf(now), "sendTime", "0", "completeTime", "0",
				"distance", String.valueOf(Double.isNaN(distance) ? 0 : Math.round(distance)), "refuse_reason", "",
				"amount_total", money(goods + num(shop.getString("trans_price"))), "discount", money(discount),
				"trans_price", money(num(shop.getString("trans_price"))), "remark", str(p.get("remark")),
				"expressStart", str(p.get("expressStart")), "coupon_id", str(p.get("coupon_id")), "minus_id", str(p.get("minus_id")),
				"address_id", address.get("id"), "truename", address.get("truename"), "cTel", address.get("cTel"),
				"town", address.get("town"), "address", address.get("address"), "product_list", lines));
		return obj("oId", oId);
	}

	private JSONObject order(JSONObject c, String oId) {
		JSONObject o = row("orders", "oId", oId);
		if (o == null || !o.getString("cId").equals(c.getString("cId"))) {
			throw new Fail("ERR-CUS-0003", "订单不存在");
		}
		return o;
	}

	/** The time rules that a read applies: unpaid orders and shippings time out, groups fill or lapse. */
	private void expire() {
		long now = now();
		for (JSONObject o : list("orders")) {
			if ("2".equals(o.getString("status")) && "0".equals(o.getString("payment_type")) && now - o.getLongValue("orderTime") > PAY_TIMEOUT) {
				o.put("status", "7");
			}
		}
		for (JSONObject s : list("shippings")) {
			if ("1".equals(s.getString("shipping_status")) && now - s.getLongValue("order_ts") > PAY_TIMEOUT) {
				s.put("shipping_status", "4");
			}
		}
		for (JSONObject g : list("groups")) {
			if ("1".equals(g.getString("group_status")) && paid(g).size() >= g.getIntValue("group_limit")) {
				g.put("group_status", "2");
			} else if ("1".equals(g.getString("group_status")) && now > g.getLongValue("end_ts")) {
				g.put("group_status", "3");
				for (JSONObject s : paid(g)) {
					s.put("shipping_status", "3");
				}
			}
		}
	}

	// ====================================================================
	// group buying
	// ====================================================================

	/** A group product with its lowest price, its levels and the number of groups open to join. */
	private JSONObject groupProduct(JSONObject g) {
		JSONObject lowest = Collections.min(objects(g.getJSONArray("level")), Comparator.comparingDouble(x -> num(x.getString("unit_price"))));
		return ((JSONObject) g.clone()).fluentPut("unit_price", lowest.get("unit_price")).fluentPut("group_limit", lowest.get("group_limit"))
				.fluentPut("join_num", String.valueOf(openGroups(g.getString("product_id")).size()));
	}

	private List<JSONObject> openGroups(String productId) {
		List<JSONObject> open = where("groups", "product_id", productId);
		open.removeIf(g -> !"1".equals(g.getString("group_status")) || members(g).size() >= g.getIntValue("group_limit"));
		return open;
	}

	/** Shippings that hold a place in the group: unpaid (1), paid (2) or received (5). */
	private List<JSONObject> members(JSONObject group) {
		List<JSONObject> result = where("shippings", "order_group_id", group.getString("order_group_id"));
		result.removeIf(s -> !Arrays.asList("1", "2", "5").contains(s.getString("shipping_status")));
		return result;
	}

	private List<JSONObject> paid(JSONObject group) {
		List<JSONObject> result = members(group);
		result.removeIf(s -> "1".equals(s.getString("shipping_status")));
		return result;
	}

	private Object createGroup(Map<String, String> p, JSONObject c) {
		JSONObject g = need(row("group_products", "product_id", p.get("product_id")), "拼团商品");
		JSONObject level = null;
		for (JSONObject l : objects(g.getJSONArray("level"))) {
			level = l.getString("group_limit").equals(p.get("group_limit")) ? l : level;
		}
		need(level, "拼团人数");
		JSONObject address = need(address(c, p.get("address_id")), "收货地址");
		long now = now();
		JSONObject group = add("groups", obj("order_group_id", nextId("groups", "order_group_id"), "product_id", g.get("product_id"),
				"sId", g.get("sId"), "cId", c.get("cId"), "doyen", mask(c.getString("cTel")), "group_limit", level.get("group_limit"),
				"unit_price", level.get("unit_price"), "start_ts", now, "end_ts", now + 86400, "start_time", date(now),
				"end_time", date(now + 86400), "group_status", "1"));
		return shipping(group, c, address);
	}

	private JSONObject shipping(JSONObject group, JSONObject c, JSONObject address) {
		long now = now();
		JSONObject s = add("shippings", obj("order_shipping_id", nextId("shippings", "order_shipping_id"),
				"order_group_id", group.get("order_group_id"), "cId", c.get("cId"), "cTel", c.get("cTel"), "face", str(c.getString("face")),
				"truename", address.get("truename"), "address_tel", address.get("cTel"), "town", address.get("town"),
				"address", address.get("address"), "shipping_status", "1", "order_ts", now, "order_time", date(now)));
		return obj("order_shipping_id", s.get("order_shipping_id"), "order_group_id", group.get("order_group_id"));
	}

	private JSONObject groupShipping(JSONObject c, String id) {
		JSONObject s = row("shippings", "order_shipping_id", id);
		if (s == null || !s.getString("cId").equals(c.getString("cId"))) {
			throw new Fail("ERR-CUS-0003", "拼团订单不存在");
		}
		return s;
	}

	/** A shipping with its group and product, as the group order list and detail read it. */
	private JSONObject groupOrder(JSONObject s) {
		JSONObject group = row("groups", "order_group_id", s.getString("order_group_id"));
		JSONObject g = row("group_products", "product_id", group.getString("product_id"));
		return obj("order_shipping_id", s.get("order_shipping_id"), "order_group_id", group.get("order_group_id"),
				"order_time", s.get("order_time"), "start_time", group.get("start_time"), "end_time", group.get("end_time"),
				"image1", g.get("image1"), "product_name", g.get("product_name"), "org_price", g.get("org_price"),
				"group_limit", group.get("group_limit"), "unit_price", group.get("unit_price"),
				"group_status", group.get("group_status"), "shipping_status", s.get("shipping_status"),
				"truename", s.get("truename"), "cTel", s.get("address_tel"), "town", s.get("town"), "address", s.get("address"));
	}

	// ====================================================================
	// wallet
	// ====================================================================

	/** The bank account and the balances: rebates earned, withdrawals applied, the rest withdrawable. */
	private JSONObject wallet(JSONObject c) {
		double earned = 0;
		double applied = 0;
		for (JSONObject r : where("rebates", "cId", c.getString("cId"))) {
			earned += num(r.getString("amount"));
		}
		for (JSONObject r : where("records", "cId", c.getString("cId"))) {
			applied += Arrays.asList("4", "5").contains(r.getString("status")) ? 0 : num(r.getString("amount"));
		}
		JSONObject w = obj("cId", c.get("cId"), "bank_name", str(c.getString("bank_name")), "bank_area", str(c.getString("bank_area")),
				"bank_account", str(c.getString("bank_account")), "payee_name", str(c.getString("payee_name")),
				"account_flag", c.get("account_flag"), "existing", money(earned), "has_apply", money(applied),
				"could_apply", money(earned - applied));
		return ((JSONObject) w.clone()).fluentPut("list", w);
	}

	private static void bank(JSONObject c, Map<String, String> p) {
		for (String k : new String[] { "bank_name", "bank_area", "bank_account", "payee_name" }) {
			c.put(k, str(p.get(k)));
		}
	}

	private static List<JSONObject> newestFirst(List<JSONObject> rows) {
		rows.sort(Comparator.comparing((JSONObject r) -> r.getString("create_datetime")).reversed());
		return rows;
	}

	private static List<JSONObject> page(List<JSONObject> rows, Map<String, String> p) {
		int size = empty(p.get("size")) ? 20 : Integer.parseInt(p.get("size"));
		int from = Math.max(0, ((empty(p.get("page")) ? 1 : Integer.parseInt(p.get("page"))) - 1) * size);
		return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
	}

	// ====================================================================
	// state helpers
	// ====================================================================

	private List<JSONObject> list(String table) {
		JSONArray a = state.getJSONArray(table);
		if (a == null) {
			state.put(table, a = new JSONArray());
		}
		return objects(a);
	}

	private static List<JSONObject> objects(JSONArray a) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < a.size(); i++) {
			rows.add(a.getJSONObject(i));
		}
		return rows;
	}

	private List<JSONObject> where(String table, String key, String value) {
		List<JSONObject> rows = list(table);
		rows.removeIf(r -> value == null || !value.equals(r.getString(key)));
		return rows;
	}

	private JSONObject row(String table, String key, String value) {
		List<JSONObject> rows = where(table, key, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private JSONObject add(String table, JSONObject row) {
		list(table);
		state.getJSONArray(table).add(row);
		return row;
	}

	private String nextId(String table, String key) {
		long max = 0;
		for (JSONObject r : list(table)) {
			max = Math.max(max, r.getLongValue(key));
		}
		return String.valueOf(max + 1);
	}

	private static JSONObject need(JSONObject o, String what) {
		if (o == null) {
			throw new Fail("ERR-CUS-0003", what + "不存在");
		}
		return o;
	}

	/** Refuses the call unless o's key holds the value. */
	private static void require(JSONObject o, String key, String value, String message) {
		if (!value.equals(o.getString(key))) {
			throw new Fail("ERR-CUS-0004", message);
		}
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	private static JSONObject envelope(String flag, String code, String msg, Object data) {
		JSONObject e = obj("error_flag", flag, "result_code", code, "result_msg", msg);
		if (data != null) {
			e.put("data", data);
		}
		return e;
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}

	private static double num(String s) {
		try {
			return empty(s) ? 0 : Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String money(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	private static String date(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000));
	}

	private static String mask(String tel) {
		return tel != null && tel.length() >= 7 ? tel.substring(0, 3) + "****" + tel.substring(7) : str(tel);
	}

	/** Metres between two points given as latitude/longitude strings; NaN when one is missing. */
	private static double distance(String lat1, String lng1, String lat2, String lng2) {
		if (empty(lat1) || empty(lng1) || empty(lat2) || empty(lng2)) {
			return Double.NaN;
		}
		double a1 = Math.toRadians(num(lat1));
		double a2 = Math.toRadians(num(lat2));
		double h = Math.pow(Math.sin((a2 - a1) / 2), 2)
				+ Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(Math.toRadians(num(lng2) - num(lng1)) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static String md5(byte[] bytes) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] read(InputStream in) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A 64x64 PNG of one colour, the placeholder for every image. */
	private static byte[] png(int rgb) throws IOException {
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		for (int y = 0; y < 64; y++) {
			pixels.write(0);
			for (int x = 0; x < 64; x++) {
				pixels.write(rgb >> 16 & 255);
				pixels.write(rgb >> 8 & 255);
				pixels.write(rgb & 255);
			}
		}
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		DeflaterOutputStream deflater = new DeflaterOutputStream(z);
		deflater.write(pixels.toByteArray());
		deflater.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		d.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(64).putInt(64).put((byte) 8).put((byte) 2).array());
		chunk(d, "IDAT", z.toByteArray());
		chunk(d, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		d.writeInt(data.length);
		d.write(name);
		d.write(data);
		d.writeInt((int) crc.getValue());
	}
}
