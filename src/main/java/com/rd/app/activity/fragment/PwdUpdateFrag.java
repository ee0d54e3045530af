/*
 * Lets the user set a pay password, change the login password or change the pay password, picking
 * the mode from the "type" extra of the hosting activity's intent. bindEvent sets the header and
 * hides the fields the chosen mode does not use. It then wires the clear icons, which show only
 * while their field has focus, and the eye toggles, which switch a field between masked and plain
 * text. The confirm button checks the inputs in order, Base64-encodes the passwords and posts them
 * to the login or pay-password endpoint. On success it shows a toast and closes the screen.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.view.View;

import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.bean.s.SUpdatePayPwdBean;
import com.rd.app.bean.s.SUpdatePwdBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_pwd_update;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @Description: 设置/修改密码页面
 */
public class PwdUpdateFrag extends BasicFragment<Frag_pwd_update> {

	/**
	 * 新密码、确认密码的眼睛是否开启标志
	 */
	private boolean eyeOpen = false, confirmEyeOpen = false;

	/**
	 * 更新什么密码<br>
	 * setPayPwd--设置支付密码,不用输入旧密码<br>
	 * pwd--修改登录密码,必须输入旧密码<br>
	 * 其他--修改支付密码,必须输入旧密码<br>
	 */
	private String type;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	private void bindEvent() {
		// The type may be null; the string literals are compared on the left so no exception
		// arises, and null falls through to the pay-password change mode.
		type = this.getActivity().getIntent().getStringExtra("type");

		if ("setPayPwd".equals(type)) {
			// 设置支付密码
			setHeader(true, getString(R.string.pwd_manager_tv_set), null);
			// Setting a pay password takes no old password, so that row is hidden; the confirm
			// handler also skips the old-password check for this type.
			viewHolder.update_rl_old_pwd.setVisibility(View.GONE);
			viewHolder.pay_tv_forget_pwd.setVisibility(View.GONE);
		}
		else if ("pwd".equals(type)) {
			// 修改登陆密码
			setHeader(true, getString(R.string.pwd_manager_tv_update_login_pwd), null);
			// The forget link opens pay-password recovery, so it stays visible only in the
			// pay-password change mode.
			viewHolder.pay_tv_forget_pwd.setVisibility(View.GONE);
		}
		else {
			// 修改支付密码
			setHeader(true, getString(R.string.pwd_manager_tv_update_pay_pwd), null);
		}

		// 清除旧密码
		viewHolder.update_iv_clear_old.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewHolder.pwd_update_et_old_pwd.setText("");
			}

		});

		// 清除新密码
		viewHolder.update_iv_clear_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewHolder.pwd_update_et_new_pwd.setText("");
			}

		});

		// 新密码文本框获取焦点时
		viewHolder.pwd_update_et_new_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// The clear icon tracks focus; on blur it is GONE here, while the confirm
					// field's icon below uses INVISIBLE and keeps its layout space.
					viewHolder.update_iv_clear_new.setVisibility(View.VISIBLE);
				}
				else {
					viewHolder.update_iv_clear_new.setVisibility(View.GONE);
				}
			}
		});

		// 确认密码文本框获取焦点时
		viewHolder.pwd_update_et_confirm_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					viewHolder.update_iv_clear_confirm_new.setVisibility(View.VISIBLE);
				}
				else {
					viewHolder.update_iv_clear_confirm_new.setVisibility(View.INVISIBLE);
				}
			}
		});

		// 确认密码眼睛按钮
		viewHolder.pwd_update_iv_confirm_eye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// confirmEyeOpen holds whether the confirm field shows plain text; each tap flips
				// it and changes the icon and input type together so they stay in step.
				if (confirmEyeOpen) {
					// 眼睛开启时
					confirmEyeOpen = false;
					viewHolder.pwd_update_iv_confirm_eye.setImageDrawable(PwdUpdateFrag.this.getResources()
							.getDrawable(R.drawable.signup_bxs));
					// TEXT plus TEXT_VARIATION_PASSWORD masks the characters; plain
					// TYPE_CLASS_TEXT in the other branch shows them.
					viewHolder.pwd_update_et_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				else {
					confirmEyeOpen = true;
					viewHolder.pwd_update_iv_confirm_eye.setImageDrawable(PwdUpdateFrag.this.getResources()
							.getDrawable(R.drawable.signup_xs));
					viewHolder.pwd_update_et_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
				}
			}
		});

		// 清除确认密码
		viewHolder.update_iv_clear_confirm_new.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewHolder.pwd_update_et_confirm_pwd.setText("");
			}

		});

		// 新密码眼睛按钮
		viewHolder.pwd_update_iv_eye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// eyeOpen works the same way for the new-password field, independent of the
				// confirm field's flag.
				if (eyeOpen) {
					// 眼睛开启时
					eyeOpen = false;
					viewHolder.pwd_update_iv_eye.setImageDrawable(PwdUpdateFrag.this.getResources().getDrawable(
							R.drawable.signup_bxs));
					viewHolder.pwd_update_et_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				else {
					eyeOpen = true;
					viewHolder.pwd_update_iv_eye.setImageDrawable(PwdUpdateFrag.this.getResources().getDrawable(
							R.drawable.signup_xs));
					viewHolder.pwd_update_et_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
				}

			}
		});

		// 旧密码文本框获取焦点时
		viewHolder.pwd_update_et_old_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					viewHolder.update_iv_clear_old.setVisibility(View.VISIBLE);
				}
				else {
					viewHolder.update_iv_clear_old.setVisibility(View.GONE);
				}
			}
		});

		// 设置过滤
		viewHolder.pwd_update_et_old_pwd.setFilters(new InputFilter[] { MyApplication.getInstance().filter });
		// The new and confirm fields use the same application-wide filter instance as the
		// old-password field.
		viewHolder.pwd_update_et_new_pwd.setFilters(new InputFilter[] { MyApplication.getInstance().filter });
		viewHolder.pwd_update_et_confirm_pwd.setFilters(new InputFilter[] { MyApplication.getInstance().filter });

		// 确认修改事件
		viewHolder.update_btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 获取旧密码
				String oldPwd = viewHolder.pwd_update_et_old_pwd.getText().toString();
				// 新密码
				String newPwd = viewHolder.pwd_update_et_new_pwd.getText().toString();
				// 确认密码
				String confirmPwd = viewHolder.pwd_update_et_confirm_pwd.getText().toString();

				// The first two branches show the same toast and together require an old password
				// for every type except setPayPwd; for example, type "pwd" with an empty old
				// password fails the first test and is caught by the second, and a null type is
				// caught by the first.
				if (!"setPayPwd".equals(type) && !"pwd".equals(type) && !AppTools.checkStringNoNull(oldPwd)) {
					AppTools.toast(getString(R.string.pwd_update_et_old_pwd_hint));
				}
				else if (!"setPayPwd".equals(type) && !AppTools.checkStringNoNull(oldPwd)) {
					// 未输入旧密码
					AppTools.toast(getString(R.string.pwd_update_et_old_pwd_hint));
				}
				else if (!AppTools.checkStringNoNull(newPwd)) {
					// 未输入新密码
					AppTools.toast(getString(R.string.pwd_update_et_new_pwd_toast));
				}
				else if (!AppTools.checkStringNoNull(confirmPwd)) {
					// 未输入确认密码
					AppTools.toast(getString(R.string.pwd_update_et_confirm_pwd_hint));
				}
				else if (!newPwd.equals(confirmPwd)) {
					// 两次密码不一致提示
					AppTools.toast(getString(R.string.pwd_update_et_defient));
				}
				else if ("pwd".equals(type)) {
					// Reached only after all checks pass, in the login-password mode.
					SUpdatePwdBean bean = new SUpdatePwdBean();
					
					// The password bytes come from the platform default charset and are
					// Base64-encoded with the DEFAULT flags before sending.
					bean.setOld_pwd(Base64.encodeToString(oldPwd.getBytes(), Base64.DEFAULT));
					bean.setNew_pwd(Base64.encodeToString(newPwd.getBytes(), Base64.DEFAULT));
					// 提交修改密码
					NetUtils.send("account/motifyPwd.html", bean, new EasyRequset(getActivity()) {
						@Override
						protected void onData(JSONObject data) throws JSONException {
							AppTools.toast(getString(R.string.pwd_update_update_success_toast));
							// Only the success callback is overridden here; it toasts and then
							// pops the hosting activity.
							ActivityUtils.pop(getActivity());
						}
					});
				}
				else {

					// Reached for setPayPwd and for any other type. The type is copied into the
					// bean, and it is the only field that differs between setting and changing the
					// pay password. For setPayPwd the old password is read from the hidden field
					// and is not checked.
					SUpdatePayPwdBean bean = new SUpdatePayPwdBean();
					bean.setType(type);
					bean.setOld_paypwd(Base64.encodeToString(oldPwd.getBytes(), Base64.DEFAULT));
					bean.setNew_paypwd(Base64.encodeToString(newPwd.getBytes(), Base64.DEFAULT));
					
					// 提交修改密码
					NetUtils.send("account/modifyPaypwd.html", bean, new EasyRequset(
							getActivity()) {
						@Override
						protected void onData(JSONObject data) throws JSONException {
							AppTools.toast(getString(R.string.pwd_update_update_success_toast));
							ActivityUtils.pop(getActivity());
						}
					});
				}
			}
		});

		// 忘记密码
		viewHolder.pay_tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The "pay" type extra is passed to ForgetPwdAct; this link is reachable only in
				// the pay-password change mode.
				intent.putExtra("type", "pay");
				ActivityUtils.push(getActivity(), ForgetPwdAct.class, intent);
			}

		});


	}

}
