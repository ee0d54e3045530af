/*
 * Shows the user's recharge records as a paged pull-to-refresh list. The first page loads when the
 * fragment is created. Pulling down resets to page 1 and replaces the list, and pulling up asks
 * for the next page and appends it. The list instance is shared with the adapter, so each response
 * changes it in place and then notifies the adapter.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.RechargeRecordAdapter;
import com.rd.app.bean.r.RRechargeBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.hjs.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @Description: 充值记录 
 */
public class RechargeTabContent extends BasicFragment<Include_pull_listview>{
	
	/**
	 * The adapter holds this same list, so it is cleared and filled in place rather than
	 * reassigned.
	 */
	private List<RRechargeBean> mRechargeList=new ArrayList<RRechargeBean>();
	private RechargeRecordAdapter mAdapter;
	/**
	 * 分页加载页数
	 */
	private int page=1;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// initView runs first so mAdapter exists when the response callback uses it.
		callHttp(page);
	}
	// 初始化连网
	private void callHttp(final int page) {
		SRecordBean sBean=new SRecordBean();
		sBean.setPage(page);
		// The page parameter shadows the field, so the callback sees the page this request asked
		// for.
		NetUtils.send("account/rechargeLogList.html", sBean, new EasyRequset(getActivity(),getViewHolder().pl_listview) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array = data.getJSONArray("recharge_log_list");
				Gson gson = new Gson();
				List<RRechargeBean> list = new ArrayList<RRechargeBean>();
				for (int i = 0; i < array.length(); i++) {
					RRechargeBean bean = gson.fromJson(array.get(i).toString(), RRechargeBean.class);
					list.add(bean);
				}
				// Page 1 replaces the current records; any later page is appended to them.
				if(page==1){
					mRechargeList.clear();
				}
				mRechargeList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		});
	}
	/**
	 * 刷新
	 */
	private void refresh() {
		page=1;
		callHttp(page);
	}
	/**
	 * 加载更多
	 */
	private void loadMore() {
		// The counter rises before the response comes back, whether or not the request succeeds.
		page++;
		callHttp(page);
	}
	
	private void initView() {
		mAdapter=new RechargeRecordAdapter(getActivity(), mRechargeList);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						refresh();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						loadMore();
					}
				});
	}

}
