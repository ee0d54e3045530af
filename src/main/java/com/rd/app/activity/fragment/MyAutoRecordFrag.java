/*
 * Lists auto-bid records in a pull-to-refresh list, ten per page. Pulling down resets page to 1
 * and pulling up increments it. callHttp sends the current page to auto/autoLogList.html, and
 * onData clears the list on page 1, appends the parsed auto_log_list entries and notifies the
 * adapter.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.AutoRecordAdapter;
import com.rd.app.bean.r.RAutoRecordBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_record_common_layout;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动投标记录
 */
public class MyAutoRecordFrag extends BasicFragment<Frag_record_common_layout> {

	private List<RAutoRecordBean> mAutoRecordList = new ArrayList<RAutoRecordBean>();
	private AutoRecordAdapter mAdapter;
	/**
	 * A page number counted from 1, shared by the refresh listener and callHttp; the listener sets
	 * it before each request.
	 */
	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		callHttp();
	}

	private void initView() {
		// 列表的表头
		getViewHolder().record_common_tv1.setText(getString(R.string.invest_project));
		getViewHolder().record_common_tv2.setText(getString(R.string.invest_time));
		getViewHolder().record_common_tv3.setText(getString(R.string.invest_amount));
		getViewHolder().record_common_tv4.setText("备注");

		mAdapter = new AutoRecordAdapter(getActivity(), mAutoRecordList);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						// Resetting to 1 makes onData replace the list instead of appending to it.
						page = 1;
						callHttp();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						page++;
						callHttp();
					}
				});
	}

	private void callHttp() {
		SRecordBean bean = new SRecordBean();
		bean.setPage(page);
		bean.setPagesize(10);
		NetUtils.send("auto/autoLogList.html", bean,
				new EasyRequset(getActivity(), getViewHolder().pl_listview,
						page, "AutoRecord") {

					@Override
					protected void onData(JSONObject obj) throws JSONException {
						// Only a first-page response replaces the list; later pages append. After
						// several pulls up, a pull down therefore shows page 1 alone again.
						if (page == 1) {
							mAutoRecordList.clear();
						}
						JSONArray array = obj.getJSONArray("auto_log_list");
						Gson gson = new Gson();
						for (int i = 0; i < array.length(); i++) {
							// Each array element is turned back into a string and parsed by Gson
							// into its own bean.
							RAutoRecordBean bean = gson.fromJson(array.get(i)
									.toString(), RAutoRecordBean.class);
							mAutoRecordList.add(bean);
						}
						mAdapter.notifyDataSetChanged();
					}
				});
	}
}
