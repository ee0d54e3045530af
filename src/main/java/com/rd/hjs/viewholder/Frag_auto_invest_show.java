/*
 * Holds typed references to the widgets of the frag_auto_invest_show layout, whose id getRId
 * supplies to the AbstractViewHolder base. Each public field carries a @ViewInject rid naming one
 * view by id. No code in this class assigns the fields, so they stay null until set from outside,
 * and callers then reach the widgets through them directly.
 */
package com.rd.hjs.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Frag_auto_invest_show extends AbstractViewHolder{
	/**
	 * Declared final, so a subclass cannot point this holder at another layout. The returned id
	 * and the rids on the fields below must describe the same layout.
	 */
	@Override
	public final int getRId() {
		return R.layout.frag_auto_invest_show;
	}
	/**
	 * The actionbar_ and include_ fields repeat unchanged in every holder in this package, because
	 * they name ids from the shared R.id class rather than ones specific to this layout.
	 */
	@ViewInject(rid = R.id.actionbar_ll_left )
	public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	
	@ViewInject(rid= R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;
	@ViewInject(rid= R.id.include_iv_left)
	public ImageView include_iv_left;
	@ViewInject(rid= R.id.include_tv_cancel)
	public TextView include_tv_cancel;
	@ViewInject(rid= R.id.include_tv_tab1)
	public TextView include_tv_tab1;
	@ViewInject(rid= R.id.include_tv_tab2)
	public TextView include_tv_tab2;
	@ViewInject(rid= R.id.include_iv_right)
	public ImageView include_iv_right;
	@ViewInject(rid= R.id.include_ll_top)
	public LinearLayout include_ll_top;
	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;
	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;
	
	
	
	
	
	
	
	/**
	 * The time, money and apr ids here are the same R.id names that Frag_auto_invest_update binds,
	 * so the show and update screens expose the same three values under matching field names.
	 */
	@ViewInject(rid = R.id.auto_invest_tv_time)
	public TextView auto_invest_tv_time;
	
	@ViewInject(rid = R.id.auto_invest_tv_money)
	public TextView auto_invest_tv_money;
	
	@ViewInject(rid = R.id.auto_invest_tv_apr)
	public TextView auto_invest_tv_apr;
	
	@ViewInject(rid = R.id.auto_invest_tv_repay_type)
	public TextView auto_invest_tv_repay_type;
	
	
}
