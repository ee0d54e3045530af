/*
 * Binds the views of the frag_open_payaccount layout to public fields through @ViewInject ids, and
 * getRId names that layout. The content views come first: two LinearLayouts, a RelativeLayout, two
 * EditTexts each with a TextView label and an ImageView beside it, and one Button. The shared bar
 * views follow. Input handling, clearing the fields and the button's action all live in the code
 * that uses the holder.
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

public class Frag_open_payaccount  extends AbstractViewHolder
{
	
	/**
	 * Two LinearLayouts and a RelativeLayout that callers can show or hide as whole blocks; their
	 * account_safe_ id differs from the open_account_ prefix but still has to exist in this
	 * layout.
	 */
	@ViewInject(rid = R.id.open_account_ll_one)
	public LinearLayout open_account_ll_one;
	@ViewInject(rid = R.id.open_account_ll_two)
	public LinearLayout open_account_ll_two;
	@ViewInject(rid = R.id.account_safe_rl_pay_account)
	public RelativeLayout account_safe_rl_pay_account;
	
	
	/**
	 * One ImageView for each EditText below; nothing here links an icon to its field, so that
	 * wiring belongs to the caller.
	 */
	@ViewInject(rid = R.id.open_pay_account_iv_clear_name)
	public ImageView open_pay_account_iv_clear_name;
	@ViewInject(rid = R.id.open_pay_account_iv_clear_card)
	public ImageView open_pay_account_iv_clear_card;
	
	/**
	 * Label and input come in pairs, TextView then EditText, for the name and then for the card;
	 * read the EditText, not the label, for what was typed.
	 */
	@ViewInject(rid = R.id.open_pay_account_realname)
	public TextView open_pay_account_realname;
	@ViewInject(rid = R.id.open_pay_account_et_name)
	public EditText open_pay_account_et_name;
	@ViewInject(rid = R.id.open_pay_account_card)
	public TextView open_pay_account_card;
	@ViewInject(rid = R.id.open_pay_account_et_card)
	public EditText open_pay_account_et_card;
	
	/**
	 * The only Button in this holder.
	 */
	@ViewInject(rid = R.id.open_pay_account_btn_open)
	public Button open_pay_account_btn_open;
	
	/**
	 * Bar views, with the same ids and types as in the sibling holders.
	 */
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;
	
	@ViewInject(rid = R.id.include_iv_left)
	public ImageView include_iv_left;
	@ViewInject(rid = R.id.include_iv_right)
	public ImageView include_iv_right;
	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;
	@ViewInject(rid = R.id.include_ll_top)
	public LinearLayout include_ll_top;
	@ViewInject(rid = R.id.include_tv_tab1)
	public TextView include_tv_tab1;
	@ViewInject(rid = R.id.include_tv_tab2)
	public TextView include_tv_tab2;
	@ViewInject(rid = R.id.include_tv_cancel)
	public TextView include_tv_cancel;
	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;
	@ViewInject(rid = R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;
	/**
	 * Final; frag_open_payaccount must define every id above, including
	 * account_safe_rl_pay_account.
	 */
	@Override
	public final int getRId()
	{
		return R.layout.frag_open_payaccount;
	}	
}
