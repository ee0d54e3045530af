/*
 * Shows a paged, pull-to-refresh list of investment items from "invest/investList.html", filtered
 * by the type passed in the fragment arguments, and loads on creation only for type 3. Each
 * response replaces mData on page 1 or appends to it on later pages. It also passes the paging
 * state to AppTools, and shows an empty view when the first page has no rows. Tapping an item
 * opens the detail screen only when the application's isLand flag is set; otherwise a hint dialog
 * leads to the login screen.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.ProductListAdapter;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.bean.r.RInvestBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ProductListTabContent extends BasicFragment<Include_pull_listview> {
	private List<RInvestBean> mData = new ArrayList<RInvestBean>();
	private ProductListAdapter mAdapter;
	private int page = 1;
	private View emptyView;
	private Dialog dialog;
	/**
	 * Sent as the request type; the "type" argument overwrites it when the activity is created.
	 */
	private int biaoTpye = 3;

	public ProductListTabContent() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getArguments has to return a bundle here, or this line throws; a bundle without "type"
		// yields 0, and no load starts on creation.
		biaoTpye = getArguments().getInt("type");
		initView();
		// The empty view is built before the first request so that the response handler can attach
		// it.
		emptyView = dia.getEmptyView(getActivity(), "");
		if (biaoTpye == 3)
			requestHttp(page);
	}

	/**
	 * httppage is the page sent to the server, while the page field decides in onData whether the
	 * list is replaced.
	 */
	public void requestHttp(final int httppage) {
		SInvestList requestBean = new SInvestList();
		requestBean.setPage(httppage);
		requestBean.setPagesize(10);
		requestBean.setType(biaoTpye);
		NetUtils.send("invest/investList.html", requestBean, new EasyRequset(getActivity(), getViewHolder().pl_listview) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array = data.getJSONArray("invest_list");
				// Passes the pull list, the page size 10 and the response's page and page_total to
				// AppTools.
				AppTools.closePullBottomRefresh(getViewHolder().pl_listview, 10, data.getInt("page"), data.getInt("page_total"));
				Gson gson = new Gson();
				List<RInvestBean> list = new ArrayList<RInvestBean>();
				if (data.optInt("page") == 1) {
					mData.clear();
				}
				for (int i = 0; i < array.length(); i++) {
					RInvestBean bean = gson.fromJson(array.get(i).toString(), RInvestBean.class);
					list.add(bean);
				}
				if (page == 1) {
					mData.clear();
					// The empty view is removed first so repeated refreshes never attach it twice;
					// it is added back only when page 1 came back with no rows.
					viewHolder.rl_parent.removeView(emptyView);
					if (list.size() == 0) {
						viewHolder.rl_parent.addView(emptyView);
						viewHolder.rl_parent.setGravity(Gravity.CENTER);
					}
				}
				mData.addAll(list);

				mAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initView() {
		mAdapter = new ProductListAdapter(getActivity(), mData);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				requestHttp(page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				page++;
				requestHttp(page);
			}
		});
		getViewHolder().pl_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (MyApplication.getInstance().isLand) {
					Intent intent = new Intent();
					// List positions run one ahead of mData, so position 1 reads mData index 0.
					intent.putExtra("id", mData.get(position - 1).getId());
					intent.putExtra("uuid", mData.get(position - 1).getUuid());
					ActivityUtils.push(getActivity(), ProductDetailAct.class, intent);
				} else {
					// The dialog is kept in a field so its click listener can dismiss it after
					// opening LoginAct.
					dialog = new GetDialog().getHintDialog(getActivity(), new View.OnClickListener() {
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
