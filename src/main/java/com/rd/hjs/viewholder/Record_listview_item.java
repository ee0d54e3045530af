/*
 * View holder for a record_listview_item row, exposing four TextViews tied by ViewInject to their
 * ids, for name, time, money and status; getRId is final and returns that layout.
 */
package com.rd.hjs.viewholder;

import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 记录列表项：名称、时间、金额、状态
 */
public class Record_listview_item extends AbstractViewHolder {

	@ViewInject(rid = R.id.invest_name_tv)
	public TextView invest_name_tv;

	@ViewInject(rid = R.id.invest_time_tv)
	public TextView invest_time_tv;

	@ViewInject(rid = R.id.invest_money_tv)
	public TextView invest_money_tv;

	@ViewInject(rid = R.id.invest_status_tv)
	public TextView invest_status_tv;

	@Override
	public final int getRId() {
		return R.layout.record_listview_item;
	}
}
