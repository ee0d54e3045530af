/*
 * Shows transfer details as two pager tabs: a TransferDetailTab summary first, then an
 * InvestRecordTab built from the activity's "id" extra. The column label bar starts hidden and is
 * shown only while the second tab is selected. mTitles and id must be read before initIndicator
 * and initViewPager run, because those use them to title the tabs and to build the second page.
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

public class TransferDetailFrag extends BasicFragment<Frag_my_record>{
	private List<Fragment> fragments;
	private MyAdapter mAdapter;
	private String[] mTitles;
	private int id;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		setHeader(true,"转让详情",null);
		mTitles=getResources().getStringArray(R.array.transfer_detail_array);
		// Defaults to 0 when the extra is absent; the value is passed unchanged to
		// InvestRecordTab.newInstance.
		id=getActivity().getIntent().getIntExtra("id",0);
		initView();
		initIndicator();
		initViewPager();
		
		
	}
	/**
	 * Relabels the shared record layout for investor and investment-type columns; the bar holding
	 * them starts hidden because tab 0 is shown first.
	 */
	private void initView() {
		viewHolder.invest_project_tv.setText(getString(R.string.invest_person));
		viewHolder.invest_status_tv.setText(getString(R.string.invest_type));
		viewHolder.title_bar_rl.setVisibility(View.GONE);
	}
	private void initIndicator(){
		getViewHolder().indicator.setTitles(mTitles);
		getViewHolder().indicator.setViewPager(getViewHolder().bottom_viewpager);
		getViewHolder().indicator.setCurrentItem(0);
		getViewHolder().indicator.setOnPageChangeListener(new SimpleViewPagerIndicator.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Only the investment-record tab at index 1 uses these column labels, so the bar
				// is toggled on every selection change.
				if (position == 1)
					getViewHolder().title_bar_rl.setVisibility(View.VISIBLE);
				else
					getViewHolder().title_bar_rl.setVisibility(View.GONE);
			}
		});
	}
	private void initViewPager() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new TransferDetailTab());
		// Index order here must match the order of the transfer_detail_array titles and the
		// position check in the page listener.
		fragments.add(InvestRecordTab.newInstance(id));
		mAdapter = new MyAdapter(getChildFragmentManager());
		getViewHolder().bottom_viewpager.setAdapter(mAdapter);
	}

	/**
	 * Returns fragments from the list by position; the count is always two for this screen.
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
