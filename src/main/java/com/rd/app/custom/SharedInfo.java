/*
 * Lazily created singleton that serialises objects with Gson into the app's private preferences
 * file and reads them back, returning a caller-given default when the key is absent. The stored
 * RUserInfoBean serves as the login state: setUserInfoBean writes or removes it and mirrors the
 * outcome into MyApplication.isLand. User-related keys are built from whoever is stored at call
 * time, so those calls must come after login to reach that user's entry.
 */
package com.rd.app.custom;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.rd.app.bean.r.RAccountBean;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.utils.BaseParam;

/**
 * 本地保存的对象：以类名为key，以json保存；UserRelated的对象按当前用户分别保存
 */
public class SharedInfo {

	private static SharedInfo instance;
	private final Gson gson = new Gson();

	public static SharedInfo getInstance() {
		if (instance == null) {
			instance = new SharedInfo();
		}
		return instance;
	}

	/**
	 * Depends on MyApplication.getInstance(), so it can only be used once Application.onCreate has
	 * set the instance.
	 */
	private SharedPreferences sp() {
		return MyApplication.getInstance().getSharedPreferences(BaseParam.APP, Context.MODE_PRIVATE);
	}

	private <T> T get(String key, Class<T> clazz, T def) {
		String json = sp().getString(key, null);
		return json == null ? def : gson.fromJson(json, clazz);
	}

	public <T> T get(Class<T> clazz, T def) {
		return get(clazz.getName(), clazz, def);
	}

	public void put(Object obj) {
		sp().edit().putString(obj.getClass().getName(), gson.toJson(obj)).commit();
	}

	private String userKey(Class<?> clazz) {
		RUserInfoBean user = getUserInfoBean();
		// With no user the key ends in a bare "@"; e.g. RAccountBean is stored under its full
		// class name plus "@" while logged out, and plus "@42" for user 42.
		return clazz.getName() + "@" + (user == null ? "" : user.getUser_id());
	}

	public <T> T getUserRelated(Class<T> clazz, T def) {
		return get(userKey(clazz), clazz, def);
	}

	public void putUserRelated(Object obj) {
		sp().edit().putString(userKey(obj.getClass()), gson.toJson(obj)).commit();
	}

	public void removeUserRelated(Class<?> clazz) {
		sp().edit().remove(userKey(clazz)).commit();
	}

	public RUserInfoBean getUserInfoBean() {
		return get(RUserInfoBean.class, null);
	}

	/** 保存登录用户，null为退出登录 */
	public void setUserInfoBean(RUserInfoBean bean) {
		if (bean == null) {
			sp().edit().remove(RUserInfoBean.class.getName()).commit();
		} else {
			put(bean);
		}
		MyApplication.getInstance().isLand = bean != null;
	}

	public RAccountBean getAccountBean() {
		return getUserRelated(RAccountBean.class, null);
	}

	public void setAccountBean(RAccountBean bean) {
		putUserRelated(bean);
	}
}
