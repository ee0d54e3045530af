/*
 * Turns the response data object into a bean of class T with Gson and hands it to onDataBean.
 * NetUtils.send with a class argument sets that class before sending.
 */
package com.rd.app.net;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把返回的数据直接解析为bean的请求
 */
public abstract class QuickRequest<T> extends EasyRequset {

	private Class<T> clazz;

	public QuickRequest() {
	}

	public QuickRequest(Activity activity) {
		super(activity);
	}

	public QuickRequest(Activity activity, View view) {
		super(activity, view);
	}

	public QuickRequest(Activity activity, RefreshListener refreshListener) {
		super(activity, refreshListener);
	}

	void setBeanClass(Class<T> clazz) {
		this.clazz = clazz;
	}

	@Override
	protected final void onData(JSONObject data) throws JSONException {
		// clazz is only set by setBeanClass, so the instance must be sent through the NetUtils
		// overload that takes a class.
		onDataBean(new Gson().fromJson(data.toString(), clazz));
	}

	protected abstract void onDataBean(T bean);
}
