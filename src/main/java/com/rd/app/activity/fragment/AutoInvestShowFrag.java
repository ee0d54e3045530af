/*
 * Displays the automatic bidding settings that the previous screen passed as the "param" extra,
 * turning each numeric field into readable text in setView. The header's update action opens the
 * update screen with request code 100. Any RESULT_OK result then closes this screen, so the caller
 * can show the new settings.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.AutoInvestUpdateAct;
import com.rd.app.bean.r.RAutoInvestBean;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_auto_invest_show;

/**
 * 自动投标参数查看
 */
public class AutoInvestShowFrag extends BasicFragment<Frag_auto_invest_show> {

	private RAutoInvestBean autoInvestBean;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewHolder.actionbar_tv_title.setText(R.string.auto_invest_title);
		autoInvestBean = (RAutoInvestBean) getActivity().getIntent()
				.getSerializableExtra("param");
		bindEvent();
		setView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// The request code is not checked, so any successful child result closes this screen.
			ActivityUtils.pop(getActivity());
		}
	}

	private void bindEvent() {
		setHeader(true, getString(R.string.auto_invest_title),
				getString(R.string.auto_invest_tv_update),
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ActivityUtils.push(getActivity(),
								AutoInvestUpdateAct.class, 100);
					}
				});
	}

	private void setView() {
		// 投资金额：1：可用余额全投，2:固定金额;3:投资区间
		if (autoInvestBean.getTenderStyle() == 1) {
			viewHolder.auto_invest_tv_money.setText("可用余额全投");
		} else if (autoInvestBean.getTenderStyle() == 2) {
			viewHolder.auto_invest_tv_money.setText("固定每次投资"
					+ autoInvestBean.getMoney()
					+ getResources().getString(R.string.unit_yuan));
		} else if (autoInvestBean.getTenderStyle() == 3) {
			viewHolder.auto_invest_tv_money.setText("投资金额区间"
					+ autoInvestBean.getMin()
					+ getResources().getString(R.string.unit_yuan) + "~"
					+ autoInvestBean.getMax()
					+ getResources().getString(R.string.unit_yuan));
		}
		// 利率
		if (autoInvestBean.getAprDown() == 0.00) {
			// A lower rate bound of exactly 0 is shown as the no-limit text; otherwise a value
			// such as 8.5 becomes "不低于8.5%".
			viewHolder.auto_invest_tv_apr.setText("无限制");
		} else {
			viewHolder.auto_invest_tv_apr.setText("不低于"
					+ autoInvestBean.getAprDown() + "%");
		}

		// 项目期限
		if (autoInvestBean.getTimelimitUp() == 0
				&& autoInvestBean.getTimelimitDown() == 0) {
			// Reached only when both term bounds are 0; with a lower bound of 3 and an upper bound
			// of 12 the other branch shows "3个月 ~ 12个月".
			viewHolder.auto_invest_tv_time.setText("无限制");
		} else {
			viewHolder.auto_invest_tv_time.setText(autoInvestBean
					.getTimelimitDown()
					+ "个月"
					+ " ~ "
					+ autoInvestBean.getTimelimitUp()
					+ "个月");
		}

		// 还款方式
		String repayment = "";
		// The style string is searched for "1", "2" and "3" one by one, so a style such as "1,3"
		// lists the first and third repayment methods, separated by spaces.
		if (autoInvestBean.getStyle().indexOf("1") >= 0)
			repayment += "一次性还款" + "   ";
		if (autoInvestBean.getStyle().indexOf("2") >= 0)
			repayment += "按月分期还款" + "   ";
		if (autoInvestBean.getStyle().indexOf("3") >= 0)
			repayment += "每月还息到期还本";

		viewHolder.auto_invest_tv_repay_type.setText(repayment);
	}
}
