/*
 * Shows a pull-to-refresh list of bought bonds from "bond/boughtBondList.html", one page per
 * request. Pull-down sets page to 1 and pull-up increments it before calling callHttpIn. Each JSON
 * element is converted with Gson into an RMyTransferBean. mTransferList is shared with
 * TransferedAdapter, so it is changed in place and the adapter is notified afterwards.
 * onActivityCreated starts no load by itself; rows appear after a pull or through the public
 * notifyDataSetChanged.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.TransferedAdapter;
import com.rd.app.bean.r.RMyTransferBean;
import com.rd.app.bean.s.SCanTransferBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.hjs.viewholder.Frag_transfered;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferedTab extends BasicFragment<Frag_transfered>{
	private TransferedAdapter mAdapter;
	private List<RMyTransferBean> mTransferList = new ArrayList<RMyTransferBean>();
	private int page=1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * Private, so requests start only from the refresh listener wired in initView.
	 */
	private void callHttpIn(final int page){
		SCanTransferBean sBean=new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/boughtBondList.html", sBean, new EasyRequset(getActivity(),getViewHolder().invest_listview) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				JSONArray array=data.getJSONArray("bought_bond_list");
				List<RMyTransferBean> list=new ArrayList<RMyTransferBean>();
				for (int i=0;i<array.length();i++){
					RMyTransferBean bean=gson.fromJson(array.get(i).toString(),RMyTransferBean.class);
					list.add(bean);
				}
				// A page value of 1 in the response clears old rows first, so a refresh replaces
				// the list; later pages are appended.
				if(data.getInt("page")==1){
					mTransferList.clear();
				}
				mTransferList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initView(){
		mAdapter = new TransferedAdapter(getActivity(), mTransferList);
		getViewHolder().invest_listview.setAdapter(mAdapter);
		getViewHolder().invest_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().invest_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				callHttpIn(page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pre-increment means the first pull-up after the initial value of 1 requests page
				// 2.
				++page;
				callHttpIn(page);
			}
		});
	}
	/**
	 * Keeps the adapter's list instance and swaps its contents, then redraws; an empty argument
	 * leaves an empty list.
	 */
	public void notifyDataSetChanged(List<RMyTransferBean> list){
		mTransferList.clear();
		mTransferList.addAll(list);
		mAdapter.notifyDataSetChanged();
	}
}
