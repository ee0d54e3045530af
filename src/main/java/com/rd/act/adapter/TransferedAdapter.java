/*
 * Lists completed transfer records with the same record row layout as the transfer-in list: the
 * borrow name, a date built from a seconds timestamp, and the tender money, with the status field
 * hidden. Each row's view holder is kept in its tag so that recycled rows reuse it.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RMyTransferBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.viewholder.Record_listview_item;

import java.util.List;

public class TransferedAdapter extends BaseAdapter{
	private LayoutInflater inflater; // 视图容器
	private List<RMyTransferBean> mData;


	public TransferedAdapter(Context context, List<RMyTransferBean> data) {
		// The inflater is created once here and is reused for every new row.
		inflater = LayoutInflater.from(context);
		mData = data;
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public RMyTransferBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Record_listview_item viewHolder = null;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Record_listview_item.class,
					inflater, null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (Record_listview_item) convertView.getTag();
		}
		
		RMyTransferBean record = getItem(position);
		viewHolder.invest_name_tv.setText(record.getBorrow_name());
		// The seconds value is multiplied by 1000L so the formatter gets milliseconds. The long
		// literal keeps the product in long arithmetic, so large timestamps do not overflow an
		// int.
		viewHolder.invest_time_tv.setText(AppTools.timestampTotime(record.getAddtime()*1000L, "yyyy-MM-dd"));
		// Tender money is turned into text by string concatenation, without the number formatting
		// that the transfer-in rows apply.
		viewHolder.invest_money_tv.setText(""+record.getTender_money());
		// The status field of the shared layout is not used by these rows, so it is hidden.
		viewHolder.invest_status_tv.setVisibility(View.GONE);
		return convertView;
	}
}
