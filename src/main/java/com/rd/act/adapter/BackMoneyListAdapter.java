/*
 * Lists repayment entries by binding each RReturnContentBean's amount, period and repayment time
 * into a Back_money_record holder. getView reads rows straight from the list by position. A holder
 * is created once for each new row view and later recovered from the view's tag when that view is
 * recycled.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RReturnContentBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.viewholder.Back_money_record;

import java.util.List;

public class BackMoneyListAdapter extends BaseAdapter {

	private Context mContext;
	private List<RReturnContentBean> list;

	public BackMoneyListAdapter(Context context, List<RReturnContentBean> list) {
		this.list = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Back_money_record viewHolder;
		if (convertView == null) {
			// A LayoutInflater is taken from the stored context for each new row rather than kept
			// in a field.
			viewHolder = ReflectUtils.injectViewHolder(
					Back_money_record.class, LayoutInflater.from(mContext),null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Back_money_record) convertView
					.getTag();
		}
		final RReturnContentBean backmoney = list.get(position);
		// The amount is converted with String.valueOf before display, while getPer and
		// getTime_back are set as they are.
		viewHolder.back_money_tv.setText(String.valueOf(backmoney.getRmoney()));
		viewHolder.back_per_tv.setText(backmoney.getPer());
		viewHolder.back_time_tv.setText(backmoney.getTime_back());
		return convertView;
	}

}
