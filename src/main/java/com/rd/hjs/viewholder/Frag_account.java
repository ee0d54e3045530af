/*
 * View holder for the frag_account layout; its only field is the pull-to-refresh scroll view,
 * marked with ViewInject for account_psl_detail.
 */
package com.rd.hjs.viewholder;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

import library.PullToRefreshScrollView;

/**
 * 我的账户
 */
public class Frag_account extends AbstractViewHolder {

	/** 下拉刷新，账户的各部分放在其中 */
	@ViewInject(rid = R.id.account_psl_detail)
	public PullToRefreshScrollView account_psl_detail;

	@Override
	public final int getRId() {
		return R.layout.frag_account;
	}
}
