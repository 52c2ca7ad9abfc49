// Stand-in for the app's backend (web services V1/V2, sign-in and SMS gateway, billing, file host).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.ZoneId;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small HTTP server on 127.0.0.1 answering /v1/{locale}/... and /v2/{locale}/... with
 * {"data": ...} or {"error": {"message", "code"}} (always HTTP 200), and /files/... from data/files.
 * Its state is the seed file, read into memory at start and changed by every write.
 */
public class StubServer {

	public static final int DEFAULT_PORT = 18765;

	/** Error raised by a handler; becomes the "error" envelope. */
	public static class ApiError extends RuntimeException {
		final String code;
		final boolean restart;

		public ApiError(String message) {
			this(message, "0", false);
		}

		public ApiError(String message, String code, boolean restart) {
			super(message);
			this.code = code;
			this.restart = restart;
		}
	}

	/** One request: version ("v1"/"v2"), method, locale, path values, body and AUTH values. */
	public static class Req {
		public String version;
		public String method;
		public String locale;
		public Map<String, String> p = new HashMap<>();
		public JSONObject body = new JSONObject();
		public String authDevice;
		public String authCode;

		public String p(String name) {
			return p.get(name);
		}
	}

	public interface Handler {
		Object handle(Req r) throws Exception;
	}

	private static class Route {
		String method;
		String version;
		String[] parts;
		Handler handler;
	}

	static final ZoneId MADRID = ZoneId.of("Europe/Madrid");

	private final List<Route> routes = new ArrayList<>();
	private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
	private final List<String> smsLog = Collections.synchronizedList(new ArrayList<String>());
	private final Random random = new Random();
	private final int port;
	private final File filesDir;
	private HttpServer http;
	private ClubServices clubs;
	private boolean billingPaid;
	JSONObject db;
	long nextId = 900000;

	public StubServer(int port, File seedFile) throws IOException, JSONException {
		this.port = port;
		this.filesDir = new File(seedFile.getParentFile(), "files");
		String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
		this.db = new JSONObject(expandDays(text.replace("{base}", baseUrl())));
		AccountServices accounts = new AccountServices(this);
		accounts.register();
		clubs = new ClubServices(this, accounts);
		clubs.register();
	}

