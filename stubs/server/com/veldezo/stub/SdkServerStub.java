/*
 * Stand-in for the SDK's servers: stats (tj.sdk-stats.example), passport and its sign-in
 * (passport.sdk-stats.example), the portal and its billing (www.sdk-portal.example).
 * They can't be had here. One in-process HTTP server on this machine's loopback, reached as the
 * JVM's HTTP proxy (http.proxyHost, http.proxyPort), so that the SDK's URLs stay as written.
 * It keeps and prints every request and answers from what it keeps and from the request.
 * Billing answers unpaid; only a test's own call to payNextOrder() makes the next answer paid.
 */
package com.veldezo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkServerStub implements HttpHandler {
	private static final String STATS_HOST = "tj.sdk-stats.example";
	private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String ID_CHECK_DIGITS = "10X98765432";

	/** A request as it came: host, path, and its query, form or JSON parameters. */
	public static class Request {
		public final String method;
		public final String host;
		public final String path;
		public final Map<String, String> params;

		Request(String method, String host, String path, Map<String, String> params) {
			this.method = method;
			this.host = host;
			this.path = path;
			this.params = params;
		}

		@Override
		public String toString() {
			return method + " " + host + path + " " + params;
		}
	}

	private final HttpServer server;
	private final JSONObject thirdConfig;
	private final List<Request> requests = new CopyOnWriteArrayList<Request>();
	private final Map<String, String> accountsByDevice = new HashMap<String, String>();
	private final Map<String, String> identities = new HashMap<String, String>();
	private int sessions;
	private int orders;
	private boolean payNext;

	private SdkServerStub() throws IOException, JSONException {
		thirdConfig = new JSONObject(read(SdkServerStub.class.getResourceAsStream("third_config.json")));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts the stand-in and makes it this JVM's HTTP proxy. */
	public static SdkServerStub startAsProxy() throws IOException, JSONException {
		SdkServerStub stub = new SdkServerStub();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
		return stub;
	}

	/** Stops answering; the proxy settings stay, so the SDK's requests now fail to connect. */
	public void stop() {
		server.stop(0);
	}

	public List<Request> requests() {
		return new ArrayList<Request>(requests);
	}

	/** The requests kept for a path, in order. */
	public List<Request> requests(String path) {
		List<Request> found = new ArrayList<Request>();
		for (Request request : requests) {
			if (request.path.equals(path)) {
				found.add(request);
			}
		}
		return found;
	}

	/** A test's call: the next order is answered as paid. */
	public synchronized void payNextOrder() {
		payNext = true;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		Map<String, String> params = new LinkedHashMap<String, String>();
		String body = read(exchange.getRequestBody());
		try {
			parseForm(uri.getRawQuery(), params);
			if (body.startsWith("{")) {
				JSONObject json = new JSONObject(body);
				for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
					String key = keys.next();
					params.put(key, json.getString(key));
				}
			} else {
				parseForm(body, params);
			}
			Request request = new Request(exchange.getRequestMethod(), host, uri.getPath(), params);
			requests.add(request);
			System.out.println("[server stand-in] " + request);
			JSONObject answer = answer(request);
			byte[] bytes = (answer == null ? "" : answer.toString()).getBytes("UTF-8");
			exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (JSONException e) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
		}
	}

	private JSONObject answer(Request request) throws JSONException, IOException {
		String path = request.path;
		Map<String, String> params = request.params;
		if (path.startsWith("/api/logs/") || path.equals("/stat/event") || path.equals("/api/toutiao/activate")
				|| path.equals("/api/sdk/mail") || path.equals("/api/web/ad_callback")) {
			return ok("ok", null);
		}
		if (path.equals("/api/third_statis_config/get_config")) {
			JSONArray items = thirdConfig.optJSONArray(params.get("package_id"));
			return ok("ok", items == null ? new JSONArray() : items);
		}
		if (path.equals("/api/web/ad")) {
			String callback = "http://" + STATS_HOST + "/api/web/ad_callback?channel=huichuan&device_id="
					+ URLEncoder.encode(params.get("device_id"), "UTF-8");
			return ok("ok", new JSONObject().put("huichuan",
					new JSONObject().put("callback", URLEncoder.encode(callback, "UTF-8"))));
		}
		if (path.equals("/api/sdk/is_verify_id")) {
			boolean verified = identities.containsKey(params.get("login_account"));
			return ok("ok", new JSONObject().put("verify_flag", verified ? "no" : "yes"));
		}
		if (path.equals("/api/sdk/verify_id")) {
			if (!isValidIdentity(params.get("true_name"), params.get("id_number"))) {
				return answer(1, "身份证号码错误", null);
			}
			identities.put(params.get("login_account"), params.get("id_number"));
			return ok("认证成功", null);
		}
		if (path.equals("/api/sdk/shareUrl")) {
			String account = params.get("login_account");
			String gameId = params.get("game_id");
			return ok("ok", new JSONObject()
					.put("share_url", "http://www.sdk-portal.example/share/" + gameId + "?inviter=" + account)
					.put("share_text", account + " 邀请你来玩游戏 " + gameId));
		}
		if (path.equals("/api/login/device")) {
			String device = params.get("device_code");
			boolean isNew = !accountsByDevice.containsKey(device);
			if (isNew) {
				accountsByDevice.put(device, "sm" + (10001 + accountsByDevice.size()));
			}
			return ok("登录成功", new JSONObject().put("login_account", accountsByDevice.get(device))
					.put("session_id", "session-" + (++sessions)).put("is_new", isNew));
		}
		if (path.equals("/api/sdk/pay")) {
			String orderId = "order-" + (++orders);
			if (!payNext) {
				return answer(2, "订单 " + orderId + " 未支付", null);
			}
			payNext = false;
			return ok("支付成功", new JSONObject().put("order_id", orderId).put("pay_type", "alipay"));
		}
		return null;
	}

	/** 18 characters, the last a check digit over the first 17 (ISO 7064 MOD 11-2). */
	static boolean isValidIdentity(String name, String idNumber) {
		if (name == null || name.isEmpty() || idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		return Character.toUpperCase(idNumber.charAt(17)) == ID_CHECK_DIGITS.charAt(sum % 11);
	}

	private static JSONObject ok(String message, Object data) throws JSONException {
		return answer(0, message, data);
	}

	private static JSONObject answer(int code, String message, Object data) throws JSONException {
		JSONObject answer = new JSONObject().put("code", code).put("message", message);
		return data == null ? answer : answer.put("data", data);
	}

	private static void parseForm(String form, Map<String, String> params) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int equals = pair.indexOf('=');
			String key = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
