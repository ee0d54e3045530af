/*
 * Holds typed references to the frag_bank layout. This includes the action bar, with an extra View
 * handle on the included action bar as a whole, the shared top bar, a ListView for the bank
 * entries, and two views for the empty case. The fields are public and unassigned here, so
 * whatever drives the screen fills and toggles them.
 */
package com.rd.hjs.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 *                                                       开户银行功能界面
 */
public class Frag_bank extends AbstractViewHolder{
	@Override
	public final int getRId() {
		return R.layout.frag_bank;
	}
	
	//actionbar
	@ViewInject(rid = R.id.actionbar_ll_left )
	public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	/**
	 * Typed as a plain View, not a layout class. Through this field only generic View operations,
	 * such as visibility, are available on the whole included action bar.
	 */
	@ViewInject(rid= R.id.include_actionbar)
	public View include_actionbar;
	
	
	//include主界面top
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
	
	
	//bank  其他
	@ViewInject(rid = R.id.bank_list)
	public ListView bank_list;
	
	/**
	 * Both empty_tv and bank_rl_none stand apart from bank_list. The caller decides which is shown
	 * when the list has no items, since this class holds no logic of its own.
	 */
	@ViewInject(rid = R.id.empty_tv)
	public TextView empty_tv;
	
	@ViewInject(rid = R.id.bank_rl_none)
	public RelativeLayout bank_rl_none;

	
	
	
}
