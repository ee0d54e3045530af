/*
 * Fills a read-only transfer summary from the RTransferingBean stored as the "param" serializable
 * extra of the hosting activity's intent. setView reads every field of that bean. It formats
 * amounts, percentages and dates into the view holder's text views, so the extra must be present
 * before onActivityCreated runs.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.rd.app.bean.s.RTransferingBean;
import com.rd.app.utils.AppTools;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_transfer_detail;

public class TransferDetailTab extends BasicFragment<Frag_transfer_detail>{
	private RTransferingBean bean;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true,"转让详情",null);
		// Null when the extra is missing, and setView dereferences it on its first line.
		bean=(RTransferingBean)getActivity().getIntent().getSerializableExtra("param");
		setView();
		
	}

	private void setView() {
		viewHolder.transfer_project_tv.setText(bean.getBorrow_name());
		viewHolder.transfer_progress_tv.setText(bean.getProgress()+"%");
		viewHolder.debt_value_tv.setText(AppTools.scienceTurnNum(Double.valueOf(bean.getBond_money()))+getResources().getString(R.string.unit_yuan));
		viewHolder.discount_tv.setText(bean.getBond_apr()+"%");
		// Transfer price is the debt value reduced by bond_apr percent, for example 10000 with
		// bond_apr 2 gives 10000 × (1 − 0.02) = 9800.
		viewHolder.transfer_price_tv.setText(AppTools.scienceTurnNum1(Double.valueOf(bean.getBond_money()*(1-bean.getBond_apr()*0.01)))+getResources().getString(R.string.unit_yuan));
		// Times are scaled by 1000 to treat them as seconds, and the long literal keeps the
		// product in long arithmetic.
		viewHolder.transfer_apply_time_tv.setText(AppTools.timestampTotime(bean.getAddtime()*1000L,"yyyy-MM-dd"));
		viewHolder.invest_apr_tv.setText(AppTools.scienceTurnNum(Double.valueOf(bean.getApr()))+"%");
		viewHolder.return_money_date_tv.setText(AppTools.timestampTotime(bean.getNext_repayment_time()*1000L,"yyyy-MM-dd"));
	}
}
