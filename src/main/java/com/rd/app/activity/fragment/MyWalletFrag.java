/*
 * Wallet screen whose entry rows each answer a tap with the same toast and open nothing else.
 * onActivityCreated calls bindEvent once, which sets the header and attaches ten click listeners
 * with an identical body.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.utils.AppTools;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_my_wallet;

/**
 * 我的钱包
 * 
 */
public class MyWalletFrag extends BasicFragment<Frag_my_wallet> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	private void bindEvent() {
		// Header is set with the wallet string as title and an empty string as third argument.
		setHeader(true, getString(R.string.account_my_wallet), "", null);
		// Each row gets its own anonymous listener, so giving one row a real action means editing
		// only its block.
		getViewHolder().account_tv_chips.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppTools.toast("敬请期待！");
			}
		});
		getViewHolder().account_tv_commonweal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppTools.toast("敬请期待！");
			}
		});
		getViewHolder().account_tv_data_recharge.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppTools.toast("敬请期待！");
			}
		});
		getViewHolder().account_tv_discount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppTools.toast("敬请期待！");
			}
		});
		getViewHolder().account_tv_drive.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppTools.toast("敬请期待！");
			}
		});
		getViewHolder().account_tv_dutyFree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppTools.toast("敬请期待！");
			}
		});
		getViewHolder().account_tv_movie_tickets.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppTools.toast("敬请期待！");
			}
		});
		getViewHolder().account_tv_phone_recharge.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppTools.toast("敬请期待！");
			}
		});
		getViewHolder().account_tv_register.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppTools.toast("敬请期待！");
			}
		});
		getViewHolder().account_tv_taxit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppTools.toast("敬请期待！");
			}
		});
	}

	/**
	 * Only defers to the superclass; nothing is reloaded on resume, since the rows hold no fetched
	 * data.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

}
