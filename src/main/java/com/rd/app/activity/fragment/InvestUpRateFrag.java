/*
 * Shows the user's rate-raise coupons in a pull-to-refresh list and, when the intent extra from is
 * 1, lets the user pick at most one and send it back. bindEvent reads from and the preselected id,
 * then sets up the adapter and listeners. initList then requests the current page, and setData
 * merges each response into upRateList, which the adapter and both click handlers share. Each
 * item's choose flag (1 selected, 0 not) is the only selection state, and the done button reads it
 * to return rate and id.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.rd.act.adapter.UpRateAdapter;
import com.rd.app.bean.r.RUpRateBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_redpacket;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description: 加息券列表（可根据传进来的from参数决定是否可选择）
 * 
 */
public class InvestUpRateFrag extends BasicFragment<Frag_redpacket> {

	/**
	 * 1 selects the choosable mode, which adds a done header and a status filter on requests; any
	 * other value lists all coupons.
	 */
	private int from;
	private long id;
	/**
	 * Coupon id passed in by the caller stays fixed so every loaded page can mark it again, while
	 * id changes when the user confirms.
	 */
	private long selectId;
	private SRecordBean record;
	private ArrayList<RUpRateBean> upRateList = new ArrayList<RUpRateBean>();
	/**
	 * One-based page for the next request: pull-down resets it to 1, pull-up adds one, and setData
	 * steps it back when a later page is empty.
	 */
	private int page = 1;
	private UpRateAdapter adapter;
	private double rate = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		bindEvent();
		initList();
	}

	private void bindEvent() {
		from = getActivity().getIntent().getIntExtra("from", 0);
		selectId = getActivity().getIntent().getLongExtra("id", 0);
		// 已经选择的加息券id，用于显示已选择的加息券
		id = selectId;
		System.out.println("selectId -----> " + selectId);
		// 可选择加息券页面
		if (from == 1) {
			setHeader(true, getString(R.string.choose_uprate), "完成", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The first item with choose 1 sets rate and id and ends the loop; if none is
					// chosen, the last pass leaves both at 0. With an empty list the loop never
					// runs, so both keep their current values.
					for (RUpRateBean upRateBean : upRateList) {
						// 如果已经选中，取出选中加息券的利率和id，并跳出循环
						if (upRateBean.getChoose() == 1) {
							rate = upRateBean.getUp_apr();
							id = upRateBean.getId();
							break;
						}
						// 未选中，则把利率和id置为0
						else {
							rate = 0;
							id = 0;
						}
					}
					System.out.println("Invest uprate Id =====> " + id);
					Intent intent = new Intent();
					// 把选中加息券的利率和id返回
					intent.putExtra("rate", rate);
					intent.putExtra("id", id);
					ActivityUtils.pop(getActivity(), intent);
				}
			});
		}
		// 隐藏提示，显示加息券列表
		viewHolder.redpacket_tv_notice.setVisibility(View.GONE);
		adapter = new UpRateAdapter(getActivity(), upRateList, from);
		viewHolder.redpacket_listview.setAdapter(adapter);
		viewHolder.redpacket_listview.setMode(PullToRefreshBase.Mode.BOTH);
		viewHolder.redpacket_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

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
		// 点击后切换当前加息券的选中状态（单选）
		viewHolder.redpacket_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions from this list are one past the upRateList index, so position 1 maps
				// to element 0.
				int isChoose = upRateList.get(position - 1).getChoose();
				// 如果是未选中状态
				if (isChoose == 0) {
					for (RUpRateBean upRateBean : upRateList) {
						// 只能选中一个，不能同时选中多个，所以先全部置为未选中状态，然后再把当前项置为选中状态
						upRateBean.setChoose(0);
					}
					upRateList.get(position - 1).setChoose(1);
				}
				// 如果是选中状态，则置为未选中状态
				else {
					upRateList.get(position - 1).setChoose(0);
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	public void initList() {
		record = new SRecordBean();
		// 如果是可选择加息券，则传status==1，查询可用加息券列表
		if (from == 1) {
			record.setStatus(1);
		}
		// 如果是查询全部加息券列表，则不传status
		record.setPage(page);
		NetUtils.send("invest/myRateInterestList.html", record, new EasyRequset(getActivity(), viewHolder.redpacket_listview) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				// This local list shadows the field; setData decides whether it replaces or
				// extends the field's contents.
				List<RUpRateBean> upRateList = new ArrayList<RUpRateBean>();
				JSONArray array = data.getJSONArray("rateInterestList");
				for (int i = 0; i < array.length(); i++) {
					RUpRateBean bean = gson.fromJson(array.getString(i), RUpRateBean.class);
					upRateList.add(bean);
				}
				InvestUpRateFrag.this.setData(upRateList);
			}
		});
	}

	private void setData(List<RUpRateBean> list) {
		if (list.size() <= 0) {
			if (page == 1) {
				AppTools.toast(getString(R.string.no_data));
			} else {
				// Undoes the page++ from pull-up so the next pull-up asks for the same page; page
				// 3 returning nothing leaves page at 2.
				page--;
				AppTools.toast(getString(R.string.no_more_data));
			}
		} else {
			// 加载第一页时，清空集合，重新加载数据
			if (page == 1) {
				upRateList.clear();
			}
			// 如果已经选择过加息券，则遍历新加载进来的list，把被选择的加息券置为选中状态
			if (selectId != 0) {
				for (RUpRateBean upRateBean : list) {
					if (selectId == upRateBean.getId()) {
						upRateBean.setChoose(1);
					}
				}
			}
			upRateList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

}
