/*
 * View holder for one recharge_list_item row, with five TextViews each tied by ViewInject to its
 * id: top_line, money, status and two time fields; getRId is final and returns that layout.
 */
package com.rd.hjs.viewholder;

import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 充值记录列表项
 */
public class Recharge_list_item extends AbstractViewHolder {

	@ViewInject(rid = R.id.top_line)
	public TextView top_line;

	@ViewInject(rid = R.id.listitem_tv_money)
	public TextView listitem_tv_money;

	@ViewInject(rid = R.id.recharge_status)
	public TextView recharge_status;

	@ViewInject(rid = R.id.listitem_tv_time1)
	public TextView listitem_tv_time1;

	@ViewInject(rid = R.id.listitem_tv_time2)
	public TextView listitem_tv_time2;

	@Override
	public final int getRId() {
		return R.layout.recharge_list_item;
	}

}
