/*
 * Shows a menu of trade-record entries, where each row opens another screen when clicked. Three
 * rows push TradeRecordDetailAct with an "item_id" extra of 0, 1 or 2. These are the same values
 * that TradeRecordDetailFrag reads from its activity's intent to choose the investment, repayment
 * or recharge/withdrawal variant. The fourth row pushes MyAutoRecordAct with no extras.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.MyAutoRecordAct;
import com.rd.app.activity.TradeRecordDetailAct;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_trade_record;

public class TradeRecordFrag extends BasicFragment<Frag_trade_record> {
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.trade_record), null);
		getViewHolder().invest_record_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Value 0 picks the investment-record layout and tabs on the detail screen.
				intent.putExtra("item_id", 0);
				ActivityUtils.push(getActivity(), TradeRecordDetailAct.class, intent);
			}
		});

		getViewHolder().return_money_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Value 1 picks the repayment-record layout, with period, repay-time and
				// principal-plus-interest column labels.
				intent.putExtra("item_id", 1);
				ActivityUtils.push(getActivity(), TradeRecordDetailAct.class, intent);
			}
		});

		getViewHolder().charge_cashed_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Value 2 picks the recharge/withdrawal variant, which hides the column title bar.
				intent.putExtra("item_id", 2);
				ActivityUtils.push(getActivity(), TradeRecordDetailAct.class, intent);
			}
		});

		getViewHolder().tender_auto_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityUtils.push(getActivity(), MyAutoRecordAct.class);
			}
		});
	}
}
