/*
 * Loading dialog built only through createDialog, which applies the CustomProgressDialog style and
 * the loading_dialog layout; setMessage writes text into that layout's id_tv_loadingmsg view.
 */
package com.rd.core.view.self.popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.rd.hjs.R;

/**
 * 加载中的对话框
 */
public class CustomProgressDialog extends Dialog {

	private CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.loading_dialog);
	}

	public static CustomProgressDialog createDialog(Context context) {
		return new CustomProgressDialog(context, R.style.CustomProgressDialog);
	}

	public void setMessage(String msg) {
		((TextView) findViewById(R.id.id_tv_loadingmsg)).setText(msg);
	}
}
