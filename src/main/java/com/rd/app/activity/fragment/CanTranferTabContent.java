/*
 * Shows bonds available for transfer in a pull-to-refresh list backed by mTransferList. Pull-down
 * resets page to 1 and pull-up increments it before calling callHttp. callHttp posts the page to
 * bond/saleableBondList.html, parses saleable_bond_list with Gson, and passes the reply's
 * bond_apr_h and bond_apr_l to the adapter along with the refresh. notifyDataSetChanged lets other
 * code replace the whole list with its own rate bounds.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.CanTransferAdapter;
import com.rd.app.bean.r.RMyTransferBean;
import com.rd.app.bean.s.SCanTransferBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.hjs.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshBase.Mode;
import library.PullToRefreshBase.OnRefreshListener2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//债权转让——可转让标的分页
public class CanTranferTabContent extends BasicFragment<Include_pull_listview> {
	private CanTransferAdapter mAdapter;
	private List<RMyTransferBean> mTransferList = new ArrayList<RMyTransferBean>();
	private int page=1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	private void callHttp(int page) {
		SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/saleableBondList.html", sBean, new EasyRequset(
				getActivity(),viewHolder.pl_listview) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				// Reads both rate bounds first; getDouble throws JSONException if either one is
				// missing, and the list is then left unchanged.
				double   bond_apr_h=data.getDouble("bond_apr_h");
				double   bond_apr_l=data.getDouble("bond_apr_l");
				
				Gson gson=new Gson();
				JSONArray array = data.getJSONArray("saleable_bond_list");
				List<RMyTransferBean> list=new ArrayList<RMyTransferBean>();
				for (int i = 0; i < array.length(); i++) {
					RMyTransferBean bean = gson.fromJson(array.get(i).toString(), RMyTransferBean.class);
					list.add(bean);
				}
				// Only a reply for page 1 clears the list; later pages append, so each pull-up
				// grows it.
				if (data.getInt("page")==1) {
					mTransferList.clear();
				}
				mTransferList.addAll(list);
				mAdapter.notifyDataSetChanged(bond_apr_h,bond_apr_l);
			}
		});
	}

	private void initView() {
		mAdapter = new CanTransferAdapter(getActivity(), mTransferList);
		getViewHolder().pl_listview
				.setAdapter(mAdapter);
		getViewHolder().pl_listview.setMode(Mode.BOTH);
		getViewHolder().pl_listview.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				callHttp(page);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				callHttp(page);
			}
		});
		
	}
	
	/**
	 * Clears and refills mTransferList in place, keeping the same list object that was given to
	 * the adapter, then refreshes with the supplied bounds.
	 */
	public void notifyDataSetChanged(List<RMyTransferBean> list,double   bond_apr_h,double   bond_apr_l){
		mTransferList.clear();
		mTransferList.addAll(list);
		mAdapter.notifyDataSetChanged(bond_apr_h,bond_apr_l);
	}
}
