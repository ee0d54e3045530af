/*
 * Loads a paged list of cash log entries and shows them in a pull-to-refresh list. callHttp posts
 * the current page number to "account/cashLogList.html", turns each element of the "cash_log_list"
 * array into an RCashRecordBean with Gson, and adds the beans to mCashList, the list the adapter
 * reads. Pulling down resets to page 1 and replaces the rows; pulling up moves to the next page
 * and appends them. initView creates mAdapter, which onData uses, so it must run before any
 * response is handled.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.CashRecordAdapter;
import com.rd.app.bean.r.RCashRecordBean;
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

public class CashRecordTabContent extends BasicFragment<Include_pull_listview> {
	
	/**
	 * Changed in place rather than replaced, so the adapter built on it sees every change after
	 * notifyDataSetChanged.
	 */
	private List<RCashRecordBean> mCashList = new ArrayList<RCashRecordBean>();
	private CashRecordAdapter mAdapter;
	/**
	 * Page sent on the next request; 1 means the first page.
	 */
	private int page = 1;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	
	public void callHttp() {
		SRecordBean sBean = new SRecordBean();
		sBean.setPage(page);
		NetUtils.send("account/cashLogList.html", sBean, new EasyRequset(getActivity(),
				getViewHolder().pl_listview) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array=data.getJSONArray("cash_log_list");
                Gson gson=new Gson();
                List<RCashRecordBean> list=new ArrayList<RCashRecordBean>();
                for (int i = 0; i <array.length() ; i++) {
                	RCashRecordBean bean=gson.fromJson(array.get(i).toString(), RCashRecordBean.class);
                	list.add(bean);
				}
                // Page 1 replaces rather than appends: after pages 1 to 3 are loaded, a pull-down
                // clears all three pages of rows before the fresh first page is added.
                if (page==1) {
					mCashList.clear();
				}
                mCashList.addAll(list);
                mAdapter.notifyDataSetChanged();
			}
		});
	}	
	
	private void initView() {
		mAdapter = new CashRecordAdapter(getActivity(), mCashList);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		// BOTH turns on the pull-down and the pull-up gesture, which map to refresh and loadMore
		// below.
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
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
	
	private void refresh() {
		page = 1;
		callHttp();
	}
	
	private void loadMore() {
		// Raised before the request, so a pull-up after page 2 asks for page 3.
		page++;
		callHttp();
	}
	
	
}
