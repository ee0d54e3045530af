/*
 * One tab of the collection records, built through newInstance with a status argument. Pulling
 * down or up adjusts page and calls callHttp, which posts page, status and a page size of 10 to
 * account/myCollectionList.html. onData clears the list on page 1, appends the parsed
 * my_collection_list entries and refreshes the adapter.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.act.adapter.MyCollectionRecordAdapter;
import com.rd.app.bean.r.RMyCollectionRecordBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.hjs.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回款记录：待回款(status 0)、已回款(status 1)
 */
public class MyCollectionRecordTabContent extends
		BasicFragment<Include_pull_listview> {

	private List<RMyCollectionRecordBean> mCollectionList = new ArrayList<RMyCollectionRecordBean>();
	private MyCollectionRecordAdapter mAdapter;
	private int page = 1;
	/**
	 * Read from the arguments in onActivityCreated. Only status 0 loads on creation; any other tab
	 * stays empty until callHttp is called or the user pulls.
	 */
	private int status = 0;

	/**
	 * Use this factory rather than the constructor: onActivityCreated reads status from
	 * getArguments(), which returns null when no arguments were set.
	 */
	public static MyCollectionRecordTabContent newInstance(int status) {
		MyCollectionRecordTabContent f = new MyCollectionRecordTabContent();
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
		if (status == 0) {
			callHttp();
		}
	}

	private void bindEvent() {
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
						page++;
						callHttp();
					}

				});
	}

	/**
	 * Reads the current page and status fields, so calling it again reloads whatever those fields
	 * describe.
	 */
	public void callHttp() {
		SRecordBean bean = new SRecordBean();
		bean.setPage(page);
		bean.setStatus(status);
		bean.setPagesize(10);
		NetUtils.send("account/myCollectionList.html", bean,
				new EasyRequset(getActivity(), getViewHolder().pl_listview,
						page, "MyCollectionRecord") {

					@Override
					protected void onData(JSONObject obj) throws JSONException {
						// A page 1 response replaces the list; higher pages append, so rows follow
						// the order of the requests.
						if (page == 1) {
							mCollectionList.clear();
						}
						JSONArray array = obj.getJSONArray("my_collection_list");
						Gson gson = new Gson();
						for (int i = 0; i < array.length(); i++) {
							RMyCollectionRecordBean bean = gson.fromJson(array
									.get(i).toString(),
									RMyCollectionRecordBean.class);
							mCollectionList.add(bean);
						}
						mAdapter.notifyDataSetChanged();
					}

				});
	}

	private void initView() {
		// The adapter wraps mCollectionList itself, so onData changes that list in place and then
		// calls notifyDataSetChanged.
		mAdapter = new MyCollectionRecordAdapter(getActivity(), mCollectionList);
		getViewHolder().pl_listview.setAdapter(mAdapter);
	}
}
