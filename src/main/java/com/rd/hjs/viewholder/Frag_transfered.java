/*
 * Binds frag_transfered's title bar, a PullToRefreshListView and three TextView labels to public
 * fields by @ViewInject id, with getRId returning that layout.
 */
package com.rd.hjs.viewholder;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

import library.PullToRefreshListView;

/**
 * 已转让债券
 * 
 */
public class Frag_transfered extends AbstractViewHolder{

	@ViewInject(rid = R.id.title_bar_rl)
	public RelativeLayout title_bar_rl;

	@ViewInject(rid = R.id.invest_listview)
	public PullToRefreshListView invest_listview;
	@ViewInject(rid = R.id.invest_project_tv)
	public TextView invest_project_tv;
	@ViewInject(rid = R.id.invest_time_tv)
	public TextView invest_time_tv;
	@ViewInject(rid = R.id.invest_amount_tv)
	public TextView invest_amount_tv;

	/**
	 * Final, so no subclass can point these fields at another layout.
	 */
	@Override
	public final int getRId() {
		return R.layout.frag_transfered;
	}
}
