/*
 * View holder for a transfering_list_item row: four TextViews (product_name, apr, remain_days,
 * can_tranfer_money), a ProgressBar and the stop_transfer_btn Button, each tied by ViewInject to
 * the id of the same name in that layout.
 */
package com.rd.hjs.viewholder;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 转让中的债权列表项
 */
public class Transfering_list_item extends AbstractViewHolder {
	@ViewInject(rid = R.id.product_name)
	public TextView product_name;
	@ViewInject(rid = R.id.apr)
	public TextView apr;
	@ViewInject(rid = R.id.remain_days)
	public TextView remain_days;
	@ViewInject(rid = R.id.can_tranfer_money)
	public TextView can_tranfer_money;
	@ViewInject(rid = R.id.invest_progress)
	public ProgressBar invest_progress;
	@ViewInject(rid = R.id.stop_transfer_btn)
	public Button stop_transfer_btn;

	@Override
	public final int getRId() {
		return R.layout.transfering_list_item;
	}
}
