/*
 * Runs the login screen: it checks that name and password are non-empty, posts them with the
 * password Base64-encoded, and on success stores the returned user info and username. It then
 * resets lock and fingerprint data, starts LockSetupActivity in set mode with both beans, and
 * closes itself. A successful return from registration fills the fields with the new credentials
 * and logs in at once. The last stored username is prefilled when the screen opens.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.RegisterAct;
import com.rd.app.bean.FingerPasswordBean;
import com.rd.app.bean.LocalNameBean;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.bean.s.SLoginBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.app.lock.LockSetupActivity;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_login;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFrag extends BasicFragment<Frag_login> {
	private SLoginBean login;

	/**
	 * Request code used when starting RegisterAct; onActivityResult acts only on this code
	 * together with RESULT_OK.
	 */
	private int REGISTERCODE = 100;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	private void bindEvent() {
		viewHolder.actionbar_tv_title.setText(getString(R.string.login_title));
		viewHolder.actionbar_ll_left.setVisibility(View.VISIBLE);
		viewHolder.include_iv_left.setVisibility(View.VISIBLE);
		viewHolder.actionbar_ll_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When opened with type overdue, back goes to MainTabAct with isHome set instead
				// of just closing.
				if ("overdue".equals(getActivity().getIntent().getStringExtra("type"))) {
					MyApplication.getInstance().isHome = true;
					ActivityUtils.push(getActivity(), MainTabAct.class);
				} else {
					ActivityUtils.pop(getActivity());
				}
			}
		});
		viewHolder.login_lv.getBtnLogin().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = viewHolder.login_lv.getEtName().getText().toString();
				// An empty name or password shows a toast and stops before any request is sent.
				if (!AppTools.checkStringNoNull(name)) {
					AppTools.toast(getString(R.string.login_nullerr_name));
					return;
				}
				String password = viewHolder.login_lv.getEtPassword().getText().toString();
				if (!AppTools.checkStringNoNull(password)) {
					AppTools.toast(getString(R.string.login_nullerr_passwork));
					return;
				}
				requestLogin();
			}
		});
		viewHolder.login_lv.getEtPassword().setHint("请输入登录密码");
		// Prefills the name saved by a previous successful login, if any.
		LocalNameBean name = SharedInfo.getInstance().get(LocalNameBean.class, null);
		if (name != null)
			viewHolder.login_lv.getEtName().setText(name.getLocalName());

		viewHolder.login_lv.getTvForgetPwd().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), ForgetPwdAct.class);
			}
		});
		viewHolder.login_lv.getTvOtherLogin().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), RegisterAct.class, REGISTERCODE);

			}
		});
	}

	private void requestLogin() {
		login = new SLoginBean();
		// Reads both fields again here because onActivityResult also calls this method after
		// filling them with the registration values.
		String pwd = viewHolder.login_lv.getEtPassword().getText().toString();
		login.setId(viewHolder.login_lv.getEtName().getText().toString());
		login.setPwd(Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT));
		NetUtils.send("user/doLogin.html", login, new EasyRequset(getActivity(), true) {

			@Override
			protected void onData(final JSONObject data) throws JSONException {

				SharedInfo sharedInfo = SharedInfo.getInstance();
				Gson gson = new Gson();
				RUserInfoBean userInfoBean = gson.fromJson(data.toString(), RUserInfoBean.class);
				sharedInfo.setUserInfoBean(userInfoBean);
				LocalNameBean nameBean = new LocalNameBean();
				nameBean.setLocalName(userInfoBean.getUsername());
				sharedInfo.put(nameBean);

				// The new login starts with no gesture password or FingerPasswordBean, so the lock
				// setup screen opened below in set mode creates them afresh.
				LockManager.getInstance().setPassword(null);
				SharedInfo.getInstance().removeUserRelated(FingerPasswordBean.class);
				Intent intent = new Intent();
				intent.putExtra("type", "set");
				intent.putExtra("bean1", userInfoBean);
				intent.putExtra("bean2", nameBean);
				ActivityUtils.push(LoginFrag.this.getActivity(), LockSetupActivity.class, intent);
				// Closes the login screen right after starting the lock setup screen.
				ActivityUtils.pop(LoginFrag.this.getActivity());
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REGISTERCODE && resultCode == Activity.RESULT_OK) {
			viewHolder.login_lv.getEtName().setText(data.getStringExtra("name"));
			viewHolder.login_lv.getEtPassword().setText(data.getStringExtra("password"));
			requestLogin();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
