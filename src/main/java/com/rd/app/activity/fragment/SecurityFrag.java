/*
 * Shows a two-page pager, GuaranteeTab then RiskTab, under a header and an indicator whose titles
 * come from a string array resource. The titles are loaded first, then the indicator is bound to
 * the pager, then the adapter is set. The first tab is selected at the end.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_security_list;

import java.util.ArrayList;
import java.util.List;

public class SecurityFrag extends BasicFragment<Frag_security_list> {
	private String[] mTitles;
	private List<Fragment> fragments;
	private MyAdapter mAdapter;

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		setHeader(true, "安全保障", null);
		// The titles must be loaded before initIndicator, which passes them to the indicator.
		mTitles = getActivity().getResources().getStringArray(
				R.array.security_title);
		initIndicator();
		InitViewPager();

	}

	private void initIndicator() {
		getViewHolder().indicator.setTitles(mTitles);
		getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);

	}

	private void InitViewPager() {
		fragments = new ArrayList<>();
		fragments.add(GuaranteeTab.newInstance());
		fragments.add(RiskTab.newInstance());
		// Uses the child fragment manager because the pages are nested inside this fragment.
		mAdapter = new MyAdapter(getChildFragmentManager());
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
