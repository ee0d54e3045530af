/*
 * Holds references to the views of the frag_invest_buy layout: the shared action bar and include_
 * header, then the purchase form. The form has the available balance, an amount input, a red
 * envelope row, the limit text, the expected gains, the remaining amount and a confirm button.
 * There is no logic here; the caller reads input_amount_edit and updates the text views.
 */
package com.rd.hjs.viewholder;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Frag_invest_buy extends AbstractViewHolder {

	@ViewInject(rid = R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	@ViewInject(rid = R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;
	@ViewInject(rid = R.id.include_iv_left)
	public ImageView include_iv_left;
	@ViewInject(rid = R.id.include_iv_right)
	public ImageView include_iv_right;
	@ViewInject(rid = R.id.include_tv_tab1)
	public TextView include_tv_tab1;
	@ViewInject(rid = R.id.include_tv_tab2)
	public TextView include_tv_tab2;
	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;
	@ViewInject(rid = R.id.include_tv_cancel)
	public TextView include_tv_cancel;
	@ViewInject(rid = R.id.include_ll_top)
	public LinearLayout include_ll_top;
	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;

	@ViewInject(rid = R.id.available_balance)
	public TextView available_balance;
	/**
	 * This is the only editable view. Its text comes back as a raw string, and this class does no
	 * parsing or range check against the balance or the limits.
	 */
	@ViewInject(rid = R.id.input_amount_edit)
	public EditText input_amount_edit;
	/**
	 * A RelativeLayout rather than a TextView, so whatever it shows sits in child views that are
	 * not fields here.
	 */
	@ViewInject(rid = R.id.red_envelope)
	public RelativeLayout red_envelope;
	@ViewInject(rid = R.id.lowest_most_money)
	public TextView lowest_most_money;
	@ViewInject(rid = R.id.gains)
	public TextView gains;
	@ViewInject(rid = R.id.remain_to_invest)
	public TextView remain_to_invest;
	@ViewInject(rid = R.id.confirm_invest)
	public Button confirm_invest;

	/**
	 * Declared final, so subclasses cannot point the holder at another layout.
	 */
	@Override
	public final int getRId() {

		return R.layout.frag_invest_buy;
	}
}
