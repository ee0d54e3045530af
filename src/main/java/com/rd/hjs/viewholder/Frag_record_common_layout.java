/*
 * Binds a title bar, four TextView labels and a PullToRefreshListView from
 * frag_record_common_layout through @ViewInject ids, with getRId naming that layout.
 */
package com.rd.hjs.viewholder;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

import library.PullToRefreshListView;

/**
 * 交易记录本地页面
 * 
 */
public class Frag_record_common_layout extends AbstractViewHolder {

	@ViewInject(rid = R.id.title_bar_rl)
	public RelativeLayout title_bar_rl;
	@ViewInject(rid = R.id.record_common_tv1)
	public TextView record_common_tv1;
	@ViewInject(rid = R.id.record_common_tv2)
	public TextView record_common_tv2;
	@ViewInject(rid = R.id.record_common_tv3)
	public TextView record_common_tv3;
	@ViewInject(rid = R.id.record_common_tv4)
	public TextView record_common_tv4;

	@ViewInject(rid = R.id.pl_listview)
	public PullToRefreshListView pl_listview;
	/**
	 * Unlike the other holders here, getRId is not final. A subclass may override it and point
	 * these same fields at another layout that reuses the ids.
	 */
	@Override
	public int getRId() {
		return R.layout.frag_record_common_layout;
	}
}
