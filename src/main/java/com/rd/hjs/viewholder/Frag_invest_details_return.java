/*
 * Holds references to the repayment view of frag_invest_details_return: the amounts received and
 * pending, the repayment time, the period count, and a ListView for the per-period rows. Nothing
 * here sets the ListView's adapter.
 */
package com.rd.hjs.viewholder;

import android.widget.ListView;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 散标回款界面
 */
public class Frag_invest_details_return extends AbstractViewHolder {
	/**
	 * 已回款
	 */
	@ViewInject(rid = R.id.already_return_tv)
	public TextView already_return_tv;

	/**
	 * 待回款
	 */
	@ViewInject(rid = R.id.return_money_tv)
	public TextView return_money_tv;

	/**
	 * 还款时间
	 */

	@ViewInject(rid = R.id.return_time_tv)
	public TextView return_time_tv;

	/**
	 * 总期数
	 */
	@ViewInject(rid = R.id.total_period_tv)
	public TextView total_period_tv;

	/**
	 * 中间listview
	 */
	@ViewInject(rid = R.id.return_money_lv)
	public ListView return_money_lv;

	/**
	 * Declared final, so the layout stays fixed for every subclass.
	 */
	@Override
	public final int getRId() {
		return R.layout.frag_invest_details_return;
	}

}
