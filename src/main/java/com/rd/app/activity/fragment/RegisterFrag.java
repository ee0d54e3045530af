/*
 * Drives a two-step phone registration inside one register view. In step one the user requests an
 * SMS code, sent only after the phone is checked as available, and then verifies it with the
 * server. On success isStepOne turns false and the second panel, with the password field, is
 * shown. The register button checks the password and agreement, sends phone, Base64 password, code
 * and invite code to user/doRegister.html, and returns name and password to the caller. The header
 * back arrow and onBackPressed both go from step two back to step one, or close the screen from
 * step one.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.rd.app.activity.Interface.BackHandledFragment;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.s.SCheckCodeBean;
import com.rd.app.bean.s.SRegisterBean;
import com.rd.app.bean.s.SRegisterCodeBean;
import com.rd.app.cfg.Countdown;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_register;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFrag extends BackHandledFragment<Frag_register> {
	/**
	 * True while the first panel is shown; it turns false only after the server accepts the SMS
	 * code.
	 */
	private boolean isStepOne = true;
	private SRegisterBean registerBean;
	/**
	 * Set once a code has been sent; the verify button refuses to go on until then.
	 */
	private boolean isGetCode = false;
	private SRegisterCodeBean getCodeBean;

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		viewHolder.register_rv.setContext(getActivity());
		bindEvent();

	}

	private void bindEvent() {
		setHeader(true, getString(R.string.register_title), null);
		// Mirrors onBackPressed; keep both in step when changing the step logic.
		viewHolder.include_iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isStepOne)
					ActivityUtils.pop(getActivity());
				else {
					isStepOne = true;
					viewHolder.register_rv.getLlTwo().setVisibility(View.GONE);
					viewHolder.register_rv.getLlOne()
							.setVisibility(View.VISIBLE);
				}
			}
		});

		viewHolder.register_rv.setRegisterClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				String pwd = viewHolder.register_rv.getEtPassword().getText()
						.toString();

				// The checks run in order and only the first failure is shown: empty password,
				// then the AppTools.checkPwd format, then the agreement box.
				if ("".equals(pwd))
					AppTools.toast(getString(R.string.register_et_pwd_error));
				else if (!AppTools.checkPwd(pwd))
					AppTools.toast(getString(R.string.register_et_pwd_hint));
				else if (!viewHolder.register_rv.getCkAgreement().isChecked())
					AppTools.toast(getString(R.string.register_tv_agreement_toast));
				else {

					registerBean = new SRegisterBean();
					registerBean.setPhone(viewHolder.register_rv.getEtPhone()
							.getText().toString());

					// The password is sent as Base64 of its bytes in the platform default charset,
					// while the result intent carries the raw text.
					registerBean.setPwd(Base64.encodeToString(pwd.getBytes(),
							Base64.DEFAULT));
					registerBean.setCode(viewHolder.register_rv
							.getEtVerificationCode().getText().toString());
					registerBean.setInvite_code(viewHolder.register_rv
							.getEtInvitation().getText().toString());
					NetUtils.send("user/doRegister.html", registerBean,
							new EasyRequset(getActivity(), true) {

								@Override
								protected void onData(JSONObject data)
										throws JSONException {
									Intent intent = new Intent();
									// The fields are read again from the views when the reply
									// arrives, so the caller gets whatever they hold at that
									// moment.
									intent.putExtra("name", viewHolder.register_rv
											.getEtPhone().getText().toString());
									intent.putExtra("password", viewHolder.register_rv
											.getEtPassword().getText().toString());
									ActivityUtils.pop(getActivity(), intent);
									AppTools.toast(getString(R.string.register_success));
								}
							});

				}

			}
		});

		viewHolder.register_rv.setGetCodeClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (TextUtils.isEmpty(viewHolder.register_rv.getEtPhone()
						.getText())) {
					AppTools.toast(getString(R.string.phone_number_is_empty));
				} else if (!AppTools.checkMobile(viewHolder.register_rv
						.getEtPhone().getText().toString())) {
					AppTools.toast(getString(R.string.register_et_name_error));

				} else {

					getCodeBean = new SRegisterCodeBean();

					getCodeBean.setPhone(viewHolder.register_rv.getEtPhone()
							.getText().toString());
					// The code request is sent only from inside this availability check's onData,
					// so the two requests always run in sequence.
					NetUtils.send("user/checkPhoneAvailable.html", getCodeBean,
							new EasyRequset(getActivity(), true) {

								@Override
								protected void onData(JSONObject data)
										throws JSONException {
									NetUtils.send(
											"user/getRegisterCode.html",
											getCodeBean, new EasyRequset(
													getActivity(), true) {

												@Override
												protected void onData(
														JSONObject data)
														throws JSONException {
													// Starts a 60-second countdown on the get-code
													// label, using the seconds unit from resources.
													new Countdown(
															viewHolder.register_rv
																	.getTvGetCode(),
															60,
															getString(R.string.unit_seconds),
															false);
													AppTools.toast(getString(R.string.register_et_verification_success));
													isGetCode = true;
												}
											});

								}

							});

				}
			}
		});
		viewHolder.register_rv.setVerificeCodeClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if ("".equals(viewHolder.register_rv.getEtPhone().getText()
						.toString()))
					AppTools.toast(getString(R.string.register_et_name_hint));
				else if (!AppTools.checkMobile(viewHolder.register_rv
						.getEtPhone().getText().toString()))
					AppTools.toast(getString(R.string.register_et_name_error));
				else if (""
						.equals(viewHolder.register_rv.getEtVerificationCode()
								.getText().toString()))
					AppTools.toast(getString(R.string.register_et_verification_code_hint));
				else if (!isGetCode)
					AppTools.toast(getString(R.string.register_et_verification_code_err));
				else {

					SCheckCodeBean bean = new SCheckCodeBean();
					bean.setPhone(viewHolder.register_rv.getEtPhone()
							.getText().toString());
					bean.setCode(viewHolder.register_rv.getEtVerificationCode()
							.getText().toString());
					NetUtils.send("user/checkRegisterCode.html", bean,
							new EasyRequset(getActivity(), true) {
								@Override
								protected void onData(JSONObject data)
										throws JSONException {
									isStepOne = false;
									viewHolder.register_rv.getLlTwo()
											.setVisibility(View.VISIBLE);
									viewHolder.register_rv.getLlOne()
											.setVisibility(View.GONE);
								}
							});

				}

			}
		});

		viewHolder.register_rv.setAgreementClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Builds the web address of the legal page with an empty parameter object and
				// opens it in WebViewMarkAct under the agreement title.
				String url = NetUtils.setWebUrl("extra/legal.html",new Object());
				String title = getString(R.string.register_agree);
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				ActivityUtils.push(getActivity(),
						WebViewMarkAct.class, intent);
			}
		});

	}

	/**
	 * Handles back in both steps: from step two it shows the first panel again instead of closing
	 * the screen.
	 */
	@Override
	public boolean onBackPressed() {
		if (isStepOne)
			ActivityUtils.pop(getActivity());
		else {
			isStepOne = true;
			viewHolder.register_rv.getLlTwo().setVisibility(View.GONE);
			viewHolder.register_rv.getLlOne().setVisibility(View.VISIBLE);
		}
		return false;
	}
}
