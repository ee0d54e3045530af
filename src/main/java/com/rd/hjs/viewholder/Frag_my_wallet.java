/*
 * Gives typed access to the views of the frag_my_wallet layout through public fields, each tagged
 * with @ViewInject and one view id, while getRId names the layout. Apart from the bar views shared
 * with the sibling holders, it holds ten account_ TextViews, one per id. The class has no logic,
 * so text and click handling live in the code that uses it.
 */
package com.rd.hjs.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Frag_my_wallet  extends AbstractViewHolder
{

	/**
	 * Bar views, with the same ids and types as in the other holders, so they can be configured
	 * alike.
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
	 * Ten account_ TextViews, each named exactly as its id, for example account_tv_taxit; renaming
	 * an id in the layout means renaming it here, since R.id is referenced directly.
	 */
	@ViewInject(rid = R.id.account_tv_discount)
	public TextView account_tv_discount;
	@ViewInject(rid = R.id.account_tv_chips)
	public TextView account_tv_chips;
	@ViewInject(rid = R.id.account_tv_taxit)
	public TextView account_tv_taxit;
	@ViewInject(rid = R.id.account_tv_dutyFree)
	public TextView account_tv_dutyFree;
	@ViewInject(rid = R.id.account_tv_drive)
	public TextView account_tv_drive;
	@ViewInject(rid = R.id.account_tv_commonweal)
	public TextView account_tv_commonweal;
	@ViewInject(rid = R.id.account_tv_register)
	public TextView account_tv_register;
	@ViewInject(rid = R.id.account_tv_phone_recharge)
	public TextView account_tv_phone_recharge;
	/**
	 * The field names track the ids one to one, so adding an entry to the layout means adding a
	 * matching annotated TextView here.
	 */
	@ViewInject(rid = R.id.account_tv_data_recharge)
	public TextView account_tv_data_recharge;	
	@ViewInject(rid = R.id.account_tv_movie_tickets)
	public TextView account_tv_movie_tickets;

	/**
	 * Final; frag_my_wallet must hold every id injected above.
	 */
	@Override
	public final int getRId()
	{
		return R.layout.frag_my_wallet;
	}
	
}
