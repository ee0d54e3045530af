/*
 * Confirmation screen shown after an investment. It displays the invested amount from the intent
 * with a leading minus sign, hides the continue button, and routes the detail button according to
 * whether a uuid was supplied. The header action opens the main tab screen.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Invest_succeed;

public class InvestSucceedFrag extends BasicFragment<Invest_succeed> {

	private int id;

	private double investAmount;

	private String uuid;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(false, "投资", getString(R.string.complete),
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityUtils.push(getActivity(), MainTabAct.class);
					}
				});
		Intent intent = getActivity().getIntent();
		id = intent.getIntExtra("id", 0);
		uuid = intent.getStringExtra("uuid");
		investAmount = intent.getDoubleExtra("invest_amount", 0);
		getViewHolder().invest_amount.setText("-" + investAmount);
		getViewHolder().continue_btn.setVisibility(View.GONE);
		getViewHolder().look_detail_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a uuid, product details open; the uuid must be numeric text, because
				// Long.parseLong throws otherwise. Without one, bond details open with only the
				// id.
				if (uuid != null) {
					Intent intent = new Intent();
					intent.putExtra("id", id);
					intent.putExtra("uuid", Long.parseLong(uuid));
					ActivityUtils.push(getActivity(), ProductDetailAct.class,
							intent);
				} else {
					Intent intent = new Intent();
					intent.putExtra("id", id);
					ActivityUtils.push(getActivity(), BondDetailAct.class,
							intent);
				}
			}
		});
	}
}
