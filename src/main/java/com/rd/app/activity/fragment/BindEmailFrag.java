/*
 * Screen for binding an email address with a verification code. The get-code button validates the
 * email, requests a code, and on reply starts a countdown on itself and sets isGetCode. The bind
 * button requires a valid email, isGetCode and a code that passes checkStringNoNull before it
 * sends both values and closes the screen on reply. Each clear icon is shown only while its own
 * field has focus.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.bean.s.SBindEmailBean;
import com.rd.app.cfg.Countdown;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_bind_email;

import org.json.JSONException;
import org.json.JSONObject;

public class BindEmailFrag extends BasicFragment<Frag_bind_email> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	private void bindEvent() {
		// A null listener leaves the right header area invisible, while the back button is shown.
		setHeader(true, getString(R.string.bind_email_title), null);
		/**
		 * 请求验证码
		 */
		viewHolder.bind_email_tv_get_code
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final String email = viewHolder.bind_email_et.getText()
								.toString();
						// No request is sent for an address that fails checkEmail; a toast is
						// shown instead.
						if (!AppTools.checkEmail(email)) {
							AppTools.toast(getString(R.string.bind_email_toast1));
							return;
						}
						SBindEmailBean bean = new SBindEmailBean();
						bean.setEmail(email);
						NetUtils.send(
								"account/getBindEmailCode.html",
								bean, new EasyRequset(getActivity()) {

									@Override
									protected void onData(JSONObject obj)
											throws JSONException {
										// The countdown runs on the same get-code view and is
										// given 60 seconds.
										new Countdown(
												viewHolder.bind_email_tv_get_code,
												60L, "秒", false);
										// Set only after the code request returns data, and never
										// reset afterwards.
										isGetCode = true;
									}
								});
					}
				});

		/**
		 * 绑定邮箱
		 */
		viewHolder.bind_email_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String email = viewHolder.bind_email_et.getText()
						.toString();

				if (!AppTools.checkEmail(email)) {
					AppTools.toast(getString(R.string.bind_email_toast1));
					return;
				}

				// Blocks binding until a code request has returned data in this fragment instance.
				if (!isGetCode) {
					AppTools.toast(getString(R.string.register_et_verification_code_err));
					return;
				}

				final String code = viewHolder.bind_email_et_code.getText()
						.toString();

				if (!AppTools.checkStringNoNull(code)) {
					AppTools.toast(getString(R.string.register_et_verification_code_hint));
					return;
				}

				SBindEmailBean bean = new SBindEmailBean();
				bean.setEmail(email);
				bean.setCode(code);
				NetUtils.send("account/bindEmail.html", bean,
						new EasyRequset(getActivity()) {

							@Override
							protected void onData(JSONObject obj)
									throws JSONException {
								// When the bind request returns data, the activity is popped,
								// which ends the flow.
								ActivityUtils.pop(getActivity());
							}
						});
			}
		});

		viewHolder.bind_email_iv_clear_code
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						viewHolder.bind_email_et_code.setText("");
					}
				});
		viewHolder.bind_iv_clear_email
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						viewHolder.bind_email_et.setText("");

					}
				});

		viewHolder.bind_email_et_code
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// The clear icon uses GONE, so it takes no space while the field is
						// unfocused.
						if (hasFocus) {
							viewHolder.bind_email_iv_clear_code
									.setVisibility(View.VISIBLE);
						} else {
							viewHolder.bind_email_iv_clear_code
									.setVisibility(View.GONE);
						}
					}
				});

		viewHolder.bind_email_et
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							viewHolder.bind_iv_clear_email
									.setVisibility(View.VISIBLE);
						} else {
							viewHolder.bind_iv_clear_email
									.setVisibility(View.GONE);
						}
					}
				});
	}

	private boolean isGetCode = false;
}