	/**
	 * "{day+N}" / "{day-N}" in the seed: the date N days from today, so seeded bookings and events stay current;
	 * "{now+N}": the date and time ("yyyy-MM-dd HH:mm") N minutes from now, for a booking later today.
	 */
	static String expandDays(String text) {
		Matcher m = Pattern.compile("\\{(day|now)([+-]\\d+)\\}").matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			int n = Integer.parseInt(m.group(2).replace("+", ""));
			m.appendReplacement(sb, m.group(1).equals("day") ? LocalDate.now(MADRID).plusDays(n).toString()
					: LocalDateTime.now(MADRID).plusMinutes(n).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/** The state as it now stands, with what the requests wrote (for tests). */
	public JSONObject state() {
		return db;
	}

	public static StubServer start(int port) throws IOException, JSONException {
		StubServer server = new StubServer(port, findSeed());
		server.startHttp();
		return server;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port);
		System.out.println("stub server listening on 127.0.0.1:" + port);
	}

	/** The seed: system property stubserver.seed, else stubs/server/data/seed.json under the working dir. */
	public static File findSeed() {
		String prop = System.getProperty("stubserver.seed");
		if (prop != null && !prop.isEmpty()) {
			return new File(prop);
		}
		File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
		while (dir != null) {
			File f = new File(dir, "stubs/server/data/seed.json");
			if (f.isFile()) {
				return f;
			}
			dir = dir.getParentFile();
		}
		throw new IllegalStateException("stubs/server/data/seed.json not found");
	}

	private void startHttp() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
			((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
			http = null;
		}
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port;
	}

	/** Every SMS the gateway stand-in would have sent, oldest first: "<mobile>: <text>". */
	public List<String> smsLog() {
		synchronized (smsLog) {
			return new ArrayList<>(smsLog);
		}
	}

	public String lastSms() {
		synchronized (smsLog) {
			return smsLog.isEmpty() ? null : smsLog.get(smsLog.size() - 1);
		}
	}

	void sendSms(String mobile, String text) {
		String line = mobile + ": " + text;
		smsLog.add(line);
		System.out.println("[SMS] " + line);
	}

	/** Billing stand-in: every payment answers unpaid unless a test sets this. */
	public synchronized void setBillingPaid(boolean paid) {
		billingPaid = paid;
	}

	public synchronized boolean isBillingPaid() {
		return billingPaid;
	}

	/** Marks every club account of a player (customer) as deleted on the server. */
	public synchronized void deleteCustomer(long customerId) throws JSONException {
		for (JSONObject m : list("members")) {
			if (m.optLong("customer_id") == customerId) {
				m.put("deleted", true);
			}
		}
	}

	// ---------------------------------------------------------------- routing

	void on(String method, String version, String template, Handler handler) {
		Route route = new Route();
		route.method = method;
		route.version = version;
		route.parts = template.split("/", -1);
		route.handler = handler;
		routes.add(route);
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			if (path.startsWith("/files/")) {
				serveFile(ex, path.substring("/files/".length()));
				return;
			}
			if (path.startsWith("/pay/")) {
				String[] parts = (path.substring("/pay/".length()) + "/").split("/", -1);
				String html;
				synchronized (this) {
					html = clubs.cardPageHtml(parts[0], parts[1]);
				}
				if (html == null) {
					send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
				}
				return;
			}
			String[] segs = path.split("/", -1);
			JSONObject answer;
			if (segs.length >= 4 && (segs[1].equals("v1") || segs[1].equals("v2"))) {
				Req r = new Req();
				r.version = segs[1];
				r.locale = segs[2];
				r.method = ex.getRequestMethod();
				String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
				if (!body.isEmpty()) {
					try {
						r.body = new JSONObject(body);
					} catch (JSONException e) {
						r.body = new JSONObject();
					}
				}
				readAuth(r, ex.getRequestHeaders().getFirst("AUTH"));
				String[] rest = new String[segs.length - 3];
				System.arraycopy(segs, 3, rest, 0, rest.length);
				answer = dispatch(r, rest);
			} else {
				answer = error("Unknown service", "404", false);
			}
			System.out.println("[STUB] " + ex.getRequestMethod() + " " + path + " -> "
					+ (answer.has("error") ? answer.getJSONObject("error").optString("message") : "ok"));
			send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 200, "application/json; charset=utf-8",
					"{\"error\":{\"message\":\"Internal error\",\"code\":\"500\"}}".getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject dispatch(Req r, String[] rest) throws JSONException {
		for (Route route : routes) {
			if (!route.method.equals(r.method) || !route.version.equals(r.version)
					|| route.parts.length != rest.length) {
				continue;
			}
			Map<String, String> values = new HashMap<>();
			boolean match = true;
			for (int i = 0; i < rest.length && match; i++) {
				String part = route.parts[i];
				if (part.startsWith("{")) {
					String suffix = part.substring(part.indexOf('}') + 1);
					if (!rest[i].endsWith(suffix)) {
						match = false;
					} else {
						values.put(part.substring(1, part.indexOf('}')), rest[i].substring(0, rest[i].length() - suffix.length()));
					}
				} else if (!part.equals(rest[i])) {
					match = false;
				}
			}
			if (!match) {
				continue;
			}
			r.p.putAll(values);
			try {
				Object data;
				synchronized (this) {
					data = route.handler.handle(r);
				}
				JSONObject answer = new JSONObject();
				answer.put("data", data == null ? JSONObject.NULL : data);
				answer.put("restart_process", false);
				return answer;
			} catch (ApiError e) {
				return error(e.getMessage(), e.code, e.restart);
			} catch (Exception e) {
				e.printStackTrace();
				return error("The request could not be processed", "500", false);
			}
		}
		return error("Unknown service", "404", false);
	}

	static JSONObject error(String message, String code, boolean restart) throws JSONException {
		JSONObject err = new JSONObject();
		err.put("message", message);
		err.put("code", code);
		JSONObject answer = new JSONObject();
		answer.put("error", err);
		answer.put("restart_process", restart);
		return answer;
	}

	private static void readAuth(Req r, String header) {
		if (header == null) {
			return;
		}
		for (String item : header.split(",")) {
			int eq = item.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = item.substring(0, eq).trim();
			String value = item.substring(eq + 1).trim();
			if (key.equals("device_id")) {
				r.authDevice = value;
			} else if (key.equals("sms_code")) {
				r.authCode = value;
			}
		}
	}

	/** Stores an uploaded image (Base64, with or without a data: prefix); answers its URL, or null if it is no Base64. */
	String storeUpload(String base64) {
		try {
			byte[] bytes = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
			String name = "upload/" + newId() + ".jpg";
			uploads.put(name, bytes);
			return baseUrl() + "/files/" + name;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private void serveFile(HttpExchange ex, String name) throws IOException {
		byte[] upload = uploads.get(name);
		if (upload != null) {
			send(ex, 200, "image/jpeg", upload);
			return;
		}
		File f = new File(filesDir, name);
		if (name.contains("..") || !f.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = "application/octet-stream";
		if (name.endsWith(".png")) {
			type = "image/png";
		} else if (name.endsWith(".html")) {
			type = "text/html; charset=utf-8";
		} else if (name.endsWith(".pdf")) {
			type = "application/pdf";
		}
		send(ex, 200, type, Files.readAllBytes(f.toPath()));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- state helpers

	/** The objects of a top-level array of the state (created empty when absent). */
	List<JSONObject> list(String name) throws JSONException {
		JSONArray array = db.optJSONArray(name);
		if (array == null) {
			array = new JSONArray();
			db.put(name, array);
		}
		List<JSONObject> result = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			result.add(array.getJSONObject(i));
		}
		return result;
	}

	void add(String name, JSONObject row) throws JSONException {
		list(name);
		db.getJSONArray(name).put(row);
	}

	void remove(String name, JSONObject row) throws JSONException {
		JSONArray array = db.getJSONArray(name);
		for (int i = 0; i < array.length(); i++) {
			if (array.get(i) == row) {
				array.remove(i);
				return;
			}
		}
	}

	JSONObject find(String name, String key, Object value) throws JSONException {
		for (JSONObject row : list(name)) {
			if (row.has(key) && String.valueOf(row.get(key)).equals(String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	long newId() {
		return ++nextId;
	}

	String randomDigits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A deep copy, so answers never share objects with the state. */
	static JSONObject copy(JSONObject o) throws JSONException {
		return new JSONObject(o.toString());
	}

	static JSONArray copy(JSONArray a) throws JSONException {
		return new JSONArray(a.toString());
	}

	static JSONObject obj(Object... keyValues) throws JSONException {
		JSONObject o = new JSONObject();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			o.put((String) keyValues[i], keyValues[i + 1] == null ? JSONObject.NULL : keyValues[i + 1]);
		}
		return o;
	}

	static JSONArray arr(List<?> items) {
		JSONArray a = new JSONArray();
		for (Object o : items) {
			a.put(o);
		}
		return a;
	}

	static String str(JSONObject o, String key) throws JSONException {
		return o == null || !o.has(key) || o.isNull(key) ? "" : String.valueOf(o.get(key));
	}
}
