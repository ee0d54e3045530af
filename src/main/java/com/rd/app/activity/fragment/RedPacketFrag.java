/*
 * Shows the user's red packets in a pull-to-refresh list, paged from invest/redEnvelopeList.html.
 * When opened with from equal to 1, it also lets the user pick packets and return them.
 * onActivityCreated sends the first request and then wires the header, adapter and refresh
 * listener. Each response is parsed in initList and merged into the shared redpacketList by
 * setData, which also marks packets whose ids came in with the intent and adds their amounts to
 * sum. The done button sends the chosen ids and sum back to the caller.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.rd.act.adapter.RedpacketAdapter;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.bean.s.SDiscount;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.log.Log;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_redpacket;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择红包页面
 * 
 * 
 */
public class RedPacketFrag extends BasicFragment<Frag_redpacket> {
	private RedpacketAdapter adapter;
	private List<RRedpacketBean> redpacketList = new ArrayList<RRedpacketBean>();
	private SDiscount record;
	private int from;
	/**
	 * Pull-down resets it to 1 and pull-up increments it. setData steps it back when a later page
	 * comes back empty.
	 */
	int page = 1;
	private String selectIds;
	private StringBuilder ids;
	/**
	 * sum totals the amounts of the preselected packets found by setData; redMoney is read from
	 * the intent.
	 */
	private double sum = 0, redMoney;

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		initList();
		bindEvent();
	}

	private void bindEvent() {
		// A from value of 1 selects the picking mode with a done button; any other value hides the
		// header bar. The value is also passed to the adapter.
		from = getActivity().getIntent().getIntExtra("from", 0);
		Log.i("RedPacketFrag", "from:" + from);
		selectIds = getActivity().getIntent().getStringExtra("ids");
		redMoney = getActivity().getIntent().getDoubleExtra("redMoney", 0);
		if (from == 1) {
			setHeader(true, getString(R.string.choose_redpacket), "完成",
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							for (RRedpacketBean bean : redpacketList) {
								if (bean.getChoose() == 1) {
									if (ids == null) {
										ids = new StringBuilder();
									}
									ids = ids.append(bean.getId()).append(",");
								}
							}

							if (ids != null) {
								// Drops the trailing comma left by the loop, so chosen ids 3 and 7
								// give "3,7" rather than "3,7,".
								ids.deleteCharAt(ids.length() - 1);

								Intent data = new Intent();
								data.putExtra("sum", sum);
								data.putExtra("ids", ids.toString());
								ActivityUtils.pop(getActivity(), data);
							} else {//当取消勾选的时候，返回空串
								Intent data = new Intent();
								data.putExtra("ids", "");
								data.putExtra("sum", sum);
								ActivityUtils.pop(getActivity(), data);
							}

						}
					});
		} else {
			viewHolder.include_rl_bar.setVisibility(View.GONE);
		}

		adapter = new RedpacketAdapter(getActivity(), redpacketList, from);
		viewHolder.redpacket_listview.setAdapter(adapter);
		viewHolder.redpacket_listview.setMode(PullToRefreshBase.Mode.BOTH);
		viewHolder.redpacket_listview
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

	/**
	 * 初始化红包列表
	 */
	public void initList() {
		record = new SDiscount();
		record.setPage(page);
		NetUtils.send("invest/redEnvelopeList.html", record,
				new EasyRequset(getActivity(),
						viewHolder.redpacket_listview) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						// This local list shadows the field; setData merges it into the field
						// list.
						List<RRedpacketBean> redpacketList = new ArrayList<RRedpacketBean>();
						JSONArray array = data.getJSONArray("red_envelope_list");
						for (int i = 0; i < array.length(); i++) {
							RRedpacketBean bean = gson.fromJson(array.getString(i),
									RRedpacketBean.class);
							redpacketList.add(bean);
						}
						setData(redpacketList);
					}
				});
	}

	/**
	 * Needs adapter, which bindEvent creates after the first initList call, so the reply must be
	 * handled after bindEvent has run.
	 */
	private void setData(List<RRedpacketBean> list) {
		if (list.size() <= 0) {
			if (page == 1) {
				redpacketList.clear();
				sum = 0;
				adapter.notifyDataSetChanged();
				AppTools.toast(getString(R.string.no_data));
			} else {
				// Undoes the pull-up increment so the next pull-up asks for the same page again.
				page--;
				AppTools.toast(getString(R.string.no_more_data));
			}
		} else {
			if (page == 1) {
				redpacketList.clear();
				sum = 0;
			}
			if (selectIds != null) {
				for (RRedpacketBean bean : list) {
					// Both sides are wrapped in commas so only whole ids match. With selectIds
					// "12,5", id 5 finds ",5," but id 1 finds no ",1," inside ",12,5,".
					if (("," + selectIds + ",").indexOf("," + bean.getId() + ",") != -1) {
						bean.setChoose(1);
						sum += bean.getAmount();
					}
				}
			}
			redpacketList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}
}
