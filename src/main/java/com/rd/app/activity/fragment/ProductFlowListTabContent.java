/*
 * Shows a paged, pull-to-refresh list of flow investment items fetched from
 * "invest/flowList.html", and opens a detail screen for a tapped item. It sends no request when
 * created: ProductListFrag calls requestHttp the first time its third tab is selected, and later
 * loads come from pull gestures. The page field is shared by the refresh listener, which sets it,
 * and the response handler, which uses it to decide whether to replace or append results in mData,
 * the list the adapter reads.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.FlowListAdapter;
import com.rd.app.activity.FlowDetailAct;
import com.rd.app.bean.r.RInvestBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductFlowListTabContent extends BasicFragment<Include_pull_listview> {
	private List<RInvestBean> mData = new ArrayList<RInvestBean>();
	private FlowListAdapter mAdapter;
	/**
	 * Next page to request, starting at 1: pull-down resets it to 1 and pull-up adds one.
	 */
	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	public void requestHttp() {
		SInvestList requestBean = new SInvestList();
		requestBean.setPage(page);
		// Each request asks for 10 rows, so page 3 covers rows 21 to 30.
		requestBean.setPagesize(10);
		NetUtils.send("invest/flowList.html", requestBean, new EasyRequset(getActivity(), getViewHolder().pl_listview) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array = data.getJSONArray("flow_list");
				Gson gson = new Gson();
				List<RInvestBean> list = new ArrayList<RInvestBean>();
				if (data.optInt("page") == 1) {
					mData.clear();
				}
				for (int i = 0; i < array.length(); i++) {
					RInvestBean bean = gson.fromJson(array.get(i).toString(), RInvestBean.class);
					list.add(bean);
				}
				// When page 1 was requested, the rows already held are dropped so a refresh
				// replaces the list; any other page appends, e.g. page 3 adds its rows after the
				// 20 from pages 1 and 2.
				if (page == 1) {
					mData.clear();
				}
				mData.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initView() {
		mAdapter = new FlowListAdapter(getActivity(), mData);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				requestHttp();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				requestHttp();
			}
		});
		getViewHolder().pl_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// List positions run one ahead of mData, so position 1 reads mData index 0.
				intent.putExtra("uuid", mData.get(position - 1).getUuid());
				intent.putExtra("id", mData.get(position - 1).getId());
				ActivityUtils.push(getActivity(), FlowDetailAct.class, intent);

			}
		});
	}

}
