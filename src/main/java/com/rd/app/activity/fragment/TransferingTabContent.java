/*
 * Shows a pull-to-refresh list of bonds currently being sold, loaded from
 * "bond/sellingBondList.html" into RTransferingBean items. The refresh listener drives paging:
 * pull-down resets page to 1 and pull-up advances it, and each response either replaces or extends
 * the rows. mTransferList is the list TransferingAdapter was built with, so it must be mutated in
 * place for the adapter to see changes. onActivityCreated only sets up the list and issues no
 * request.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.TransferingAdapter;
import com.rd.app.bean.s.RTransferingBean;
import com.rd.app.bean.s.SCanTransferBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.hjs.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferingTabContent extends BasicFragment<Include_pull_listview> {
	private TransferingAdapter mAdapter;
	private int page=1;
	private List<RTransferingBean> mTransferList = new ArrayList<RTransferingBean>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * The parameter shadows the page field; the listener passes the field's current value.
	 */
	private void callHttp(final int page){
		SCanTransferBean sBean=new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/sellingBondList.html", sBean, new EasyRequset(getActivity(),getViewHolder().pl_listview) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				JSONArray array=data.getJSONArray("selling_bond_list");
				List<RTransferingBean> list=new ArrayList<RTransferingBean>();
				for (int i=0;i<array.length();i++){
					RTransferingBean bean=gson.fromJson(array.get(i).toString(),RTransferingBean.class);
					list.add(bean);
				}
				// The page number comes from the response; page 1 clears the list so a pull-down
				// does not duplicate rows, and others append.
				if(data.getInt("page")==1){
					mTransferList.clear();
				}
				mTransferList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initView(){
		mAdapter = new TransferingAdapter(getActivity(), mTransferList);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				callHttp(page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is advanced before the request, so consecutive pull-ups fetch pages 2,
				// 3 and so on.
				++page;
				callHttp(page);
			}
		});
	}
	/**
	 * Clears and refills the list the adapter already holds rather than assigning a new one, then
	 * notifies it; an empty argument empties the list.
	 */
	public void notifyDataSetChanged(List<RTransferingBean> list){
		mTransferList.clear();
		mTransferList.addAll(list);
		mAdapter.notifyDataSetChanged();
	}
}
