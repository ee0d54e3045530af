/*
 * Compound login form that inflates its layout, looks up the name and password fields, their clear
 * icons, the login button and two text links, then wires behaviour local to the form. Each clear
 * icon empties its own field and is shown only while that field has focus; the password field also
 * takes the application-wide whitespace filter. Button and link clicks are left to the host, which
 * reaches the widgets through the getters.
 */
package com.rd.app.customview;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.app.custom.MyApplication;
import com.rd.hjs.R;

/**
 * 登录输入框组合控件
 */
public class LoginView extends LinearLayout {
	private EditText etName;
	private ImageView ivClearName;
	private EditText etPassword;
	private ImageView ivClearPwd;
	private Button btnLogin;
	private TextView tvForgetPwd;
	private TextView tvOtherLogin;

	public LoginView(Context context) {
		super(context);
		init(context);
	}

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_login, this);
		etName = (EditText) findViewById(R.id.login_et_name);
		ivClearName = (ImageView) findViewById(R.id.login_iv_clear_name);
		etPassword = (EditText) findViewById(R.id.login_et_pwd);
		ivClearPwd = (ImageView) findViewById(R.id.login_iv_clear_pwd);
		btnLogin = (Button) findViewById(R.id.login_btn_login);
		tvForgetPwd = (TextView) findViewById(R.id.login_tv_forget_pwd);
		tvOtherLogin = (TextView) findViewById(R.id.login_tv_register);

		// Runs after every findViewById, so the listeners attach to views that already exist.
		bindEvent();
	}

	private void bindEvent() {
		ivClearName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etName.setText("");
			}
		});
		ivClearPwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etPassword.setText("");
			}
		});
		// 输入框获得焦点时显示清除按钮
		etName.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// GONE rather than INVISIBLE, so the icon also gives up its space when the field
				// loses focus.
				ivClearName.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
			}
		});
		etPassword.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				ivClearPwd.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
			}
		});
		// setFilters replaces the field's whole filter array with this single filter; it relies on
		// MyApplication having been created.
		etPassword.setFilters(new InputFilter[] { MyApplication.getInstance().filter });
	}

	public EditText getEtName() {
		return etName;
	}

	public EditText getEtPassword() {
		return etPassword;
	}

	public Button getBtnLogin() {
		return btnLogin;
	}

	public TextView getTvForgetPwd() {
		return tvForgetPwd;
	}

	public TextView getTvOtherLogin() {
		return tvOtherLogin;
	}

}
