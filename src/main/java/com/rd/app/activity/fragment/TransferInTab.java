/*
 * Shows a pull-to-refresh list of sold bonds fetched page by page from "bond/soldBondList.html".
 * Pulling down resets page to 1 and pulling up increments it; each response is parsed with Gson
 * into RTransferInBean items. mTransferList is the same list instance the adapter holds, so every
 * update mutates it in place and then notifies the adapter. onActivityCreated only wires the view
 * and starts no request; data arrives after a pull, a call to callHttp, or notifyDataSetChanged.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.TransferInAdapter;
import com.rd.app.bean.r.RTransferInBean;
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

public class TransferInTab extends BasicFragment<Frag_transfered>{
	private TransferInAdapter mAdapter;
	private List<RTransferInBean> mTransferList = new ArrayList<RTransferInBean>();
	private int page=1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		
	}

	/**
	 * The parameter shadows the page field, so direct callers do not move the field that pull-up
	 * increments.
	 */
	public void callHttp(final int page){
		SCanTransferBean sBean=new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/soldBondList.html", sBean, new EasyRequset(getActivity(),getViewHolder().invest_listview) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				JSONArray array=data.getJSONArray("sold_bond_list");
				List<RTransferInBean> list=new ArrayList<RTransferInBean>();
				for (int i=0;i<array.length();i++){
					RTransferInBean bean=gson.fromJson(array.get(i).toString(),RTransferInBean.class);
					list.add(bean);
				}
				// Uses the page number echoed in the response, not the requested one, to decide
				// between replacing and appending; any other page appends after existing rows.
				if(data.getInt("page")==1){
					mTransferList.clear();
				}
				mTransferList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initView(){
		mAdapter = new TransferInAdapter(getActivity(), mTransferList);
		getViewHolder().invest_listview.setAdapter(mAdapter);
		getViewHolder().invest_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().invest_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				callHttp(page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The field is advanced before the request is sent, so the next pull-up asks for
				// the following page.
				++page;
				callHttp(page);
			}
		});
	}
	/**
	 * Replaces the rows in place instead of reassigning the field, because the adapter keeps a
	 * reference to this list; an empty argument clears the list.
	 */
	public void notifyDataSetChanged(List<RTransferInBean> list){
		mTransferList.clear();
		mTransferList.addAll(list);
		mAdapter.notifyDataSetChanged();
	}
}
