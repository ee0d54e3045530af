/*
 * Maps the frag_transfer_detail layout to public fields keyed by @ViewInject view ids, with getRId
 * supplying the layout. These include its action bar, a set of TextView labels, one RelativeLayout
 * row and the shared header widgets. Page-specific and header fields are interleaved, which is
 * harmless because each field is tied to its view only by its annotation.
 */
package com.rd.hjs.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 转让详情页
 * 
 */
public class Frag_transfer_detail extends AbstractViewHolder {
	@ViewInject(rid = R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;

	/**
	 * These TextView fields only display values that callers write into them as text. Any number
	 * or date formatting happens before the value reaches this holder.
	 */
	@ViewInject(rid = R.id.discount_tv)
	public TextView discount_tv;
	@ViewInject(rid = R.id.transfer_project_tv)
	public TextView transfer_project_tv;
	@ViewInject(rid = R.id.remain_money_tv)
	public TextView remain_money_tv;
	@ViewInject(rid = R.id.transfer_progress_tv)
	public TextView transfer_progress_tv;
	@ViewInject(rid = R.id.debt_value_tv)
	public TextView debt_value_tv;
	@ViewInject(rid = R.id.transfer_price_tv)
	public TextView transfer_price_tv;
	@ViewInject(rid = R.id.return_money_date_tv)
	public TextView return_money_date_tv;


	//常用头部
	@ViewInject(rid = R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;
	@ViewInject(rid = R.id.include_ll_top)
	public LinearLayout include_ll_top;
    @ViewInject(rid = R.id.include_tv_tab1)
    public TextView include_tv_tab1;
    @ViewInject(rid = R.id.include_tv_tab2)
    public TextView include_tv_tab2;
	@ViewInject(rid = R.id.include_iv_left)
	public ImageView include_iv_left;
	@ViewInject(rid = R.id.include_iv_right)
	public ImageView include_iv_right;
	@ViewInject(rid = R.id.include_tv_cancel)
	public TextView include_tv_cancel;
	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;
	/**
	 * These page-specific fields sit among the header fields, but their position changes nothing.
	 * The annotation's id alone decides which view each one refers to.
	 */
	@ViewInject(rid = R.id.transfer_apply_time_tv)
	public TextView transfer_apply_time_tv;
	@ViewInject(rid = R.id.invest_status_tv)
	public TextView invest_status_tv;
	@ViewInject(rid = R.id.invest_record_item)
	public RelativeLayout invest_record_item;
	@ViewInject(rid = R.id.invest_apr_tv)
	public TextView invest_apr_tv;
	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;
	@ViewInject(rid = R.id.debt_name_tv)
	public TextView debt_name_tv;
	/**
	 * Final, so this holder is bound to frag_transfer_detail only.
	 */
	@Override
	public final int getRId() {
		return R.layout.frag_transfer_detail;
	}
}
