/*
 * Shows a paged list of tender records for the item whose id arrives in the launching intent. The
 * intent's from value picks both the endpoint and the adapter layout: 0 for invest records, 1 for
 * bond records and 2 for flow records. Any other value sends no request. Pull-down resets page to
 * 1 and pull-up increments it. Each response replaces the list on page 1 and appends to it
 * otherwise. initView must run before callHttp because the response handlers use mAdapter.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.InvestRecordAdapter;
import com.rd.app.bean.r.RInvestRcordBean;
import com.rd.app.bean.s.SInvestRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_invest_record;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshBase.Mode;
import library.PullToRefreshBase.OnRefreshListener2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestRecordFrag extends BasicFragment<Frag_invest_record> {

	/**
	 * 记录的id
	 */
	private int id;

	/**
	 * 录入的来源
	 */
	private int from;

	/**
	 * 适配器
	 */
	private InvestRecordAdapter mAdapter;

	/**
	 * 投标记录列表
	 */
	private List<RInvestRcordBean> mInvestList = new ArrayList<RInvestRcordBean>();

	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Intent intent = getActivity().getIntent();
		id = intent.getIntExtra("id", 0);
		from = intent.getIntExtra("from", 0);
		initView();
		callHttp();
	}

	/**
	 * Builds a request carrying the record id and the current page, then sends it to the endpoint
	 * chosen by from. The three handlers differ only in URL and in the JSON array key.
	 */
	private void callHttp() {
		SInvestRecordBean requestBean = new SInvestRecordBean();
		requestBean.setId(id);
		requestBean.setPage(page);
		if (from == 0) {
			NetUtils.send("invest/tenderList.html", requestBean, new EasyRequset(
					getActivity(), getViewHolder().invest_listview) {

				@Override
				protected void onData(JSONObject data) throws JSONException {
					Gson gson = new Gson();
					JSONArray array = data.getJSONArray("tender_list");
					List<RInvestRcordBean> list = new ArrayList<RInvestRcordBean>();
					for (int i = 0; i < array.length(); i++) {
						RInvestRcordBean record = gson.fromJson(
								array.get(i).toString(), RInvestRcordBean.class);
						list.add(record);
					}
					// Page 1 means a fresh load, so earlier rows are dropped before the new ones
					// are added.
					if (page == 1) {
						mInvestList.clear();
					}
					mInvestList.addAll(list);
					mAdapter.notifyDataSetChanged();
				}
			});
		} else if (from == 1) {
			NetUtils.send("bond/tenderList.html", requestBean, new EasyRequset(
					getActivity(), getViewHolder().invest_listview) {

				@Override
				protected void onData(JSONObject data) throws JSONException {
					Gson gson = new Gson();
					JSONArray array = data.getJSONArray("tender_list");
					List<RInvestRcordBean> list = new ArrayList<RInvestRcordBean>();
					for (int i = 0; i < array.length(); i++) {
						RInvestRcordBean record = gson.fromJson(
								array.get(i).toString(), RInvestRcordBean.class);
						list.add(record);
					}
					if (page == 1) {
						mInvestList.clear();
					}
					mInvestList.addAll(list);
					mAdapter.notifyDataSetChanged();
				}
			});
		} else if (from == 2) {
			NetUtils.send("invest/flowTenderList.html", requestBean, new EasyRequset(
					getActivity(), getViewHolder().invest_listview) {

				@SuppressLint("NewApi")
				@Override
				protected void onData(JSONObject data) throws JSONException {
					Gson gson = new Gson();
					// This endpoint names its array tenderList rather than tender_list.
					JSONArray array = data.getJSONArray("tenderList");
					List<RInvestRcordBean> list = new ArrayList<RInvestRcordBean>();
					for (int i = 0; i < array.length(); i++) {
						RInvestRcordBean record = gson.fromJson(
								array.get(i).toString(), RInvestRcordBean.class);
						list.add(record);
					}
					if (page == 1) {
						mInvestList.clear();
					}
					mInvestList.addAll(list);
					mAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		setHeader(true, getString(R.string.invest_record), null);
		// mInvestList is handed to the adapter together with from, and the response handlers later
		// fill it in place before calling notifyDataSetChanged.
		mAdapter = new InvestRecordAdapter(getActivity(), mInvestList, from);
		getViewHolder().invest_listview.setAdapter(mAdapter);
		getViewHolder().invest_listview.setMode(Mode.BOTH);
		getViewHolder().invest_listview
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A pull-down always restarts at the first page, so the next response
						// replaces the whole list.
						page = 1;
						callHttp();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page++;
						callHttp();
					}
				});
		getViewHolder().invest_time_tv.setText("投资时间");
	}
}
