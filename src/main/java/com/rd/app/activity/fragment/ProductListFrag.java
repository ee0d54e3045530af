/*
 * Hosts the product screen: a ViewPager of three tab fragments with a title indicator above it.
 * init first ties the indicator to the pager, then builds the pages and their adapter, then binds
 * the page listener. The first tab loads itself because it gets type 3 in its arguments. The bond
 * tab and the flow tab load only when they are first selected.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.rd.app.customview.SimpleViewPagerIndicator;
import com.rd.framework.log.Log;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_product_list;

import java.util.ArrayList;
import java.util.List;

public class ProductListFrag extends BasicFragment<Frag_product_list> {

	@ViewInject(R.id.actionbar_tv_title)
	private TextView tv_title;
	@ViewInject(R.id.list_vp_list)
	private ViewPager vp_list;
	private List<Fragment> listViews;
	private MyAdapter mAdapter;
	private ProductListTabContent tab0,tab1;
	/**
	 * Set once the flow tab at index 2 has been selected, so its data is requested only once;
	 * isSelectedBond does the same for index 1.
	 */
	private boolean isSelected = false;
	private boolean isSelectedBond = false;
	private String[] mTitles;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("ProductList", "onActivityCreate call");
		setHeader(false, getString(R.string.bottom_tv_list), null);
		init();
	}

	private void init() {
		initIndicator();
		InitViewPager();
		bindEvent();
	}

	private void initIndicator() {
		// The titles come from a string array resource; their order has to match listViews,
		// because the page listener casts by position.
		mTitles = getResources().getStringArray(R.array.invest_indicator);
		getViewHolder().indicator.setTitles(mTitles);
		getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);
		getViewHolder().indicator.setVisibility(View.VISIBLE);
	}

	private void bindEvent() {
		getViewHolder().indicator.setOnPageChangeListener(new SimpleViewPagerIndicator.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// the bond tab loads its data only the first time it is shown
				if (position == 1 && !isSelectedBond) {
					isSelectedBond = true;
					((BondListTab) listViews.get(position)).requestHttp();
				}
				// Index 2 is the ProductFlowListTabContent added third in InitViewPager, and the
				// cast relies on that order.
				if (position == 2 && !isSelected) {
					isSelected = true;
					((ProductFlowListTabContent) listViews.get(position)).requestHttp();
				}
			}
		});
	}

	private void InitViewPager() {
		listViews = new ArrayList<Fragment>();
		Bundle bundle = new Bundle();
		// Type 3 makes ProductListTabContent request its list as soon as its activity is created.
		bundle.putInt("type", 3);
		tab0 = new ProductListTabContent();
		tab0.setArguments(bundle);
		listViews.add(tab0);
		listViews.add(new BondListTab());
		Bundle bff = new Bundle();	
		bff.putInt("type", 2);
		listViews.add(new ProductFlowListTabContent());
		mAdapter = new MyAdapter(getChildFragmentManager());
		getViewHolder().list_vp_list.setAdapter(mAdapter);
		// A limit of 3 keeps all three pages alive, so a tab keeps its loaded data and the
		// once-only flags stay valid when the user swipes back.
		getViewHolder().list_vp_list.setOffscreenPageLimit(3);
		getViewHolder().indicator.setCurrentItem(0);
	}

	/**
	 * Pages come straight from listViews, so the adapter serves the same fragment instances that
	 * the listener casts and calls.
	 */
	private class MyAdapter extends FragmentStatePagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return listViews.get(position);
		}


		@Override
		public int getCount() {
			return listViews.size();
		}

	}

	/**
	 * Moves the injected pager to the index given when the listener was constructed.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		public void onClick(View v) {
			vp_list.setCurrentItem(index);
		}
	}
}
