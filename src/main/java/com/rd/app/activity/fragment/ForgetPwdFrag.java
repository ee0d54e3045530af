/*
 * Resets either the login password or the pay password on one screen, picking the flow from the
 * launching intent's "type" extra. For the login password, the get-code tap requests a code for
 * the typed phone and sets isGet; the next tap checks phone and code, keeps the returned
 * session_id and swaps the first panel for the second; the confirm tap checks the passwords and
 * posts the new one with that session id. For the pay password the second panel shows at once, and
 * confirm chains a code check and the reset request. Both flows share the clear icons, eye toggles
 * and input filter.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.rd.app.bean.s.SForgetPwdBean;
import com.rd.app.bean.s.SGetCodeBean;
import com.rd.app.bean.s.SResetPayPwdBean;
import com.rd.app.bean.s.SResetPwdBean;
import com.rd.app.cfg.Countdown;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_forget_pwd;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdFrag extends BasicFragment<Frag_forget_pwd> {

	/**
	 * Filled only when user/checkResetPwdCode.html succeeds and sent with user/resetPwd.html, so
	 * it stays null until that check has passed.
	 */
	private String sessionId;
	private SForgetPwdBean forgetPwdBean;
	private SResetPwdBean resetPwdBean;
	private SGetCodeBean getCodeBean;
	private boolean eyeOpen = false, confirmEyeOpen = false;//密码、确认密码是否睁眼
	/**
	 * Set true once a login-password code request succeeds and never set back, so after one
	 * request the next step is no longer blocked.
	 */
	private boolean isGet = false;//是否获取验证码，忘记密码

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		bindEvent();
	}

	private void bindEvent() {
		setHeader(true, getString(R.string.forget_pwd_title), null);

		// A missing extra gives null, and "pay".equals(null) is false, so null and every value
		// other than "pay" take the login-password branch.
		String type = getActivity().getIntent().getStringExtra("type");
		if (!"pay".equals(type)) {
			viewHolder.forget_pwd_btn_confirm
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Checks run in order and stop at the first failure, each with its own
							// toast: empty phone, bad phone format, empty new password, password
							// format, empty confirmation, then mismatch.
							if (TextUtils.isEmpty(viewHolder.forget_pwd_et_phone.getText().toString()))
								AppTools.toast(getString(R.string.phone_number_is_empty));
							else if (!AppTools.checkMobile(viewHolder.forget_pwd_et_phone.getText()
									.toString()))
								AppTools.toast(getString(R.string.register_et_name_error));
							else {
								String newPassword = viewHolder.forget_pwd_et_pwd.getText()
										.toString();
								String confirmPwd = viewHolder.forget_pwd_et_confirm_pwd.getText()
										.toString();
								if (!AppTools.checkStringNoNull(newPassword))
									AppTools.toast(getString(R.string.pwd_update_et_new_pwd_toast));
								else if (!AppTools.checkPwd(newPassword))
									AppTools.toast(getString(R.string.pwd_update_et_new_pwd_hint));
								else if (!AppTools.checkStringNoNull(confirmPwd))
									AppTools.toast(getString(R.string.pwd_update_et_confirm_pwd_hint));
								else if (!newPassword.equals(confirmPwd))
									AppTools.toast(getString(R.string.pwd_update_et_defient));
								else {
									resetPwdBean = new SResetPwdBean();
									resetPwdBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText()
											.toString());
									// Base64.DEFAULT adds a trailing newline, so "abc123" is sent
									// as "YWJjMTIz\n"; getBytes() uses the platform default
									// charset.
									String newPwd = viewHolder.forget_pwd_et_pwd.getText().toString();
									resetPwdBean.setPwd(Base64.encodeToString(newPwd.getBytes(), Base64.DEFAULT));
									resetPwdBean.setSession_id(sessionId);
									// The toast and the return to the previous screen run only
									// inside onData, so the page stays open if the request gives
									// no data.
									NetUtils.send("user/resetPwd.html", resetPwdBean,
											new EasyRequset(getActivity(), true) {

												@Override
												protected void onData(JSONObject data)
														throws JSONException {
													AppTools.toast(getString(R.string.forget_pwd_toast));
													ActivityUtils.pop(getActivity());
												}
											});
								}
							}
						}
					});

			/**
			 * 下一步(忘记密码验证码)
			 */
			viewHolder.forget_pwd_btn_next
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// The isGet test comes before the phone checks, so without a code
							// request the user sees that prompt even when the phone is empty.
							if(!isGet)
								AppTools.toast("请先获取验证码");
							else if (TextUtils.isEmpty(viewHolder.forget_pwd_et_phone.getText().toString()))
								AppTools.toast(getString(R.string.phone_number_is_empty));
							else if (!AppTools.checkMobile(viewHolder.forget_pwd_et_phone.getText()
									.toString()))
								AppTools.toast(getString(R.string.register_et_name_error));
							else if(!AppTools.checkStringNoNull(viewHolder.forget_pwd_et_code.getText().toString()))
								AppTools.toast("请输入验证码");
							else {
								forgetPwdBean = new SForgetPwdBean();
								forgetPwdBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText()
										.toString());
								forgetPwdBean.setCode(viewHolder.forget_pwd_et_code.getText()
										.toString());
								NetUtils.send("user/checkResetPwdCode.html", forgetPwdBean,
										new EasyRequset(getActivity(), true) {

											@Override
											protected void onData(JSONObject data)
													throws JSONException {
												// getString throws JSONException if the response has
												// no session_id, and then the panels are not
												// switched.
												sessionId = data.getString("session_id");
												viewHolder.forget_pwd_ll_one
														.setVisibility(View.GONE);
												viewHolder.forget_pwd_ll_two
														.setVisibility(View.VISIBLE);
											}
										});
							}
						}
					});
			viewHolder.forget_pwd_tv_get_code
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The code goes to whatever is in the phone field, with no format
							// check here, unlike the next and confirm taps.
							getCodeBean = new SGetCodeBean();
							getCodeBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText()
									.toString());
							NetUtils.send("user/getResetPwdCode.html", getCodeBean,
									new EasyRequset(getActivity(), true) {

										@Override
										protected void onData(JSONObject data) throws JSONException {
											// isGet is set only after a successful response, so a
											// failed request still leaves the next step blocked.
											isGet = true;
											// The Countdown gets the same get-code view that was
											// tapped, with 60 and the 秒 suffix.
											new Countdown(viewHolder.forget_pwd_tv_get_code, 60, "秒",
													false);
										}
									});
						}
					});

		} else {
			// The pay flow has no separate code-check step, so the second panel is shown from the
			// start and the password hint is replaced.
			viewHolder.forget_pwd_ll_one.setVisibility(View.GONE);
			viewHolder.forget_pwd_ll_two.setVisibility(View.VISIBLE);
			viewHolder.forget_pwd_et_pwd
					.setHint(getString(R.string.trade_et_pwd_hint));
			viewHolder.forget_pwd_btn_confirm.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The only check before sending is that both password fields match; two empty
					// fields are equal and go through.
					if (!viewHolder.forget_pwd_et_pwd.getText().toString().equals(viewHolder.forget_pwd_et_confirm_pwd.getText().toString())) {
						AppTools.toast(getString(R.string.pwd_update_et_defient));
						return;
					}
					forgetPwdBean = new SForgetPwdBean();
					forgetPwdBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText()
							.toString());
					forgetPwdBean.setCode(viewHolder.forget_pwd_et_code.getText()
							.toString());
					// The two requests run one after the other: account/resetPaypwd.html is sent
					// only from inside the code check's onData, using the session_id it returned.
					NetUtils.send("account/checkResetPaypwdCode.html", forgetPwdBean,
							new EasyRequset(getActivity(), true) {

								@Override
								protected void onData(JSONObject data)
										throws JSONException {
									// This local sessionId is used for the nested request; the
									// field of the same name is not changed in the pay flow.
									String sessionId = data.getString("session_id");
									SResetPayPwdBean resetPwdBean = new SResetPayPwdBean();
									resetPwdBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText()
											.toString());
									String newPwd = viewHolder.forget_pwd_et_pwd.getText().toString();
									// The same Base64.DEFAULT encoding as the login reset, so this
									// value also ends in a newline.
									resetPwdBean.setNew_paypwd(Base64.encodeToString(newPwd.getBytes(), Base64.DEFAULT));
									resetPwdBean.setSession_id(sessionId);
									NetUtils.send("account/resetPaypwd.html", resetPwdBean,
											new EasyRequset(getActivity(), true) {

												@Override
												protected void onData(JSONObject data)
														throws JSONException {
													AppTools.toast(getString(R.string.forget_pwd_toast));
													ActivityUtils.pop(getActivity());
												}
											});
								}
							});
				}
			});
			
			
			viewHolder.forget_pwd_tv_get_code
					.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							getCodeBean = new SGetCodeBean();
							// The code is requested for the username in SharedInfo, not the phone
							// field, yet the code check at confirm sends the phone field's text.
							getCodeBean.setPhone_or_email(SharedInfo.getInstance().getUserInfoBean().getUsername());
							NetUtils.send("account/getResetPaypwdCode.html", getCodeBean,new EasyRequset(getActivity(), true) {

								@Override
								protected void onData(JSONObject data) throws JSONException {
									new Countdown(viewHolder.forget_pwd_tv_get_code, 60, "秒",
											false);
								}
							});
						}
					});
		}

		// Each clear icon is visible only while its field has focus, so it disappears as soon as
		// focus moves to another view.
		viewHolder.forget_pwd_et_phone
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							viewHolder.forget_pwd_iv_clear_phone.setVisibility(View.VISIBLE);
						} else {
							viewHolder.forget_pwd_iv_clear_phone.setVisibility(View.GONE);
						}
					}
				});
		viewHolder.forget_pwd_et_code
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							viewHolder.forget_pwd_iv_clear_code.setVisibility(View.VISIBLE);
						} else {
							viewHolder.forget_pwd_iv_clear_code.setVisibility(View.GONE);
						}
					}
				});
		viewHolder.forget_pwd_et_pwd
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							viewHolder.forget_pwd_iv_clear_pwd.setVisibility(View.VISIBLE);
						} else {
							viewHolder.forget_pwd_iv_clear_pwd.setVisibility(View.GONE);
						}
					}
				});
		viewHolder.forget_pwd_iv_clear_phone
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						viewHolder.forget_pwd_et_phone.setText("");
					}
				});
		// Clears the confirmation field, whatever its focus state.
		viewHolder.forget_pwd_iv_confirm_pwd
		.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewHolder.forget_pwd_et_confirm_pwd.setText("");
			}
		});
		viewHolder.forget_pwd_iv_clear_pwd
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						viewHolder.forget_pwd_et_pwd.setText("");
					}
				});
		viewHolder.forget_pwd_iv_clear_code
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						viewHolder.forget_pwd_et_code.setText("");
					}
				});
		// eyeOpen false means the text is masked; TYPE_CLASS_TEXT alone shows it as plain text,
		// and adding TYPE_TEXT_VARIATION_PASSWORD masks it again.
		viewHolder.forget_pwd_iv_eye.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (eyeOpen) {
							eyeOpen = false;
							viewHolder.forget_pwd_iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_bxs));
							viewHolder.forget_pwd_et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
						} else {
							eyeOpen = true;
							viewHolder.forget_pwd_iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_xs));
							viewHolder.forget_pwd_et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
						}
					}
				});
		// Same toggle as the new-password field, kept in its own flag so the two fields show and
		// hide independently.
		viewHolder.forget_pwd_iv_confirm_eye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (confirmEyeOpen) {
					confirmEyeOpen = false;
					viewHolder.forget_pwd_iv_confirm_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_bxs));
					viewHolder.forget_pwd_et_confirm_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
				} else {
					confirmEyeOpen = true;
					viewHolder.forget_pwd_iv_confirm_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_xs));
					viewHolder.forget_pwd_et_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
				}
			}
		});
		
		// setFilters replaces any filters already on the fields, so both password inputs end up
		// with just the shared application filter.
		viewHolder.forget_pwd_et_pwd.setFilters(new InputFilter[]{MyApplication.getInstance().filter});
		viewHolder.forget_pwd_et_confirm_pwd.setFilters(new InputFilter[]{MyApplication.getInstance().filter});

	}

}
