/*
 * Exposes the frag_viewpager layout as public fields tagged with view ids: its action bar, a
 * MyViewPager, a single TextView and the shared header widgets. getRId supplies the layout, and
 * the holder carries no behaviour.
 */
package com.rd.hjs.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.MyViewPager;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 记录本地页面
 */
public class Frag_viewpager extends AbstractViewHolder {

	@ViewInject(rid = R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;

	/**
	 * Declared as the custom MyViewPager rather than a stock ViewPager. The view under this id
	 * must therefore be a MyViewPager for the field to hold it.
	 */
	@ViewInject(rid = R.id.view_tabPager)
	public MyViewPager view_tabPager;

	// 常用头部
	@ViewInject(rid = R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;
	@ViewInject(rid = R.id.include_ll_top)
	public LinearLayout include_ll_top;
	@ViewInject(rid = R.id.include_tv_tab1)
	public TextView include_tv_tab1;
	@ViewInject(rid = R.id.include_tv_tab2)
	public TextView include_tv_tab2;
	@ViewInject(rid = R.id.include_iv_left)
	public ImageView include_iv_left;
	@ViewInject(rid = R.id.include_iv_right)
	public ImageView include_iv_right;
	@ViewInject(rid = R.id.include_tv_cancel)
	public TextView include_tv_cancel;
	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;
	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;
	@ViewInject(rid = R.id.viewpager_tv)
	public TextView viewpager_tv;
	/**
	 * Final, so frag_viewpager is fixed as the layout for every id declared here.
	 */
	@Override
	public final int getRId() {
		return R.layout.frag_viewpager;
	}
}
