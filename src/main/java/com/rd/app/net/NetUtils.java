/*
 * Sends requests to URL_HOST + path on a shared thread pool and delivers the parsed JSON response
 * on the main thread. fields flattens the bean with Gson and puts appkey, signa and ts first.
 * files collects File fields by reflection, and post sends a URL-encoded body when there are no
 * files and a multipart body otherwise. A failed request reaches onResult as null, and setWebUrl
 * builds the same parameters into a GET query.
 */
package com.rd.app.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.BaseParam;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 与平台服务器的通讯：bean的字段连同appkey、signa、ts作为表单参数提交到 URL_HOST + path；
 * bean有File字段时以multipart/form-data提交，文件作为文件部分
 */
public class NetUtils {

	/**
	 * A cached pool creates threads as needed, so concurrent sends do not queue behind each other.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Tied to the main looper so that request callbacks run on the UI thread.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static final String BOUNDARY = "----rdapp-form-boundary";
	/** bean的表单字段：File字段不在其中 */
	private static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
		@Override
		public boolean shouldSkipField(FieldAttributes f) {
			return f.getDeclaredClass() == File.class;
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}
	}).create();

	public static void send(final String path, Object bean, final EasyRequset request) {
		// The bean is read here on the caller's thread, before onStart and before the background
		// task runs.
		final List<String[]> fields = fields(bean);
		final Map<String, File> files = files(bean);
		request.onStart();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final JSONObject json = post(BaseParam.URL_HOST + path, fields, files);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// json is null when post failed.
						request.onResult(json);
					}
				});
			}
		});
	}

	public static <T> void send(String path, Object bean, Class<T> clazz, QuickRequest<T> request) {
		// The class must be set before sending, because QuickRequest.onData parses into it.
		request.setBeanClass(clazz);
		send(path, bean, request);
	}

	/** 网页地址：同样的参数放在GET地址里，由WebViewMarkAct打开 */
	public static String setWebUrl(String path, Object bean) {
		return BaseParam.URL_HOST + path + "?" + toQuery(fields(bean));
	}

	/** appkey、signa、ts和bean的非空字段（File字段除外） */
	private static List<String[]> fields(Object bean) {
		// Seconds since the epoch; the same value goes into ts and into the signature, so the two
		// agree.
		long time = System.currentTimeMillis() / 1000;
		List<String[]> fields = new ArrayList<String[]>();
		fields.add(new String[] { "appkey", BaseParam.AILC_APPKEY });
		fields.add(new String[] { "signa", AppTools.httpPermission(time) });
		fields.add(new String[] { "ts", String.valueOf(time) });
		if (bean != null) {
			for (Map.Entry<String, JsonElement> e : gson.toJsonTree(bean).getAsJsonObject().entrySet()) {
				JsonElement v = e.getValue();
				// Primitives are sent as plain strings and nested objects or arrays as JSON text,
				// e.g. a list field becomes "[1,2]".
				fields.add(new String[] { e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString() });
			}
		}
		return fields;
	}

	/** bean（连同父类）的非空File字段 */
	private static Map<String, File> files(Object bean) {
		Map<String, File> files = new LinkedHashMap<String, File>();
		// Walks up to Object so File fields in superclasses are found too; a null bean gives an
		// empty map.
		for (Class<?> c = bean == null ? Object.class : bean.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getType() == File.class) {
					try {
						f.setAccessible(true);
						if (f.get(bean) != null) {
							files.put(f.getName(), (File) f.get(bean));
						}
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return files;
	}

	private static String toQuery(List<String[]> fields) {
		Uri.Builder builder = new Uri.Builder();
		for (String[] f : fields) {
			builder.appendQueryParameter(f[0], f[1]);
		}
		// Returns the parameters percent-encoded and joined with &, usable both as a URL query and
		// as a form body.
		return builder.build().getEncodedQuery();
	}

	/** 提交表单（有文件时以multipart/form-data提交），返回服务器的json；连接失败返回null */
	private static JSONObject post(String url, List<String[]> fields, Map<String, File> files) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Waits 10 s to connect and 20 s for each read.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			byte[] body;
			if (files.isEmpty()) {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				body = toQuery(fields).getBytes("UTF-8");
			} else {
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
				body = multipart(fields, files);
			}
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// Reads until read returns -1 at end of stream.
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			// Any failure, including a connection error, an HTTP error status that makes
			// getInputStream throw, or a body that is not a JSON object, lands in the catch and
			// returns null.
			return new JSONObject(buf.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** multipart/form-data的内容：字段各为一部分，文件为文件部分 */
	private static byte[] multipart(List<String[]> fields, Map<String, File> files) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (String[] f : fields) {
			body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1]
					+ "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> f : files.entrySet()) {
			body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"; filename=\""
					+ f.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(f.getValue());
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				body.write(b, 0, n);
			}
			in.close();
			body.write("\r\n".getBytes("UTF-8"));
		}
		// The final boundary ends with "--", which closes the multipart body.
		body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		return body.toByteArray();
	}
}
