/* Stand-in for pgyer's UpdateManagerListener: the answer of an update check, with the helpers to read and fetch an update. */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

	/** 有新版本，result为版本信息(json) */
	public abstract void onUpdateAvailable(String result);

	/** 没有新版本 */
	public abstract void onNoUpdateAvailable();

	/**
	 * 从版本信息中取出新版本
	 */
	public static AppBean getAppBeanFromString(String result) {
		AppBean bean = new AppBean();
		try {
			JSONObject json = new JSONObject(result);
			JSONObject data = json.optJSONObject("data");
			if (data == null) {
				data = json;
			}
			bean.setDownloadURL(data.optString("downloadURL", null));
		} catch (JSONException e) {
			bean.setDownloadURL(null);
		}
		return bean;
	}

	/**
	 * 下载新版本：交给系统打开下载地址
	 */
	public static void startDownloadTask(Activity activity, String downloadURL) {
		if (downloadURL == null) {
			return;
		}
		// Only opens the URL; pgyer's own method downloads the package itself.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL));
		activity.startActivity(intent);
	}
}
