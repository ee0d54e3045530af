/*
 * Lists red packets of the type given by the launching intent. In selection mode (from 1) the user
 * can tick packets whose combined amount may not exceed redMoney. sum is the running total of
 * ticked amounts: item clicks add to it or subtract from it, and setData resets it on page 1 and
 * adds any pre-selected packets found in selectIds. bindEvent reads the intent, builds the adapter
 * and listeners, then calls initList, which requests a page and passes the results to setData. The
 * header action returns the ticked ids and sum to the caller.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.google.gson.Gson;
import com.rd.act.adapter.RedpacketAdapter;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.MathUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.log.Log;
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

public class InvestRedPacketFrag extends BasicFragment<Frag_redpacket> {

	private RedpacketAdapter adapter;

	private ArrayList<RRedpacketBean> redpacketList = new ArrayList<RRedpacketBean>();

	private int page = 1;

	/**
	 * Launch mode from the intent; 1 enables selection and the header action.
	 */
	private int from;

	/** 总金额 */
	private double sum = 0;

	private StringBuilder ids;

	private SRecordBean record;

	private String selectIds;

	/** 红包可使用的最大金额 */
	private double redMoney;

	/**
	 * Shown in the notice line as a percentage, e.g. 0.02 displays as "2.0%".
	 */
	private double red_rate;

	/**
	 * Sent to the server in the request's name field to choose which kind of packets is listed.
	 */
	private int redPacketType = 0;


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	private void bindEvent() {
		from = getActivity().getIntent().getIntExtra("from", 0);
		selectIds = getActivity().getIntent().getStringExtra("ids");
		redMoney = getActivity().getIntent().getDoubleExtra("redMoney", 0);
		red_rate = getActivity().getIntent().getDoubleExtra("red_rate", 0);
		redPacketType = getActivity().getIntent().getIntExtra("redPacketType", 0);
		System.out.println("redPacketAct redPacketType ===== > "+redPacketType);
		Log.i("redPacket", redpacketList.size() + "");
		if (from == 1) {
			setHeader(true, getString(R.string.choose_redpacket), "完成",
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Appends the id of every ticked packet with a trailing comma, which
							// is removed just below, so "4,7," is returned as "4,7".
							for (RRedpacketBean b : redpacketList) {
								if (b.getChoose() == 1) {
									if (ids == null)
										ids = new StringBuilder();
									ids.append(b.getId()).append(",");
								}
							}
							if (ids != null) {
								ids.deleteCharAt(ids.length() - 1);
								Intent data = new Intent();
								// sum is not recomputed here; it is the total kept by item clicks
								// and setData.
								data.putExtra("sum", sum);
								data.putExtra("ids", ids.toString());
								ActivityUtils.pop(getActivity(), data);
							} else {
								Intent data = new Intent();
								data.putExtra("ids", "");
								data.putExtra("sum", sum);
								ActivityUtils.pop(getActivity(), data);
							}
						}
					});
		}
		adapter = new RedpacketAdapter(getActivity(), redpacketList, from);
		getViewHolder().redpacket_listview.setAdapter(adapter);
		getViewHolder().redpacket_listview.setMode(Mode.BOTH);
		getViewHolder().redpacket_tv_notice.setText(getResources().getString(
				R.string.redpacket_notice) + " " + (red_rate * 100) + "%");
		getViewHolder().redpacket_listview
				.setOnRefreshListener(new OnRefreshListener2() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						page = 1;
						initList();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						page++;
						initList();
					}
				});
		getViewHolder().redpacket_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list index is position - 1 because one row comes before the first packet. A
				// tick is accepted only if the new total stays within redMoney: with redMoney 50,
				// sum 30 and a packet of 25, the total 55 is rejected, a toast is shown and sum
				// goes back to 30.
				RRedpacketBean chooseBean = redpacketList.get(position - 1);
				if (chooseBean.getChoose() == 0) {
					sum = sum + chooseBean.getAmount();
					if (sum > redMoney) {
						String redMoneyStr = MathUtils.getNumberString(redMoney);
						AppTools.toast("红包使用总额不得超过" + redMoneyStr + "元");
						sum = sum - chooseBean.getAmount();
					} else {
						chooseBean.setChoose(1);
						adapter.notifyDataSetChanged();
					}
				} else {
					chooseBean.setChoose(0);
					sum = sum - chooseBean.getAmount();
					adapter.notifyDataSetChanged();
				}
			
			}
		});
		initList();

	}

	public void initList() {
		record = new SRecordBean();
		record.setPage(page);
		record.setName(redPacketType);
		// The status filter is fixed at 0, and the packet type travels in the name field.
		record.setStatus(0);
		NetUtils.send("invest/redEnvelopeList.html", record,
				new EasyRequset(getActivity(),
						getViewHolder().redpacket_listview) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						List<RRedpacketBean> redpacketList = new ArrayList<RRedpacketBean>();
						JSONArray array = data.getJSONArray("redEnvelope_list");
						for (int i = 0; i < array.length(); i++) {
							RRedpacketBean bean = gson.fromJson(
									array.getString(i), RRedpacketBean.class);
							redpacketList.add(bean);
						}
						setData(redpacketList);
					}
				});
	}

	private void setData(List<RRedpacketBean> data) {
		// An empty later page steps page back so the next pull-up retries the same page. An empty
		// page 1 clears both the list and the total.
		if (data.size() <= 0) {
			if (page == 1) {
				redpacketList.clear();
				sum = 0;
				adapter.notifyDataSetChanged();
				AppTools.toast(getString(R.string.no_data));
			} else {
				page--;
				AppTools.toast(getString(R.string.no_more_data));
			}
		} else {
			if (page == 1) {
				redpacketList.clear();
				// 列表重新加载，已选金额重新累计
				sum = 0;
			}

			if (selectIds != null) {
				for (RRedpacketBean b : data) {
					// Comma-wrapping makes only whole ids match, e.g. selectIds "3,12" matches id
					// 12 but not id 2. Each match is both ticked and added to sum, so a restored
					// selection counts toward the redMoney limit.
					if (("," + selectIds + ",").indexOf("," + b.getId() + ",") != -1) {
						b.setChoose(1);
						sum += b.getAmount();
					}
				}
			}
			redpacketList.addAll(data);

			adapter.notifyDataSetChanged();
		}

	}

}
