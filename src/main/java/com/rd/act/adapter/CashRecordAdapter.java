/*
 * Lists withdrawal records. Each row shows the amount as a negative figure, a status label chosen
 * from the status code, the add time split into a date line and a time line, and the fee. A null
 * list counts as empty in getCount. Holders are created once for each new row view and reused
 * through the view tag.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RCashRecordBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Cash_list_item;

import java.util.List;

public class CashRecordAdapter extends BaseAdapter{
	private Context context;
	private List<RCashRecordBean> list;
	public CashRecordAdapter(Context context,List<RCashRecordBean> list){
		this.list=list;
		this.context=context;
	}
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public RCashRecordBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cash_list_item viewHolder;
		if(convertView==null){
			viewHolder= ReflectUtils.injectViewHolder(Cash_list_item.class, LayoutInflater.from(context),null);
			convertView=viewHolder.getRootView();
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(Cash_list_item) convertView.getTag();
		}
		// top_line is hidden only on the first row and shown on every other row. It is set both
		// ways because a recycled view may carry either state.
		if(position==0){
			viewHolder.top_line.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.top_line.setVisibility(View.VISIBLE);
		}
		RCashRecordBean record=getItem(position);
		viewHolder.listitem_tv_money.setText("-"+String.valueOf(record.getMoney()));
		// Status codes map as "1" succeeded, "0" applied and "4" cancelled, and any other value
		// shows as failed. getStatus must not be null.
		if(record.getStatus().equals("1"))
			viewHolder.cash_status.setText("提现成功");
		else if (record.getStatus().equals("0")) {
			viewHolder.cash_status.setText("申请提现");
		}else if (record.getStatus().equals("4")) {
			viewHolder.cash_status.setText("取消提现");
		} else {
			viewHolder.cash_status.setText("提现失败");
		}
		// addtime must contain a space: the text before the first space fills time1 and the next
		// piece fills time2. Text after a second space is not shown.
		String[] date = record.getAddtime().split(" ");
		viewHolder.listitem_tv_time1.setText(date[0]);
		viewHolder.listitem_tv_time2.setText(date[1]);
		// The fee has the yuan unit from resources appended.
		viewHolder.fee.setText(record.getFee()+context.getString(R.string.unit_yuan));
		return convertView;
	}

}
