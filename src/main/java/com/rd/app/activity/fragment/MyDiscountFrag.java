/*
 * Hosts three discount tabs in a ViewPager linked to SimpleViewPagerIndicator: red packets,
 * rate-up coupons and experience funds. The last two are created with canUse -1. Those two load
 * their lists only when first selected, which two flags track. The header's right-hand button
 * opens RedPacketCanUseAct, and refreshData reloads the red-packet tab from page 1.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.rd.app.activity.RedPacketCanUseAct;
import com.rd.app.customview.SimpleViewPagerIndicator;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_my_discount;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠：全部红包、加息券、体验金（未使用、已使用、已过期），右上角进入可用的优惠
 */
public class MyDiscountFrag extends BasicFragment<Frag_my_discount> {

	private List<Fragment> listViews;
	/**
	 * Set once the matching tab has been selected and loaded, so later visits do not reload it;
	 * the red-packet tab at index 0 has no flag.
	 */
	private boolean isUpRateSelected = false;
	private boolean isExperienceSelected = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.account_my_discount), "可用", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), RedPacketCanUseAct.class);
			}
		});
		getViewHolder().my_discount_indicator.setTitles(getResources().getStringArray(R.array.my_discount));
		getViewHolder().my_discount_indicator.setViewPager(getViewHolder().list_vp_list);

		listViews = new ArrayList<Fragment>();
		// One Bundle is shared by both fragments, so canUse -1 applies to each; RedPacketFrag gets
		// no arguments.
		Bundle bundle = new Bundle();
		// 不限状态：列出全部
		bundle.putInt("canUse", -1);
		UpRateFrag rateFrag = new UpRateFrag();
		rateFrag.setArguments(bundle);
		ExperienceFrag experienceFrag = new ExperienceFrag();
		experienceFrag.setArguments(bundle);
		// The add order fixes the tab indexes: 0 red packets, 1 rate-up, 2 experience.
		// onPageSelected and refreshData cast by these indexes.
		listViews.add(new RedPacketFrag());
		listViews.add(rateFrag);
		listViews.add(experienceFrag);

		getViewHolder().list_vp_list.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return listViews.get(position);
			}

			@Override
			public int getCount() {
				return listViews.size();
			}
		});
		// With three pages, a limit of 3 keeps all of them attached instead of letting the state
		// adapter destroy the ones off screen.
		getViewHolder().list_vp_list.setOffscreenPageLimit(3);
		getViewHolder().my_discount_indicator.setCurrentItem(0);
		getViewHolder().my_discount_indicator.setOnPageChangeListener(new SimpleViewPagerIndicator.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Selecting index 1 or 2 for the first time calls initList on that tab; the casts
				// rely on the add order above.
				if (position == 1 && !isUpRateSelected) {
					isUpRateSelected = true;
					((UpRateFrag) listViews.get(position)).initList();
				}
				if (position == 2 && !isExperienceSelected) {
					isExperienceSelected = true;
					((ExperienceFrag) listViews.get(position)).initList();
				}
			}
		});
	}

	/** 兑换红包后重新加载红包列表 */
	public void refreshData() {
		((RedPacketFrag) listViews.get(0)).page = 1;
		((RedPacketFrag) listViews.get(0)).initList();
	}
}
