/*
 * Stand-in for the SDK's servers: stats (tj.sdk-stats.example), passport and its sign-in
 * (passport.sdk-stats.example), the portal and its billing (www.sdk-portal.example).
 * They can't be had here. One in-process HTTP server on this machine's loopback, reached as the
 * JVM's HTTP proxy (http.proxyHost, http.proxyPort), so that the SDK's URLs stay as written.
 * HTTPS goes through a CONNECT tunnel (https.proxyHost, https.proxyPort) to the same handler behind
 * TLS, with a certificate for the portal that keytool makes at start and only this JVM trusts.
 * It keeps and prints every request and answers from what it keeps and from the request.
 * Billing answers unpaid; only a test's own call to payNextOrder() makes the next answer paid.
 */
package com.veldezo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SdkServerStub implements HttpHandler {
	private static final String STATS_HOST = "tj.sdk-stats.example";
	private static final String PORTAL_HOST = "www.sdk-portal.example";
	/** The one package with an ad campaign; the ad config for any other has no channel. */
	private static final String AD_PACKAGE = "com.example.game";
	private static final String STORE_PASSWORD = "stand-in";
	private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String ID_CHECK_DIGITS = "10X98765432";

	/** A request as it came: over TLS or not, host, path, and its query, form or JSON parameters. */
	public static class Request {
		public final String method;
		public final boolean secure;
		public final String host;
		public final String path;
		public final Map<String, String> params;

		Request(String method, boolean secure, String host, String path, Map<String, String> params) {
			this.method = method;
			this.secure = secure;
			this.host = host;
			this.path = path;
			this.params = params;
		}

		@Override
		public String toString() {
			return method + " " + (secure ? "https://" : "") + host + path + " " + params;
		}
	}

	private static SSLContext tls;
	private final HttpServer server;
	private final HttpsServer secureServer;
	private final ServerSocket tunnel;
	private final JSONObject thirdConfig;
	private final List<Request> requests = new CopyOnWriteArrayList<Request>();
	private final Map<String, String> accountsByDevice = new HashMap<String, String>();
	private final Map<String, String> identities = new HashMap<String, String>();
	private int sessions;
	private int orders;
	private boolean payNext;

	private SdkServerStub() throws IOException, JSONException, GeneralSecurityException {
		thirdConfig = new JSONObject(read(SdkServerStub.class.getResourceAsStream("third_config.json")));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		secureServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
		secureServer.createContext("/", this);
		secureServer.start();
		tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!tunnel.isClosed()) {
					try {
						tunnel(tunnel.accept());
					} catch (IOException e) {
						// stop() closed the tunnel, or a client went away before its CONNECT was answered
					}
				}
			}
		});
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Starts the stand-in and makes it this JVM's HTTP and HTTPS proxy. */
	public static SdkServerStub startAsProxy() throws IOException, JSONException, GeneralSecurityException {
		SdkServerStub stub = new SdkServerStub();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(stub.tunnel.getLocalPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		return stub;
	}

	/** Stops answering; the proxy settings stay, so the SDK's requests now fail to connect. */
	public void stop() {
		server.stop(0);
		secureServer.stop(0);
		try {
			tunnel.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A key and self-signed certificate for the portal, made once by the JDK's keytool, trusted by this JVM. */
	private static synchronized SSLContext tls() throws IOException, GeneralSecurityException {
		if (tls == null) {
			File store = File.createTempFile("sdk-stub", ".p12");
			store.delete();
			store.deleteOnExit();
			Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
					"-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12",
					"-storepass", STORE_PASSWORD, "-alias", "portal", "-keyalg", "RSA", "-keysize", "2048",
					"-validity", "2", "-dname", "CN=" + PORTAL_HOST, "-ext", "SAN=dns:" + PORTAL_HOST)
					.inheritIO().start();
			try {
				if (keytool.waitFor() != 0) {
					throw new IOException("keytool failed");
				}
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			KeyStore keys = KeyStore.getInstance("PKCS12");
			FileInputStream in = new FileInputStream(store);
			keys.load(in, STORE_PASSWORD.toCharArray());
			in.close();
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
			keyManagers.init(keys, STORE_PASSWORD.toCharArray());
			TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("SunX509");
			trustManagers.init(keys);
			tls = SSLContext.getInstance("TLS", "SunJSSE");
			tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		}
		return tls;
	}

	/** Answers a CONNECT with 200, then pipes the client's TLS bytes to the HTTPS server and back. */
	private void tunnel(final Socket client) throws IOException {
		InputStream in = client.getInputStream();
		int tail = 0;
		while (tail != 0x0d0a0d0a) {
			int b = in.read();
			if (b < 0) {
				client.close();
				return;
			}
			tail = (tail << 8) | b;
		}
		client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
		final Socket upstream = new Socket("127.0.0.1", secureServer.getAddress().getPort());
		pipe(in, upstream, client);
		pipe(upstream.getInputStream(), client, upstream);
	}

	private static void pipe(final InputStream from, final Socket to, final Socket other) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					OutputStream out = to.getOutputStream();
					byte[] buffer = new byte[4096];
					int count;
					while ((count = from.read(buffer)) != -1) {
						out.write(buffer, 0, count);
						out.flush();
					}
				} catch (IOException closed) {
					// one side went away
				}
				try {
					to.close();
					other.close();
				} catch (IOException ignored) {
					// already closed
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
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
			Request request = new Request(exchange.getRequestMethod(), exchange instanceof HttpsExchange, host,
					uri.getPath(), params);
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
			JSONObject channels = new JSONObject();
			if (AD_PACKAGE.equals(params.get("packageId"))) {
				String callback = "http://" + STATS_HOST + "/api/web/ad_callback?channel=huichuan&device_id="
						+ URLEncoder.encode(params.get("device_id"), "UTF-8");
				channels.put("huichuan", new JSONObject().put("callback", URLEncoder.encode(callback, "UTF-8")));
			}
			return ok("ok", channels);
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
