/*
 * Holds references to the detail views of one investment in frag_invest_details_invest. These
 * cover the amounts, the coupon, the payment method, the balance, the order number, the time, the
 * expected earnings, the status and two document rows. The class has no logic beyond naming the
 * layout.
 */
package com.rd.hjs.viewholder;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 散标投资界面
 */
public class Frag_invest_details_invest extends AbstractViewHolder {

	/**
	 * 投资总额
	 */
	@ViewInject(rid = R.id.invest_sum_tv)
	public TextView invest_sum_tv;

	/**
	 * 使用的优惠券
	 */
	@ViewInject(rid = R.id.privilege_tv)
	public TextView privilege_tv;

	/**
	 * 实付款
	 */
	@ViewInject(rid = R.id.pay_actual_tv)
	public TextView pay_actual_tv;

	/**
	 * 支付方式
	 */
	@ViewInject(rid = R.id.payment_method_tv)
	public TextView payment_method_tv;

	/**
	 * 账户余额
	 */
	@ViewInject(rid = R.id.account_balance_tv)
	public TextView account_balance_tv;

	/**
	 * 订单号
	 */
	@ViewInject(rid = R.id.order_reference_tv)
	public TextView order_reference_tv;

	/**
	 * 投资时间
	 */
	@ViewInject(rid = R.id.invest_time_tv)
	public TextView invest_time_tv;

	/**
	 * The block comment sits between the annotation and the field. That is legal Java, so the
	 * annotation still applies to invest_earnings_tv.
	 */
	@ViewInject(rid = R.id.invest_earnings_tv)
	/*
	 * 预期收益
	 */
	public TextView invest_earnings_tv;

	/**
	 * 投资状态
	 */
	@ViewInject(rid = R.id.invest_status_tv)
	public TextView invest_status_tv;

	/**
	 * 协议(标)
	 */

	@ViewInject(rid = R.id.agreement_item)
	public RelativeLayout agreement_item;

	/**
	 * 债权转让通知书(标)
	 */

	@ViewInject(rid = R.id.transfer_item)
	public RelativeLayout transfer_item;

	@Override
	public final int getRId() {
		return R.layout.frag_invest_details_invest;
	}
}
