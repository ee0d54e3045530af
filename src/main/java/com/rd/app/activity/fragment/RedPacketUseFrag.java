/*
 * Hosts a three-page ViewPager with a title indicator: page 0 is RedpacketCanUseFrag, page 1
 * UpRateFrag and page 2 ExperienceFrag. All three get the same Bundle, with canUse set to 1. The
 * indicator is bound to the pager first, then the pages are built, then a page-change listener
 * asks pages 1 and 2 to load their lists the first time each is selected. refreshData lets the
 * host reload page 0 from its first page.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.rd.app.customview.SimpleViewPagerIndicator;
import com.rd.framework.log.Log;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Act_redpacket_canuse;

import java.util.ArrayList;
import java.util.List;

public class RedPacketUseFrag extends BasicFragment<Act_redpacket_canuse>
{
	private String[] mTitles;
	private List<Fragment> listViews;
	private MyAdapter mAdapter;
	/**
	 * These flags limit the lazy initList calls for pages 1 and 2 to the first selection of each.
	 */
	private boolean isUpRateSelected = false;
	private boolean isExperienceSelected = false;

	@ViewInject(R.id.actionbar_tv_title)
	private TextView tv_title;
	@ViewInject(R.id.list_vp_list)
	private ViewPager vp_list;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Log.d("ProductList", "onActivityCreate call");
		setHeader(true, getString(R.string.redpacket), null);
		init();
	}

	private void init()
	{
		initIndicator();
		InitViewPager();
		bindEvent();
	}

	private void initIndicator()
	{
		mTitles = getResources().getStringArray(R.array.my_discount);
		getViewHolder().indicator.setTitles(mTitles);
		getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);

	}

	private void bindEvent()
	{
		getViewHolder().indicator
				.setOnPageChangeListener(new SimpleViewPagerIndicator.OnPageChangeListener()
				{
					@Override
					public void onPageSelected(int position)
					{
						// The positions and casts depend on the order in which InitViewPager adds
						// the pages; reordering that list breaks these casts.
						if (position == 1 && !isUpRateSelected)
						{
							isUpRateSelected = true;
							((UpRateFrag) listViews.get(position)).initList();
						}

						if (position == 2 && !isExperienceSelected)
						{
							isExperienceSelected = true;
							((ExperienceFrag) listViews.get(position))
									.initList();
						}

					}
				});
	}

	/**
	 * Uses the package-private page field of page 0 to restart paging at 1 before reloading. It
	 * works only after init has built listViews.
	 */
	public void refreshData()
	{
		((RedpacketCanUseFrag) listViews.get(0)).page = 1;
		((RedpacketCanUseFrag) listViews.get(0)).initList();
	}

	private void InitViewPager()
	{
		listViews = new ArrayList<>();
		Bundle bundle = new Bundle();
		bundle.putInt("canUse", 1);
		RedpacketCanUseFrag frag = new RedpacketCanUseFrag();
		frag.setArguments(bundle);

		UpRateFrag rateFrag = new UpRateFrag();
		rateFrag.setArguments(bundle);

		ExperienceFrag experienceFrag = new ExperienceFrag();
		experienceFrag.setArguments(bundle);

		listViews.add(frag);
		listViews.add(rateFrag);
		listViews.add(experienceFrag);

		mAdapter = new MyAdapter(getChildFragmentManager());
		getViewHolder().list_vp_list.setAdapter(mAdapter);
		// A limit of 3 covers every page, so none is destroyed when the user swipes away from it.
		getViewHolder().list_vp_list.setOffscreenPageLimit(3);
		getViewHolder().indicator.setCurrentItem(0);
	}

	private class MyAdapter extends FragmentStatePagerAdapter
	{

		public MyAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			return listViews.get(position);
		}

		@Override
		public int getCount()
		{
			return listViews.size();
		}

	}
}
