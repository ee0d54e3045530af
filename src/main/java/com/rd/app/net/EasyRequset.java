/*
 * Base for one request's callbacks. onStart runs as the request begins and onResult when its
 * answer arrives; both are package-private, so only code in this package calls them. onStart may
 * open a progress dialog and disable a button, and onResult undoes that first. onResult then
 * routes the answer to onData, a login-expired dialog, a retry dialog or onError.
 */
package com.rd.app.net;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.google.gson.JsonParseException;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.hjs.R;

import org.json.JSONException;
import org.json.JSONObject;

import library.PullToRefreshBase;

/**
 * 一次请求的回调：成功时onData，服务器拒绝、连接失败或数据解析失败时onError；登录失效时提示重新登录
 */
public abstract class EasyRequset {

	/** 服务器返回的状态：成功 */
	public static final int CODE_SUCCESS = 1;
	/** 服务器返回的状态：登录已失效 */
	public static final int CODE_OVERDUE = -1;

	/**
	 * Null with the no-argument constructor. In that case no dialog opens and error texts come
	 * from a fixed message.
	 */
	protected Activity activity;
	private boolean showDialog;
	private View view;
	private RefreshListener refreshListener;
	/**
	 * Created in onStart and dismissed in onResult.
	 */
	private Dialog progressDialog;

	public EasyRequset() {
	}

	public EasyRequset(Activity activity) {
		this.activity = activity;
	}

	public EasyRequset(Activity activity, boolean showDialog) {
		this.activity = activity;
		this.showDialog = showDialog;
	}

	/**
	 * @param from 发起请求的页面
	 */
	public EasyRequset(Activity activity, boolean showDialog, Class<? extends Activity> from) {
		this(activity, showDialog);
	}

	/**
	 * @param view 下拉刷新控件（请求结束时收起），或请求期间不可再点的按钮
	 */
	public EasyRequset(Activity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	/**
	 * 分页列表的请求
	 * @param page 请求的页码
	 * @param tag 列表的名称
	 */
	public EasyRequset(Activity activity, View view, int page, String tag) {
		this(activity, view);
	}

	public EasyRequset(Activity activity, RefreshListener refreshListener) {
		this.activity = activity;
		this.refreshListener = refreshListener;
	}

	/**
	 * Receives res_data, or an empty object when the answer has none. A JSONException thrown here
	 * reaches onError as a parse-failure message.
	 */
	protected abstract void onData(JSONObject data) throws JSONException;

	/** 服务器拒绝时的处理，默认提示服务器返回的信息 */
	protected void onError(String detailMsg) throws DefaultNetException {
		AppTools.toast(detailMsg);
	}

	void onStart() {
		if (showDialog && activity != null) {
			progressDialog = new GetDialog().getProgressDialog(activity, activity.getString(R.string.app_list_footer_loading));
			progressDialog.show();
		}
		// Refresh widgets show their own progress, so only plain views are disabled.
		if (view != null && !(view instanceof PullToRefreshBase) && !(view instanceof SwipeRefreshLayout)) {
			view.setEnabled(false);
		}
	}

	/** 主线程中处理服务器的应答；json为null表示连接失败 */
	void onResult(JSONObject json) {
		// Cleanup comes before the finishing check, so a closing page still loses its dialog and
		// spinner.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (view instanceof PullToRefreshBase) {
			((PullToRefreshBase<?>) view).onRefreshComplete();
		} else if (view instanceof SwipeRefreshLayout) {
			((SwipeRefreshLayout) view).setRefreshing(false);
		} else if (view != null) {
			view.setEnabled(true);
		}
		if (activity != null && activity.isFinishing()) {
			return;
		}
		try {
			if (json == null) {
				// A retry offer needs both a listener and an activity; otherwise the failure goes
				// to onError.
				if (refreshListener != null && activity != null) {
					showRetry();
				} else {
					onError(activity == null ? "network error" : activity.getString(R.string.network_err));
				}
			} else if (json.optInt("res_code") == CODE_SUCCESS) {
				JSONObject data = json.optJSONObject("res_data");
				onData(data == null ? new JSONObject() : data);
			} else if (json.optInt("res_code") == CODE_OVERDUE && activity != null) {
				new GetDialog().getOverdueDialog(activity, json.optString("res_msg"), null, false).show();
			} else {
				onError(json.optString("res_msg"));
			}
		} catch (JSONException | JsonParseException e) {
			e.printStackTrace();
			try {
				onError("数据解析失败");
			} catch (DefaultNetException e1) {
				e1.printStackTrace();
			}
		} catch (DefaultNetException e) {
			e.printStackTrace();
		}
	}

	private void showRetry() {
		// A one-element array lets the click listener reach the dialog that is assigned after the
		// listener is built.
		final Dialog[] retry = new Dialog[1];
		retry[0] = new GetDialog().getHintDialog(activity, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retry[0].dismiss();
				refreshListener.refreshListener();
			}
		}, activity.getString(R.string.network_err), true);
		retry[0].show();
	}
}
