/*
 * Shows a two-tab record screen whose header, column labels, tab titles and child pages all depend
 * on the "item_id" int extra of the hosting activity's intent (0, 1 or 2). onActivityCreated sets
 * the labels for that value, then wires the title indicator to the pager, builds the two child
 * fragments and installs the tab listener. The listener reads the shared fragments list and the
 * isSelected flag. Its casts assume the fragment classes that initViewPager created for the same
 * item_id.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.rd.app.customview.SimpleViewPagerIndicator;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_my_record;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordDetailFrag extends BasicFragment<Frag_my_record> {
	private List<Fragment> fragments;
	private MyAdapter mAdapter;
	private String[] mTitles;
	private int item_id;
	/**
	 * Shared by all three item_id variants and set only inside the page listener; nothing resets
	 * it while this fragment instance lives.
	 */
	private boolean isSelected=false;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A missing extra defaults to 0, the investment-record variant; a value outside 0..2
		// leaves mTitles null and, later, the fragments list empty.
		item_id = getActivity().getIntent().getIntExtra("item_id", 0);
		if (item_id == 0) {
			setHeader(true, getString(R.string.invest_record), null);
			mTitles = getActivity().getResources().getStringArray(R.array.invest_record);
			getViewHolder().invest_status_tv.setText("待收收益(元)");
		}

		else if (item_id == 1) {
			setHeader(true, getString(R.string.return_money_record), null);
			getViewHolder().invest_time_tv.setText(getString(R.string.repay_period));
			getViewHolder().invest_status_tv.setText(getString(R.string.repay_time));
			getViewHolder().invest_amount_tv.setText(getString(R.string.benxi));
			mTitles = getActivity().getResources().getStringArray(R.array.repay_titles);
		}

		else if (item_id == 2) {
			setHeader(true, "充值提现记录", null);
			getViewHolder().title_bar_rl.setVisibility(View.GONE);
			mTitles = getActivity().getResources().getStringArray(R.array.recharge_cash_titles);
		}
		// The indicator is bound to the pager before the pager has an adapter, and the listener is
		// attached last, so selecting tab 0 here fires no onPageSelected.
		initIndicator();
		initViewPager();
		bindEvent();
	}

	private void initIndicator() {
		getViewHolder().indicator.setTitles(mTitles);
		getViewHolder().indicator.setViewPager(getViewHolder().bottom_viewpager);
		getViewHolder().indicator.setCurrentItem(0);
	}

	private void bindEvent() {
		getViewHolder().indicator.setOnPageChangeListener(new SimpleViewPagerIndicator.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// the second tab loads its data only the first time it is shown
				switch (item_id) {
					case 0:
						if (position == 0) {
							getViewHolder().invest_status_tv.setText("待收收益(元)");
						} else {
							getViewHolder().invest_status_tv.setText("已收收益(元)");
						}
						if(position==1&&!isSelected){
							isSelected=true;
							((MyInvestRecordTabContent) fragments.get(position)).callHttp();
						}
						break;
					case 1:
						if(position==1&&!isSelected){
							isSelected=true;
							((MyCollectionRecordTabContent) fragments.get(position)).callHttp();
						}
						break;
					case 2:
						if(position==1&&!isSelected){
							isSelected=true;
							((CashRecordTabContent) fragments.get(position)).callHttp();
						}
					// Case 2 has no break of its own and falls through here, which only exits the
					// switch.
					default:
						break;
				}
				// Keeps the indicator's highlighted title in step with the page that was actually
				// selected.
				getViewHolder().indicator.setCurrentItem(position);
			}
		});
	}

	private void initViewPager() {
		fragments = new ArrayList<Fragment>();
		switch (item_id) {
			case 0:
				// Both tabs use the same fragment class with different arguments; list order must
				// match the mTitles order and the index used in bindEvent.
				fragments.add(MyInvestRecordTabContent.newInstance(0));
				fragments.add(MyInvestRecordTabContent.newInstance(8));
				break;
			case 1:
				fragments.add(MyCollectionRecordTabContent.newInstance(0));
				fragments.add(MyCollectionRecordTabContent.newInstance(1));
				break;
			case 2:
				// The recharge tab at index 0 is never told to load from here; only index 1 gets
				// callHttp.
				fragments.add(new RechargeTabContent());
				fragments.add(new CashRecordTabContent());
				break;
		}
		mAdapter = new MyAdapter(getChildFragmentManager());
		getViewHolder().bottom_viewpager.setAdapter(mAdapter);
	}

	/**
	 * Serves pages straight from the fragments list, so the page count equals the list size, and
	 * an unknown item_id yields zero pages.
	 */
	private class MyAdapter extends FragmentStatePagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
