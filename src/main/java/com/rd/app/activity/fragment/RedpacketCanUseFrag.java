/*
 * Lists red packets filtered by a status taken from the canUse fragment argument, with pull-down
 * to reload and pull-up to load the next page. initList posts the page and status to
 * invest/redEnvelopeList.html, reads the redEnvelope_list array and hands it to setData. setData
 * replaces the list on page 1, appends to it otherwise, and shows a no-data view when page 1 is
 * empty. The page field is package-private so that RedPacketUseFrag can reset it.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.rd.act.adapter.RedpacketAdapter;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.bean.s.SDiscount;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用红包页面
 * 
 *
 */
public class RedpacketCanUseFrag extends BasicFragment<Include_pull_listview> {
	private RedpacketAdapter adapter;
	private List<RRedpacketBean> redpacketList = new ArrayList<RRedpacketBean>();
	private SDiscount record;
	/**
	 * Stays -1 until onActivityCreated reads the argument; Bundle.getInt gives 0 when the key is
	 * absent.
	 */
	private int canUse = -1;
	int page = 1;

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		canUse = getArguments().getInt("canUse");
		System.out.println("canUse========>"+canUse);
		// The request is sent before bindEvent creates the adapter, so setData relies on the reply
		// arriving after bindEvent has run.
		initList();
		bindEvent();
	}

	/**
	 * 初始化红包列表
	 */
	public void initList() {
		record = new SDiscount();
		record.setPage(page);
		record.setStatus(canUse);
		NetUtils.send("invest/redEnvelopeList.html", record,
				new EasyRequset(getActivity(),
						viewHolder.pl_listview) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						List<RRedpacketBean> redpacketList = new ArrayList<RRedpacketBean>();
						JSONArray array = data.getJSONArray("redEnvelope_list");
						for (int i = 0; i < array.length(); i++) {
							RRedpacketBean bean = gson.fromJson(array.getString(i),
									RRedpacketBean.class);
							redpacketList.add(bean);
						}

						setData(redpacketList);
					}
				});
	}
	
	private void setData(List<RRedpacketBean> list) {
		if (list.size() <= 0) {
			if (page == 1) {
				// An empty first page swaps the list for the no-data view; any later non-empty
				// reply swaps them back.
				viewHolder.redpacket_no_data.setVisibility(View.VISIBLE);
				viewHolder.pl_listview.setVisibility(View.GONE);
			} else {
				AppTools.toast(getString(R.string.no_more_data));
			}
		} else {
			viewHolder.redpacket_no_data.setVisibility(View.GONE);
			viewHolder.pl_listview.setVisibility(View.VISIBLE);
			if (page == 1) {
				redpacketList.clear();
			}
			redpacketList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	private void bindEvent() {
		// Passes 0 as the adapter mode, unlike the picking mode 1 used by RedPacketFrag.
		adapter = new RedpacketAdapter(getActivity(), redpacketList,0);
		viewHolder.pl_listview.setAdapter(adapter);
		viewHolder.pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		viewHolder.pl_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase refreshView) {
						page = 1;
						initList();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						page++;
						initList();
					}
				});
	}

}
