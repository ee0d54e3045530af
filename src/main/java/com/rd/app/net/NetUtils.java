package com.rd.app.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.BaseParam;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 与平台服务器的通讯：bean的字段连同appkey、signa、ts作为表单参数提交到 URL_HOST + path
 */
public class NetUtils {

	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void send(final String path, Object bean, final EasyRequset request) {
		final String query = toQuery(bean);
		request.onStart();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final JSONObject json = post(BaseParam.URL_HOST + path, query);
				handler.post(new Runnable() {
					@Override
					public void run() {
						request.onResult(json);
					}
				});
			}
		});
	}

	public static <T> void send(String path, Object bean, Class<T> clazz, QuickRequest<T> request) {
		request.setBeanClass(clazz);
		send(path, bean, request);
	}

	/** 网页地址：同样的参数放在GET地址里，由WebViewMarkAct打开 */
	public static String setWebUrl(String path, Object bean) {
		return BaseParam.URL_HOST + path + "?" + toQuery(bean);
	}

	private static String toQuery(Object bean) {
		long time = System.currentTimeMillis() / 1000;
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("appkey", BaseParam.AILC_APPKEY);
		builder.appendQueryParameter("signa", AppTools.httpPermission(time));
		builder.appendQueryParameter("ts", String.valueOf(time));
		if (bean != null) {
			for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(bean).getAsJsonObject().entrySet()) {
				JsonElement v = e.getValue();
				builder.appendQueryParameter(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
			}
		}
		return builder.build().getEncodedQuery();
	}

	/** 提交表单，返回服务器的json；连接失败返回null */
	private static JSONObject post(String url, String query) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(query.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			return new JSONObject(buf.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
