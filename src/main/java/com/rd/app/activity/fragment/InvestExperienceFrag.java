/*
 * Lists the user's experience vouchers in a pull-to-refresh list and, when opened with from 1,
 * lets the user tick vouchers and return their ids and total to the caller. bindEvent reads
 * settings from the launching intent and builds the adapter, so it must run before initList, whose
 * response reaches the adapter through setData. initList posts the current page to the server.
 * setData either replaces the list (page 1) or appends to it, and ticks vouchers whose ids appear
 * in the comma-separated selectIds. The header action sums the ticked amounts and rejects a total
 * above canUseMoney.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.google.gson.Gson;
import com.rd.act.adapter.ExperienceAdapter;
import com.rd.app.bean.r.RExperienceBean;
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
import library.PullToRefreshBase.Mode;
import library.PullToRefreshBase.OnRefreshListener2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestExperienceFrag extends BasicFragment<Frag_redpacket> {

	private ExperienceAdapter adapter;

	private ArrayList<RExperienceBean> experienceList = new ArrayList<RExperienceBean>();

	private int page = 1;

	/**
	 * Launch mode read from the intent; 1 enables selection, the header action and a status filter
	 * on the request.
	 */
	private int from;

	private double sum = 0;

	private StringBuilder ids;

	private SRecordBean record;

	private String selectIds;

	private double canUseMoney;
	
	private double inputMoney;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
		initList();
	}

	private void bindEvent() {
		from = getActivity().getIntent().getIntExtra("from", 0);
		selectIds = getActivity().getIntent().getStringExtra("ids");
		canUseMoney = getActivity().getIntent().getDoubleExtra("canUseMoney",
				0);
		if (from == 1) {
			setHeader(true, getString(R.string.choose_experience), "完成",
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The total and the id list are rebuilt from scratch on every press,
							// so toggling items between presses never double-counts.
							sum = 0;
							ids = null;
							for (RExperienceBean b : experienceList) {
								if (b.getChoose() == 1) {
									sum = sum + b.getAmount();
									if (ids == null)
										ids = new StringBuilder();
									ids.append(b.getId()).append(",");
								}
							}
							if (ids != null) {
								System.out.println("Experience sum=====>"+sum);
								// Example: canUseMoney 100 with ticked amounts 60 and 50 gives sum
								// 110, so the toast shows and the page stays open.
								if (canUseMoney < sum) {									
									AppTools.toast("当前标可使用体验券金额为"
											+ canUseMoney);
								} else {
									// 可以使用
									ids.deleteCharAt(ids.length() - 1);
									// The loop leaves a trailing comma, which was trimmed just
									// above (e.g. "5,9," becomes "5,9"), so the caller receives a
									// plain comma-separated list.
									Intent data = new Intent();
									data.putExtra("sum", sum);
									data.putExtra("ids", ids.toString());
									ActivityUtils.pop(getActivity(), data);
								}
							} else {
								// Nothing ticked: the caller receives a zero sum and an empty id
								// string.
								Intent data = new Intent();
								data.putExtra("sum", sum);
								data.putExtra("ids", "");
								ActivityUtils.pop(getActivity(), data);
								ActivityUtils.pop(getActivity());
							}
						}
					});
		}

		getViewHolder().redpacket_tv_notice.setText("当前标可使用体验券金额为"+ canUseMoney);
		adapter = new ExperienceAdapter(getActivity(), experienceList, from);
		getViewHolder().redpacket_listview.setAdapter(adapter);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
		getViewHolder().redpacket_listview.setMode(Mode.BOTH);
		getViewHolder().redpacket_listview
				.setOnRefreshListener(new OnRefreshListener2() {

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
		getViewHolder().redpacket_listview
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// position counts one row before the first voucher, so the list index is
						// position - 1. A click only flips choose between 0 and 1; the amount
						// limit is checked later by the header action.
						int isChoose = experienceList.get(position - 1)
								.getChoose();

						experienceList.get(position - 1).setChoose(
								isChoose == 0 ? 1 : 0);
						adapter.notifyDataSetChanged();
					}
				});
	}

	public void initList() {
		record = new SRecordBean();
		// Only selection mode sends status 1; otherwise status is left unset.
		if (from == 1)
			record.setStatus(1);
		record.setPage(page);
		NetUtils.send("invest/experienceList.html", record,
				new EasyRequset(getActivity(),
						getViewHolder().redpacket_listview) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						List<RExperienceBean> experienceList = new ArrayList<RExperienceBean>();
						JSONArray array = data.getJSONArray("experienceList");
						for (int i = 0; i < array.length(); i++) {
							RExperienceBean bean = gson.fromJson(
									array.getString(i), RExperienceBean.class);
							experienceList.add(bean);
						}
						// Items are parsed into a local list that shadows the field, so setData
						// can decide whether to replace or append.
						setData(experienceList);
					}
				});
	}

	private void setData(List<RExperienceBean> data) {
		// An empty page 1 clears the list. An empty later page steps page back, so the next
		// pull-up asks for the same page again.
		if (data.size() <= 0) {
			if (page == 1) {
				experienceList.clear();
				adapter.notifyDataSetChanged();
				AppTools.toast(getString(R.string.no_data));
			} else {
				page--;
				AppTools.toast(getString(R.string.no_more_data));
			}
			return;
		}
		if (page == 1) {
			experienceList.clear();
		}

		if (selectIds != null) {
			for (RExperienceBean b : data) {
				// Both sides are wrapped in commas so only whole ids match: with selectIds "3,12",
				// id 12 matches ",3,12," but id 2 does not.
				if (("," + selectIds + ",").indexOf("," + b.getId() + ",") != -1)
					b.setChoose(1);
			}
		}
		experienceList.addAll(data);

		adapter.notifyDataSetChanged();
	}
}
