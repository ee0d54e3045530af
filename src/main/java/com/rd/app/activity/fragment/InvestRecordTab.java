/*
 * Shows the first page of tender records for one item inside a tab, with no paging or refresh. The
 * adapter is built with layout mode 0 before callHttp runs, and the response appends its records
 * to mInvestList.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.act.adapter.InvestRecordAdapter;
import com.rd.app.bean.r.RInvestRcordBean;
import com.rd.app.bean.s.SInvestRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.hjs.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投资记录
 */
public class InvestRecordTab extends
		BasicFragment<Include_pull_listview> {
	/**
	 * 记录的id
	 */
	private int id;
	/**
	 * 适配器
	 */
	private InvestRecordAdapter mAdapter;
	/**
	 * 投标记录列表
	 */
	private List<RInvestRcordBean> mInvestList = new ArrayList<RInvestRcordBean>();

	/**
	 * Factory that stores id under "id" in the fragment arguments. The id sent by callHttp is read
	 * from the hosting activity's intent in onActivityCreated.
	 */
	public static InvestRecordTab newInstance(int id) {
		final InvestRecordTab f = new InvestRecordTab();
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		f.setArguments(bundle);
		return f;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Intent intent = getActivity().getIntent();
		id = intent.getIntExtra("id", 0);
		mAdapter = new InvestRecordAdapter(getActivity(), mInvestList, 0);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		callHttp();
	}

	private void callHttp() {
		SInvestRecordBean requestBean = new SInvestRecordBean();
		requestBean.setId(id);
		// Page 1 is always requested. The list is never cleared, so each call appends to whatever
		// is already shown.
		requestBean.setPage(1);
		NetUtils.send("invest/tenderList.html", requestBean, new EasyRequset(
				getActivity()) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				JSONArray array = data.getJSONArray("tender_list");
				List<RInvestRcordBean> list = new ArrayList<RInvestRcordBean>();
				for(int i = 0; i < array.length(); i++){
					RInvestRcordBean record = gson.fromJson(array.get(i).toString(), RInvestRcordBean.class);
					list.add(record);
				}
				mInvestList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		});
	}
}
