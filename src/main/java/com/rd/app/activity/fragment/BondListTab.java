/*
 * Lists bond transfers ten per page in a pull-to-refresh list and opens the detail screen for a
 * tapped entry. Pulling down resets page to 1 and pulling up increments it, and both call
 * requestHttp. requestHttp posts page and pagesize to bond/bondList.html, parses bond_list with
 * Gson, and replaces or extends mData before refreshing the adapter. The first load is not started
 * in this class's lifecycle methods; requestHttp is public so other code can trigger it.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.BondListAdapter;
import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.bean.r.RBondBena;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshBase.Mode;
import library.PullToRefreshBase.OnRefreshListener2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BondListTab extends BasicFragment<Include_pull_listview> {
	/**
	 * Backing list handed to the adapter; it is changed only in requestHttp's callback, and each
	 * change is followed by notifyDataSetChanged.
	 */
	private List<RBondBena> mData = new ArrayList<RBondBena>();
	private int page = 1;
	private BondListAdapter mAdapter;
	private View emptyView;
	private Dialog dialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// Created after initView and used only in the response callback to show an empty state.
		emptyView = dia.getEmptyView(getActivity(), "");
	}

	public void requestHttp() {
		SInvestList requestBean = new SInvestList();
		requestBean.setPage(page);
		requestBean.setPagesize(10);
		NetUtils.send(
				"bond/bondList.html", requestBean, new EasyRequset(
						getActivity(),
						getViewHolder().pl_listview) {
					@Override
					protected void onData(JSONObject data) throws JSONException {
						JSONArray array = data.getJSONArray("bond_list");
						// Gives the refresh helper the page size and the server's page and
						// page_total, from which it sets the bottom pull state.
						AppTools.closePullBottomRefresh(
								getViewHolder().pl_listview,
								10, data.getInt("page"),
								data.getInt("page_total"));
						
						Gson gson=new Gson();
						List<RBondBena> list=new ArrayList<RBondBena>();
						for (int i = 0; i < array.length(); i++) {
							RBondBena bean = gson.fromJson(array.get(i).toString(), RBondBena.class);
							list.add(bean);
						}
						// A reply for page 1, or a local page of 1, starts the list over. On the
						// local first page the empty view is always removed, then re-added and
						// centred only when that page has no items.
						if (data.optInt("page") == 1) {
							mData.clear();
						}
						if (page == 1) {
							mData.clear();
							viewHolder.rl_parent
									.removeView(emptyView);
							if (list.size() == 0) {
								viewHolder.rl_parent
										.addView(emptyView);
								viewHolder.rl_parent
										.setGravity(Gravity.CENTER);
							}
						}
						mData.addAll(list);
						mAdapter.notifyDataSetChanged();
					}
				});
	}

	private void initView() {
		mAdapter = new BondListAdapter(getActivity(),mData);
		getViewHolder().pl_listview
				.setAdapter(mAdapter);
		getViewHolder().pl_listview
				.setMode(Mode.BOTH);
		getViewHolder().pl_listview
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						requestHttp();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page++;
						requestHttp();
					}
				});
		getViewHolder().pl_listview
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Positions run one ahead of mData, so row position 1 reads mData[0]. The
						// id and uuid passed here are the extras BondDetailFrag reads from its
						// intent.
						if (MyApplication.getInstance().isLand) {
							Intent intent=new Intent();
							intent.putExtra("id", mData.get(position-1).getId());
							intent.putExtra("uuid", mData.get(position-1).getUuid());
							ActivityUtils.push(getActivity(), BondDetailAct.class,intent);
						}else {
							dialog = dia.getHintDialog(getActivity(),
									new OnClickListener() {
										@Override
										public void onClick(View v) {
											ActivityUtils.push(getActivity(), LoginAct.class);
											dialog.dismiss();
										}
									}, getString(R.string.login_frist1), true);
							dialog.show();
						}
					}
				});

	}
}
