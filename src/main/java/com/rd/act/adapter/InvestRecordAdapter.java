/*
 * Fills Record_listview_item rows with bid records: bidder name, bid time, an amount chosen by the
 * from flag, and whether the bid was automatic or manual.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RInvestRcordBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.viewholder.Record_listview_item;

import java.util.List;

/*    投资记录*/
public class InvestRecordAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	
	/**
	 * Fixed at construction; selects which amount field getView shows.
	 */
	private int from;

	public InvestRecordAdapter(Context context,List<RInvestRcordBean> mData,int from){
		inflater = LayoutInflater.from(context);
		this.mData = mData;
		this.from = from;
	}

	private List<RInvestRcordBean> mData;
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public RInvestRcordBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Record_listview_item viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Record_listview_item.class, inflater, null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Record_listview_item) convertView.getTag();
		}
		RInvestRcordBean rirb = getItem(position);
		viewHolder.invest_name_tv.setText(rirb.getUsername());
		// Addtime is a string of seconds, parsed and multiplied by 1000 to get milliseconds, so
		// "1500000000" becomes 1500000000000. A null or non-numeric value makes Long.parseLong
		// throw.
		String time = AppTools.timestampTotime(Long.parseLong(rirb.getAddtime())*1000L, "yyyy-MM-dd HH:mm:ss");
		viewHolder.invest_time_tv.setText(time);
		
		// From 0 or 2 shows getMoney; any other value shows getTender_money.
		if (from == 0 || from == 2) {
			viewHolder.invest_money_tv.setText(rirb.getMoney());
		}else {
			viewHolder.invest_money_tv.setText(rirb.getTender_money());
		}
		
		System.out.println("record.type========="+rirb.getType());
		// Type 1 is labelled as an automatic bid; every other value is labelled manual.
		if (rirb.getType() == 1) {
			viewHolder.invest_status_tv.setText("自动投标");
		}else{
			viewHolder.invest_status_tv.setText("手动投标");
			
		}
		
		
		return convertView;
	}
}
