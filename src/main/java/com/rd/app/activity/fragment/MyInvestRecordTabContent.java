/*
 * Shows the user's investment records as a paged pull-to-refresh list, filtered by a status
 * supplied at creation, and opens a product detail screen when a row is tapped. The status travels
 * through the fragment arguments into onActivityCreated, which builds the adapter over the shared
 * record list before it wires the refresh listeners. Only status 0 loads at once. Pull-down resets
 * the page to 1 and pull-up increments it. callHttp then sends the page, status and a page size of
 * 10, and its response handler clears the list on page 1 before it appends the parsed rows and
 * refreshes the adapter.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.rd.act.adapter.MyInvestRecordAdapter;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.bean.r.RMyInvestRecordBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInvestRecordTabContent extends
		BasicFragment<Include_pull_listview> {

	private List<RMyInvestRecordBean> mInvestRecordList = new ArrayList<RMyInvestRecordBean>();
	private MyInvestRecordAdapter mAdapter;
	private int page = 1;
	private int status = 0;

	/**
	 * Create instances through this factory, because onActivityCreated reads "status" from the
	 * arguments and getArguments() returns null if setArguments was never called.
	 */
	public static MyInvestRecordTabContent newInstance(int status) {
		MyInvestRecordTabContent f = new MyInvestRecordTabContent();
		Bundle args = new Bundle();
		args.putInt("status", status);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		status = getArguments().getInt("status");
		initView();
		bindEvent();
		// Tabs with any other status stay empty until the user pulls to refresh.
		if (status == 0) {
			callHttp();
		}
	}

	private void bindEvent() {
		setHeader(true, getString(R.string.invest_record), null);
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase refreshView) {
						page = 1;
						callHttp();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						// The page number is advanced before the request, so the first pull-up
						// requests page 2.
						page++;
						callHttp();
					}

				});
	}

	public void callHttp() {
		SRecordBean bean = new SRecordBean();
		bean.setPage(page);
		bean.setStatus(status);
		bean.setPagesize(10);
		NetUtils.send("account/myInvestList.html", bean,
				new EasyRequset(getActivity(), getViewHolder().pl_listview,
						page, "MyInvestRecord") {

					@Override
					protected void onData(JSONObject obj) throws JSONException {
						// Page 1 replaces the list contents, and later pages append to them.
						if (page == 1) {
							mInvestRecordList.clear();
						}
						JSONArray array = obj.getJSONArray("my_invest_list");
						System.out.println("array---->" + array.length());
						Gson gson = new Gson();
						for (int i = 0; i < array.length(); i++) {
							RMyInvestRecordBean bean = gson.fromJson(array
									.get(i).toString(),
									RMyInvestRecordBean.class);
							mInvestRecordList.add(bean);
						}
						mAdapter.notifyDataSetChanged();
					}

				});
	}

	private void initView() {
		// The adapter is given this same list instance, so onData edits it in place instead of
		// replacing it and then calls notifyDataSetChanged.
		mAdapter = new MyInvestRecordAdapter(getActivity(), mInvestRecordList,
				status);
		getViewHolder().pl_listview.setAdapter(mAdapter);

		getViewHolder().pl_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// position is offset by the pull-to-refresh header
				intent.putExtra("uuid", mInvestRecordList.get(position-1).getUuid());
				ActivityUtils.push(getActivity(), ProductDetailAct.class, intent);
			}
		});
	}
}
