/*
 * Holds the three views of a reusable pull-to-refresh list block: the PullToRefreshListView, its
 * parent RelativeLayout and a no-data LinearLayout. Each is tied to its R.id by a ViewInject
 * annotation, and getRId names R.layout.include_pull_listview.
 */
package com.rd.hjs.viewholder;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

import library.PullToRefreshListView;

/**
 * ListView上拉加载下拉刷新
 */
public class Include_pull_listview extends AbstractViewHolder {
	
	@ViewInject(rid=R.id.pl_listview)
	public PullToRefreshListView pl_listview;
	
	@ViewInject(rid=R.id.rl_parent)
	public RelativeLayout rl_parent;//整个paren容器

    @ViewInject(rid = R.id.redpacket_no_data)
    public LinearLayout redpacket_no_data;//么有数据

	@Override
	public final int getRId() {
		return R.layout.include_pull_listview;
	}
}
