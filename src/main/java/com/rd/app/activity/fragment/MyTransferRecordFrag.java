/*
 * Shows four bond-transfer tabs in a ViewPager under a title indicator, each tab a child fragment
 * filled from its own server list. onActivityCreated builds the indicator and the pager. onResume
 * then reloads tab 0 on every resume, while tabs 1 to 3 each fetch page 1 once, the first time the
 * indicator reports them selected. Each request parses a JSON array with Gson and hands the beans
 * to the fragment at a fixed index of the fragments list, which the adapter keeps pointing at the
 * fragments the pager actually shows.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.rd.app.bean.r.RMyTransferBean;
import com.rd.app.bean.r.RTransferInBean;
import com.rd.app.bean.s.RTransferingBean;
import com.rd.app.bean.s.SCanTransferBean;
import com.rd.app.customview.SimpleViewPagerIndicator;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_my_record;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要转让
 * 
 *
 */

public class MyTransferRecordFrag extends BasicFragment<Frag_my_record> {
	/**
	 * Tab titles from the my_transfer_titles array; the indicator shows one title per entry,
	 * against the four pages built in initViewPager.
	 */
	private String[] mTitles;
	private CanTranferTabContent mCanTranferTabContent;
	private TransferingTabContent mTransferingTabContent;
	private TransferInTab mTransferInTab;
	private TransferedTab mTransferedTab;
	/**
	 * Shared with MyAdapter by reference: indices 0 to 3 hold the can-transfer, transferring,
	 * transfer-in and transferred tabs, and each response handler casts its own index, so the
	 * order of the adds must stay in step with those casts.
	 */
	private List<Fragment> fragments;
	private MyAdapter mAdapter;
	/**
	 * One flag per lazily loaded tab (indices 1, 2 and 3); each starts true and is cleared by its
	 * first request, so selecting the tab again does not refetch. Tab 0 has no flag because
	 * onResume loads it.
	 */
	private boolean isPage1First = true, isPager2First = true,
			isPager3First = true;// 第几个页面第一次请求数据

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, "我要转让", null);
		// setHeader runs first, then the title bar row is hidden on this screen.
		getViewHolder().title_bar_rl.setVisibility(View.GONE);
		mTitles = getActivity().getResources().getStringArray(
				R.array.my_transfer_titles);
		// The indicator is given the pager before the pager has an adapter; initViewPager sets the
		// adapter and the page listener afterwards.
		initIndicator();
		initViewPager();
	}

	private void initIndicator() {
		getViewHolder().indicator.setTitles(mTitles);
		getViewHolder().indicator
				.setViewPager(getViewHolder().bottom_viewpager);
		getViewHolder().indicator.setCurrentItem(0);
	}

	private void initViewPager() {
		fragments = new ArrayList<>();
		mCanTranferTabContent = new CanTranferTabContent();
		mTransferingTabContent = new TransferingTabContent();
		mTransferInTab = new TransferInTab();
		mTransferedTab = new TransferedTab();
		fragments.add(mCanTranferTabContent);
		fragments.add(mTransferingTabContent);
		fragments.add(mTransferInTab);
		fragments.add(mTransferedTab);
		mAdapter = new MyAdapter(this.getChildFragmentManager(), fragments);
		getViewHolder().bottom_viewpager.setAdapter(mAdapter);
		// Loads hang off the indicator's listener, not the pager's; position 0 has no branch since
		// onResume fetches it.
		getViewHolder().indicator
				.setOnPageChangeListener(new SimpleViewPagerIndicator.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						if (position == 1) {
							if (isPage1First) {
								// The flag drops as soon as the request is sent, whatever its
								// outcome.
								transferingHttp(1);
								isPage1First = false;
							}
						} else if (position == 2) {
							if (isPager2First) {
								callHttpIn(1);
								isPager2First = false;
							}
						} else if (position == 3) {
							if (isPager3First) {
								// Tab 3 loads through callHttp, the bought-bond list.
								callHttp(1);
								isPager3First = false;
							}
						}
					}

					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					public void onPageScrollStateChanged(int arg0) {
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen always reloads page 1 of tab 0.
		canTransferHttp(1);
	}

	/**
	 * Fetches one page of saleable bonds; besides the list, the response carries bond_apr_h and
	 * bond_apr_l, which are passed unchanged to tab 0.
	 */
	public void canTransferHttp(int page) {
		SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);

		NetUtils.send("bond/saleableBondList.html",
				sBean,
				new EasyRequset(getActivity()) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						// getDouble throws JSONException when either key is missing or not
						// numeric, before any list is built.
						double bond_apr_h = data.getDouble("bond_apr_h");
						double bond_apr_l = data.getDouble("bond_apr_l");
						Gson gson = new Gson();
						JSONArray array = data.getJSONArray("saleable_bond_list");
						List<RMyTransferBean> list = new ArrayList<RMyTransferBean>();
						// Each element is turned back into a string and parsed by Gson; an empty
						// array gives an empty list, which is still passed to the tab.
						for (int i = 0; i < array.length(); i++) {
							RMyTransferBean bean = gson.fromJson(array.get(i)
									.toString(), RMyTransferBean.class);
							list.add(bean);
						}
						((CanTranferTabContent) fragments.get(0)).notifyDataSetChanged(list,
								bond_apr_h, bond_apr_l);
					}

				});

	}

	/**
	 * Requests one page of bonds now on sale and fills tab 1.
	 */
	public void transferingHttp(int page) {
		SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/sellingBondList.html",
				sBean,
				new EasyRequset(getActivity()) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						JSONArray array = data.getJSONArray("selling_bond_list");
						List<RTransferingBean> list = new ArrayList<RTransferingBean>();
						for (int i = 0; i < array.length(); i++) {
							RTransferingBean bean = gson.fromJson(array.get(i)
									.toString(), RTransferingBean.class);
							list.add(bean);
						}
						((TransferingTabContent) fragments.get(1)).notifyDataSetChanged(list);
					}

				});
	}

	/**
	 * Requests one page of sold bonds and fills tab 2.
	 */
	private void callHttpIn(int page) {
		SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/soldBondList.html",
				sBean,
				new EasyRequset(getActivity()) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						JSONArray array = data.getJSONArray("sold_bond_list");
						List<RTransferInBean> list = new ArrayList<RTransferInBean>();
						for (int i = 0; i < array.length(); i++) {
							RTransferInBean bean = gson.fromJson(array.get(i)
									.toString(), RTransferInBean.class);
							list.add(bean);
						}
						((TransferInTab) fragments.get(2)).notifyDataSetChanged(list);
					}

				});
	}

	/**
	 * Public entry that requests a page of bought bonds and fills tab 3, the same request callHttp
	 * makes.
	 */
	public void transferedHttp(int page) {
		SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/boughtBondList.html",
				sBean,
				new EasyRequset(getActivity()) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						JSONArray array = data.getJSONArray("bought_bond_list");
						List<RMyTransferBean> list = new ArrayList<RMyTransferBean>();
						for (int i = 0; i < array.length(); i++) {
							RMyTransferBean bean = gson.fromJson(array.get(i)
									.toString(), RMyTransferBean.class);
							list.add(bean);
						}
						((TransferedTab) fragments.get(3)).notifyDataSetChanged(list);
					}

				});
	}

	/**
	 * Private loader used by the page listener for tab 3's first page of bought bonds.
	 */
	private void callHttp(int page) {
		SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/boughtBondList.html",
				sBean,
				new EasyRequset(getActivity()) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						JSONArray array = data.getJSONArray("bought_bond_list");
						List<RMyTransferBean> list = new ArrayList<RMyTransferBean>();
						for (int i = 0; i < array.length(); i++) {
							RMyTransferBean bean = gson.fromJson(array.get(i)
									.toString(), RMyTransferBean.class);
							list.add(bean);
						}
						((TransferedTab) fragments.get(3)).notifyDataSetChanged(list);
					}

				});
	}

	/**
	 * FragmentStatePagerAdapter over the shared fragments list; it may destroy off-screen
	 * fragments and recreate or restore them later.
	 */
	private class MyAdapter extends FragmentStatePagerAdapter {
		List<Fragment> fragments;

		public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		// 恢复时页面取回原来的tab，数据发给这些tab
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After a state restore the superclass can return a fragment rebuilt by the
			// FragmentManager instead of the one made in initViewPager; writing it back into the
			// list, which is the outer class's own list, makes the later fragments.get(n) casts in
			// the response handlers reach the fragment on screen.
			Fragment f = (Fragment) super.instantiateItem(container, position);
			fragments.set(position, f);
			return f;
		}
	}

}
