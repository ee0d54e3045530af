/*
 * Wraps a payment confirmation dialog whose views come from the Pay_dialog view holder produced by
 * ReflectUtils. The holder is built in the constructor, so the setters and getters can be used
 * before the dialog is shown; onCreate only attaches the holder's root view as content. Callers
 * set the title, hint, buttons and password field visibility, then read the entered passwords back
 * as strings.
 */
package com.rd.core.view.self.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.viewholder.Pay_dialog;

public class PayDialog extends Dialog {
	private View view;
	private Pay_dialog holder;

	public PayDialog(Context context, int theme) {
		super(context, theme);
		initLayout(context);
	}

	public Pay_dialog getHolder() {
		return this.holder;
	}

	public PayDialog(Context context) {
		super(context);
		initLayout(context);
	}

	/**
	 * Called from both constructors because every other method dereferences holder and onCreate
	 * needs view.
	 */
	private void initLayout(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		holder = ReflectUtils.injectViewHolder(Pay_dialog.class, inflater, null);
		view = holder.getRootView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(view);
	}

	public void setDialogEnsuereListener(View.OnClickListener ensuereListener) {
		holder.dia_tv_ensuere.setOnClickListener(ensuereListener);
	}

	public void setEnsuere(CharSequence ensuere) {
		holder.dia_tv_ensuere.setText(ensuere);
	}

	public void setDialogEnsuereListener(View.OnClickListener ensuereListener, CharSequence ensuere) {
		holder.dia_tv_ensuere.setOnClickListener(ensuereListener);
		holder.dia_tv_ensuere.setText(ensuere);
	}

	public void setDialogCanceListener(View.OnClickListener canceListener, CharSequence cancel) {
		holder.dia_tv_cancel.setOnClickListener(canceListener);
		holder.dia_tv_cancel.setText(cancel);
	}

	public void setCancel(CharSequence cancel) {
		holder.dia_tv_cancel.setText(cancel);
	}

	public void setDialogTitle(CharSequence title) {
		holder.dia_tv_title.setText(title);
		holder.dia_tv_title.setVisibility(View.VISIBLE);
	}

	public void deleteDialogTitle() {
		holder.dia_tv_title.setVisibility(View.GONE);
	}

	public void setDialogHint(CharSequence hint) {
		holder.dia_tv_hint.setText(hint);
		holder.dia_tv_hint.setVisibility(View.VISIBLE);
	}

	/**
	 * The cancel text and dia_dv are shown or hidden together.
	 */
	public void setDialogCancelShow(boolean isShow) {
		if (isShow) {
			holder.dia_tv_cancel.setVisibility(View.VISIBLE);
			holder.dia_dv.setVisibility(View.VISIBLE);
		} else {
			holder.dia_tv_cancel.setVisibility(View.GONE);
			holder.dia_dv.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the trade password field; getPsw below reads the separate input_psw field that
	 * setPswEditVisible shows or hides.
	 */
	public String getPayPsw() {
		return holder.inpunt_trade_psw.getText().toString();
	}

	public void setForgetTvListener(View.OnClickListener listener) {
		holder.forget_tv.setOnClickListener(listener);
	}

	public String getPsw() {
		return holder.input_psw.getText().toString();
	}

	public void setPswEditVisible(boolean b) {
		if (b) {
			holder.input_psw.setVisibility(View.VISIBLE);
		} else {
			holder.input_psw.setVisibility(View.GONE);
		}
	}
}
