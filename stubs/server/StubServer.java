/*
 * Stand-in for the platform's server, which can't be had: a small HTTP server on a loopback port with its state in
 * memory (State). Each endpoint the app calls (`*.html`) is an Api that computes its answer from that state and the
 * request's form fields; the answer goes back in a plain envelope {res_code, res_msg, res_data}. Pages the app opens
 * in its web view are answered as HTML. Run by itself with its main(), or in-process with start().
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer implements HttpHandler {

	/** the port of BaseParam.URL_HOST */
	public static final int PORT = 18086;

	/** an endpoint: the answer's data (a Map, a list, a bean), or a Page */
	public interface Api {
		Object answer(Call call) throws Refusal;
	}

	/** an HTML page for the web view, or a picture */
	public static class Page {
		final String type;
		final byte[] body;

		public Page(String html) {
			this("text/html; charset=utf-8", utf8(html));
		}

		public Page(String type, byte[] body) {
			this.type = type;
			this.body = body;
		}

		/** a page for the web view that shows the message and gives it and the status to the app (android.webReturn) */
		static Page webReturn(String status, String msg) {
			return webReturn(status, msg, msg);
		}

		/**
		 * a page for the web view that shows the text and gives the app the status and the message through
		 * android.webReturn; quotes become the Chinese ones, so the message stays one script string
		 */
		static Page webReturn(String status, String text, String msg) {
			return new Page("<html><head><meta charset=\"utf-8\"></head><body><p>" + chineseQuotes(text) + "</p>"
					+ "<script>android.webReturn(\"" + status + "\", \"" + chineseQuotes(msg) + "\");</script>"
					+ "</body></html>");
		}

		private static String chineseQuotes(String s) {
			StringBuilder sb = new StringBuilder(s);
			for (int i = sb.indexOf("\""), k = 0; i >= 0; i = sb.indexOf("\""), k++) {
				sb.setCharAt(i, k % 2 == 0 ? '\u201c' : '\u201d');
			}
			return sb.toString();
		}
	}

	private static StubServer running;
	public final State state = new State();
	private final Map<String, Api> apis = new HashMap<String, Api>();
	private final Gson gson = new Gson();

	private StubServer() {
		HomeApi.register(this);
		AccountApi.register(this);
		ListApi.register(this);
		DetailApi.register(this);
		UserApi.register(this);
		MsgApi.register(this);
		DiscountApi.register(this);
		BankApi.register(this);
		AutoApi.register(this);
		InvestApi.register(this);
		RecordApi.register(this);
	}

	/** starts the server once for this process and returns it */
	public static synchronized StubServer start() throws IOException {
		if (running == null) {
			StubServer server = new StubServer();
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
			http.createContext("/", server);
			http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
			http.start();
			running = server;
		}
		return running;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("server stand-in on http://127.0.0.1:" + PORT + "/");
	}

	void on(String path, Api api) {
		apis.put(path, api);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		Map<String, String> params = new LinkedHashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), params);
		Map<String, byte[]> files = new HashMap<String, byte[]>();
		byte[] request = read(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			Multipart.parse(request, type, params, files);
		} else {
			parse(new String(request, "UTF-8"), params);
		}
		Api api = apis.get(path);
		Object answer;
		Map<String, Object> envelope = new LinkedHashMap<String, Object>();
		if (api == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		try {
			synchronized (state) {
				Call call = new Call(state, params);
				call.files.putAll(files);
				call.method = ex.getRequestMethod();
				answer = api.answer(call);
			}
			envelope.put("res_code", 1);
			envelope.put("res_msg", "成功");
			envelope.put("res_data", answer == null ? new HashMap<String, Object>() : answer);
		} catch (Refusal r) {
			answer = null;
			envelope.put("res_code", r.code);
			envelope.put("res_msg", r.getMessage());
		}
		Page page = answer instanceof Page ? (Page) answer : null;
		byte[] body = page != null ? page.body : utf8(gson.toJson(envelope));
		ex.getResponseHeaders().set("Content-Type", page != null ? page.type : "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void parse(String query, Map<String, String> params) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	static byte[] utf8(String s) {
		try {
			return s.getBytes("UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
