/*
 * Binds the views of a password dialog: title and hint texts, cancel and confirm texts, the dia_dv
 * view, a login password input, a trade password input and a forgot-password text, with getRId
 * naming R.layout.pay_dialog.
 */
package com.rd.hjs.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Pay_dialog extends AbstractViewHolder {

	@ViewInject(rid = R.id.dia_tv_title)
	public TextView dia_tv_title;// 标题

	@ViewInject(rid = R.id.dia_tv_hint)
	public TextView dia_tv_hint;// 提示

	@ViewInject(rid = R.id.dia_tv_cancel)
	public TextView dia_tv_cancel;// 取消

	@ViewInject(rid = R.id.dia_tv_ensuere)
	public TextView dia_tv_ensuere;// 确定

	@ViewInject(rid = R.id.dia_dv)
	public View dia_dv;

	@ViewInject(rid = R.id.input_psw)
	public EditText input_psw; //如果密码输入框可见，那么交易密码隐藏，输入登录密码

	@ViewInject(rid = R.id.inpunt_trade_psw)
	public EditText inpunt_trade_psw;//默认都可见，输入交易密码

    @ViewInject(rid = R.id.forget_tv)
    public TextView forget_tv;//忘记密码

	/**
	 * Not final, unlike most holders here, so a subclass may return another layout.
	 */
	@Override
	public int getRId() {
		return R.layout.pay_dialog;
	}
}
