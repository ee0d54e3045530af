/*
 * Shows a paged, pull-to-refresh list of the records that invest/myRateInterestList.html returns
 * under rateInterestList, ten per page. bindEvent reads a status filter from the fragment
 * arguments and a from value and comma-separated id list from the activity intent. It then wires
 * pull-down to reload page 1 and pull-up to fetch the next page. Both paths go through initList,
 * whose parsed response reaches setData. setData replaces or extends the shared list behind the
 * adapter and marks records whose id is in the id list.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.UpRateAdapter;
import com.rd.app.bean.r.RUpRateBean;
import com.rd.app.bean.s.SDiscount;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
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

public class UpRateFrag extends BasicFragment<Include_pull_listview>{
	private UpRateAdapter adapter;
	private List<RUpRateBean> upRateList=new ArrayList<RUpRateBean>();
	/**
	 * Current 1-based page. Pull-up advances it before the request, and setData rolls it back when
	 * that page comes back empty.
	 */
	private int page=1;
	private double rate = 0;
	private SDiscount record;
	private int status = -1;
	/**
	 * Counts resumes; it is only printed.
	 */
	private int flag = 1;
	private int from;
	private String selectIds;
	private String id;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("flag ---- > "+flag);
		flag++;
	}

	private void bindEvent() {
	  // Requires the fragment's arguments to be set; a missing "canUse" key gives Bundle's default
	  // of 0.
	  status = getArguments().getInt("canUse");
	  from=getActivity().getIntent().getIntExtra("from", 0);
	  selectIds=getActivity().getIntent().getStringExtra("ids");
	  // The adapter holds the same list instance that setData mutates, so changes appear after
	  // notifyDataSetChanged.
	  adapter=new UpRateAdapter(getActivity(), upRateList,from);
	  viewHolder.pl_listview.setAdapter(adapter);
	  viewHolder.pl_listview.setMode(Mode.BOTH);
	  viewHolder.pl_listview.setOnRefreshListener(new OnRefreshListener2<ListView>() {
	
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			page=1;
			initList();
		}
	
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The page is bumped before the request; setData undoes the bump if nothing comes
			// back.
			page++;
			initList();
		}
	  });
	}
	
	public void initList() {
		System.out.println("flag---->"+flag);
		// A fresh request object each call carries the current page and status filter.
		record = new SDiscount();
		record.setPage(page);
		record.setStatus(status);
		record.setPagesize(10);
		NetUtils.send("invest/myRateInterestList.html",record,new EasyRequset(getActivity(), viewHolder.pl_listview) {
			// Each array element is parsed with Gson into a new local list, separate from the
			// field. setData then decides whether it replaces or extends the displayed list.
			@Override
			 @SuppressLint("NewApi")
			 protected void onData(JSONObject data) throws JSONException {
				Gson gson=new Gson();
				List<RUpRateBean> upRateList=new ArrayList<RUpRateBean>();
				JSONArray array=data.getJSONArray("rateInterestList");
				for(int i = 0 ; i < array.length(); i++){
		         RUpRateBean bean = gson.fromJson(array.getString(i), RUpRateBean.class);
			     upRateList.add(bean);
				}
				setData(upRateList);
			}
		});
	}
	
	private void setData(List<RUpRateBean> newList){
		// An empty first page clears the list and shows the no-data view. An empty later page only
		// steps page back.
		if (newList.size() <= 0) {
			if(page==1){
				upRateList.clear();
				adapter.notifyDataSetChanged();
				viewHolder.redpacket_no_data.setVisibility(View.VISIBLE);
				AppTools.toast(getString(R.string.no_data));
			}else{
				// Example: page 3 returns nothing, so page becomes 2 and the next pull-up asks for
				// page 3 again.
				page--;
				AppTools.toast(getString(R.string.no_more_data));
			}
		} else {
			 viewHolder.redpacket_no_data.setVisibility(View.GONE);
			 // Page 1 replaces the existing rows; later pages append.
			 if(page==1){
				  upRateList.clear();
				}
			 if(selectIds!=null){
				for (RUpRateBean upRateBean : newList) {
					// Wrapping both sides in commas forces whole-id matches. With selectIds
					// "4,12", id 12 matches ",4,12," but id 2 does not.
					if(("," + selectIds + ",").indexOf("," + upRateBean.getId() + ",")!=-1){
						upRateBean.setChoose(1);
					}
				}
			 }
			 upRateList.addAll(newList);
			 adapter.notifyDataSetChanged();
		 }
	}
}
