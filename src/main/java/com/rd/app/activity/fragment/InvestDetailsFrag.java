/*
 * Investment details screen with two tabs in a ViewPager, one for the investment record and one
 * for the repayment record. Tab titles come from a string array resource, and the title indicator
 * is bound to the pager. Both tab fragments are created once and served by a state pager adapter
 * that uses the child fragment manager, because the pages live inside this fragment.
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
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_product_list;

import java.util.ArrayList;
import java.util.List;

public class InvestDetailsFrag extends BasicFragment<Frag_product_list> {

    @ViewInject(R.id.list_vp_list)
    private ViewPager vp_list;
    private MyAdapter mAdapter;
    private List<Fragment> listViews;
    private String[] mTitles;
    @ViewInject(R.id.actionbar_tv_title)
    private TextView tv_title;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHeader(false, getString(R.string.bottom_tv_details), null);
        init();


    }

    private void init() {

        initIndicator();
        InitViewPager();
    }

    private void initIndicator() {
        mTitles = getResources().getStringArray(R.array.invest_details_titles);
        getViewHolder().indicator.setTitles(mTitles);
        // Binds the indicator to the pager so it tracks and switches the pages.
        getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);

    }

    private void InitViewPager() {
        listViews = new ArrayList<Fragment>();
        listViews.add(new InvestDetialsInvestContent());
        listViews.add(new InvestDetialsReturnContent());
        // The child fragment manager is used because the tab fragments are nested in this
        // fragment.
        mAdapter = new MyAdapter(getChildFragmentManager());
        getViewHolder().list_vp_list.setAdapter(mAdapter);
        getViewHolder().indicator.setCurrentItem(0);
    }

    @SuppressWarnings("deprecation")
    private class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in InitViewPager rather than new ones, so position 0 is
            // the investment tab and position 1 the repayment tab.
            return listViews.get(position);
        }

        @Override
        public int getCount() {
            return listViews.size();
        }
    }

    /**
     * Click handler that switches the pager to the page index given when it was built.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vp_list.setCurrentItem(index);
        }
    }
}
