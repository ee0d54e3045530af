/*
 * Builds a paged project detail screen from intent extras: a description page always, plus an info
 * page unless isLiu is true. With from 0 the info page is built from uuid; otherwise borrow_id
 * (default -1) feeds a different info page type. MyAdapter serves pages straight from the
 * fragments list, so that list must be filled before the adapter is set.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_product_list;

import java.util.ArrayList;
import java.util.List;

public class KnowProjectFrag extends BasicFragment<Frag_product_list> {

	private MyAdapter mAdapter;
	private List<Fragment> fragments;
	private String[] mTitles;
	private String uuid;
	private String content;
	private int borrow_id;
	private int from;
	private boolean isLiu = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// When isLiu is true only the description page is shown, under the alternate header and
		// with the tab titles hidden.
		isLiu = getActivity().getIntent().getBooleanExtra("isLiu", false);
		if (isLiu) {
			setHeader(true, "借款描述", null);
		} else {
			setHeader(true, "了解项目", null);
		}

		content = getActivity().getIntent().getStringExtra("content");
		from = getActivity().getIntent().getIntExtra("from", 0);
		if (from == 0) {
			uuid = getActivity().getIntent().getStringExtra("uuid");
		} else {
			borrow_id = getActivity().getIntent().getIntExtra("borrow_id", -1);
		}

		mTitles = getActivity().getResources().getStringArray(R.array.know_project_titles);
		initIndicator();
		InitViewPager();

	}

	private void initIndicator() {
		if (!isLiu) {
			getViewHolder().indicator.setTitles(mTitles);

		} else {
			getViewHolder().indicator.setVisibility(View.GONE);
		}
		getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);
	}

	private void InitViewPager() {
		fragments = new ArrayList<Fragment>();
		// The description page is always index 0, which the indicator selects at the end.
		fragments.add(BorrowDecriptionTabContent.newInstance(content));
		if (!isLiu) {
			if (from == 0) {
				fragments.add(BorrowInfoTab.newInstance(uuid));
			} else {
				fragments.add(BondBorrowInfoTab.newInstance(borrow_id));
			}
		}

		// Uses the child fragment manager because these pages live inside this fragment.
		mAdapter = new MyAdapter(this.getChildFragmentManager());
		getViewHolder().list_vp_list.setAdapter(mAdapter);
		getViewHolder().indicator.setCurrentItem(0);
	}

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
