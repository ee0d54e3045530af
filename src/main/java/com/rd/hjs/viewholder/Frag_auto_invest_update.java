/*
 * Holds typed references to the widgets of the frag_auto_invest_update layout, which getRId
 * returns. The fields are grouped by setting: time, money and apr each have a RelativeLayout with
 * a TextView and an ImageView, plus one or more LinearLayout sections holding the values. Three
 * CheckBoxes, a use-money TextView, an update row, a status icon and a commit Button follow. The
 * fields are public and unassigned here, so they are null until set from outside.
 */
package com.rd.hjs.viewholder;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Frag_auto_invest_update extends AbstractViewHolder{
	@Override
	public final int getRId() {
		return R.layout.frag_auto_invest_update;
	}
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
	 * The time group has a RelativeLayout, TextView and ImageView trio, then a LinearLayout
	 * section. In the time section the min and max are typed as TextView rather than EditText, so
	 * only TextView methods are reachable through these fields without a cast.
	 */
	@ViewInject(rid = R.id.auto_invest_rl_time_one)
	public RelativeLayout auto_invest_rl_time_one;
	@ViewInject(rid = R.id.auto_invest_tv_time)
	public TextView auto_invest_tv_time;
	@ViewInject(rid = R.id.auto_invest_iv_time_down)
	public ImageView auto_invest_iv_time_down;
	
	/**
	 * The second time section is a separate LinearLayout field, so code can change its visibility
	 * or layout as a unit apart from the trio above.
	 */
	@ViewInject(rid = R.id.auto_invest_ll_time_two)
	public LinearLayout auto_invest_ll_time_two;
	@ViewInject(rid = R.id.auto_invest_tv_time_min)
	public TextView auto_invest_tv_time_min;
	@ViewInject(rid = R.id.auto_invest_tv_time_max)
	public TextView auto_invest_tv_time_max;
	
	
	@ViewInject(rid = R.id.auto_invest_rl_money_one)
	public RelativeLayout auto_invest_rl_money_one;
	@ViewInject(rid = R.id.auto_invest_tv_money)
	public TextView auto_invest_tv_money;
	@ViewInject(rid = R.id.auto_invest_iv_money_down)
	public ImageView auto_invest_iv_money_down;
	
	/**
	 * Unlike the time group, the money group's LinearLayout sections hold EditTexts, so min, max
	 * and the single amount are reachable as editable inputs.
	 */
	@ViewInject(rid = R.id.auto_invest_ll_money_two)
	public LinearLayout auto_invest_ll_money_two;
	@ViewInject(rid = R.id.auto_invest_et_money_min)
	public EditText auto_invest_et_money_min;
	@ViewInject(rid = R.id.auto_invest_et_money_max)
	public EditText auto_invest_et_money_max;
	
	/**
	 * The field name keeps the id's spelling "thrid". The field and the R.id name must stay
	 * identical in spelling for the reference to compile.
	 */
	@ViewInject(rid = R.id.auto_invest_ll_money_thrid)
	public LinearLayout auto_invest_ll_money_thrid;
	@ViewInject(rid = R.id.auto_invest_et_money)
	public EditText auto_invest_et_money;
	
	
	
	@ViewInject(rid = R.id.auto_invest_rl_apr_one)
	public RelativeLayout auto_invest_rl_apr_one;
	@ViewInject(rid = R.id.auto_invest_tv_apr)
	public TextView auto_invest_tv_apr;
	@ViewInject(rid = R.id.auto_invest_iv_apr_down)
	public ImageView auto_invest_iv_apr_down;
	
	@ViewInject(rid = R.id.auto_invest_ll_apr_two)
	public LinearLayout auto_invest_ll_apr_two;
	@ViewInject(rid = R.id.auto_invest_et_apr)
	public EditText auto_invest_et_apr;
	
	
	
	/**
	 * The three CheckBoxes are separate fields with no grouping in this class, so any rule tying
	 * them together has to be kept by the code that uses this holder.
	 */
	@ViewInject(rid = R.id.auto_invest_cb_one)
	public CheckBox auto_invest_cb_one;
	
	@ViewInject(rid = R.id.auto_invest_cb_two)
	public CheckBox auto_invest_cb_two;
	
	@ViewInject(rid = R.id.auto_invest_cb_third)
	public CheckBox auto_invest_cb_third;
	
	@ViewInject(rid = R.id.auto_invest_tv_use_money)
	public TextView auto_invest_tv_use_money;
	
	@ViewInject(rid =  R.id.auto_invest_ll_update)
	public LinearLayout auto_invest_ll_update;
	
	@ViewInject(rid = R.id.auto_invest_iv_status_right)
	public ImageView auto_invest_iv_status_right;
	
	
	/**
	 * A plain Button, unlike the LinearLayout and ImageView rows the other screens use as tap
	 * targets.
	 */
	@ViewInject(rid = R.id.auto_invest_btn_commit)
	public Button auto_invest_btn_commit;
	
}
