/*
 * Binds the views of the frag_product_list layout to public fields through @ViewInject ids, with
 * getRId naming that layout. It pairs a ViewPager with a SimpleViewPagerIndicator, as
 * Frag_my_record does, but under a different pager id.
 */
package com.rd.hjs.viewholder;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.SimpleViewPagerIndicator;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Frag_product_list extends AbstractViewHolder
{

	/**
	 * The pager id here is list_vp_list, not bottom_viewpager as in Frag_my_record, so code shared
	 * between the two screens must go through the field, not the id.
	 */
	@ViewInject(rid = R.id.list_vp_list)
	public ViewPager list_vp_list;
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;
	@ViewInject(rid = R.id.include_iv_left)
	public ImageView include_iv_left;
	@ViewInject(rid = R.id.include_iv_right)
	public ImageView include_iv_right;
	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;
	@ViewInject(rid = R.id.include_ll_top)
	public LinearLayout include_ll_top;
	@ViewInject(rid = R.id.include_tv_tab1)
	public TextView include_tv_tab1;
	@ViewInject(rid = R.id.include_tv_tab2)
	public TextView include_tv_tab2;
	@ViewInject(rid = R.id.include_tv_cancel)
	public TextView include_tv_cancel;
	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;
	@ViewInject(rid = R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;
	
	/**
	 * Uses the same indicator id as Frag_my_record; each holder looks it up in its own layout.
	 */
	@ViewInject(rid = R.id.indicator)
	public SimpleViewPagerIndicator indicator;
	/**
	 * Final; frag_product_list must provide list_vp_list, indicator and the bar ids.
	 */
	@Override
	public final int getRId()
	{
		return R.layout.frag_product_list;
	}
}
