/*
 * Shows a list of automatic investment records, one row per RAutoRecordBean in the list given to
 * the constructor. The adapter stores that list by reference, so getCount and getItem read it
 * directly. A Record_listview_item holder is built once for each new row view and then recovered
 * from the view's tag when the list recycles that view.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RAutoRecordBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.viewholder.Record_listview_item;

import java.util.List;

/**
 *@note 自动投资适配器
 */
public class AutoRecordAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<RAutoRecordBean> mData;
	public AutoRecordAdapter(Context context,List<RAutoRecordBean> mData){
		inflater=LayoutInflater.from(context);
		this.mData=mData;
	}
	@Override
	public int getCount() {
		return mData.size();
	}
	@Override
	public RAutoRecordBean getItem(int position) {
		return mData.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Record_listview_item viewHolder;
		if(convertView==null){
			// A fresh row gets its holder from ReflectUtils using the inflater made in the
			// constructor. Tagging the root view with the holder lets a recycled row skip this
			// step.
			viewHolder = ReflectUtils.injectViewHolder(Record_listview_item.class,inflater,null);
			convertView=viewHolder.getRootView();
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (Record_listview_item) convertView.getTag();
		}
		RAutoRecordBean record = getItem(position);
		viewHolder.invest_name_tv.setText(record.getBorrowName());				
		// addtime is multiplied by 1000L, which treats it as seconds and does the arithmetic in
		// long, so 1000 becomes 1000000 milliseconds before formatting.
		viewHolder.invest_time_tv.setText(AppTools.timestampTotime(record.getAddtime()*1000L, "yyyy-MM-dd"));
		viewHolder.invest_money_tv.setText(String.valueOf(record.getTenderMoney()));
		viewHolder.invest_status_tv.setText(record.getRemark());
		// Caps the status view's width at 10 ems.
		viewHolder.invest_status_tv.setMaxEms(10);
		return convertView;
	}

}
