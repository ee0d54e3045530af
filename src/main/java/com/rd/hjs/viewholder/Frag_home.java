/*
 * Holds typed references to the views of the frag_home layout: an action bar, a shared include_
 * header bar, a pull-to-refresh scroll view, a top banner, a progress wheel, and a product summary
 * with a buy button. Each public field carries a @ViewInject id from R.id, and getRId names the
 * layout. Nothing in the class assigns the fields, so they stay null until something outside fills
 * them, and callers must not read them before that.
 */
package com.rd.hjs.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.ProgressWheel;
import com.rd.app.customview.three.convenientbanner.ConvenientBanner;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

import library.PullToRefreshScrollView;

public class Frag_home extends AbstractViewHolder {

	/**
	 * The same four action bar ids are declared in most holders of this package.
	 */
	@ViewInject(rid = R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	@ViewInject(rid = R.id.home_ll)
	public LinearLayout home_ll;
	@ViewInject(rid = R.id.home_ll_content)
	public LinearLayout home_ll_content;
	@ViewInject(rid = R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;
	@ViewInject(rid = R.id.include_iv_left)
	public ImageView include_iv_left;
	@ViewInject(rid = R.id.include_iv_right)
	public ImageView include_iv_right;
	@ViewInject(rid = R.id.include_tv_tab1)
	public TextView include_tv_tab1;
	@ViewInject(rid = R.id.include_tv_tab2)
	public TextView include_tv_tab2;
	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;
	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;
	/**
	 * The pull-to-refresh scroll view comes from the external library package, not from the
	 * Android widgets.
	 */
	@ViewInject(rid = R.id.scrollView1)
	public PullToRefreshScrollView scrollView1;
	@ViewInject(rid = R.id.include_tv_cancel)
	public TextView include_tv_cancel;

	@ViewInject(rid = R.id.home_tv_title)
	public TextView home_tv_title;
	@ViewInject(rid = R.id.top_viewpager)
	public ConvenientBanner top_viewpager;
	/**
	 * A progress wheel from the app's custom view package, declared next to the per-title text.
	 */
	@ViewInject(rid = R.id.home_prw_gress)
	public ProgressWheel home_prw_gress;
	@ViewInject(rid = R.id.home_tv_per_title)
	public TextView home_tv_per_title;
	/**
	 * These product summary fields use the same name and buy-button ids as Frag_home_invest. This
	 * class has no setData, so whatever uses it must fill these views itself.
	 */
	@ViewInject(rid = R.id.home_product_tv_name)
	public TextView home_product_tv_name;
	@ViewInject(rid = R.id.home_product_tv_per)
	public TextView home_product_tv_per;
	@ViewInject(rid = R.id.home_product_tv_left)
	public TextView home_product_tv_left;
	@ViewInject(rid = R.id.home_product_tv_center)
	public TextView home_product_tv_center;
	@ViewInject(rid = R.id.home_product_tv_right)
	public TextView home_product_tv_right;
	@ViewInject(rid = R.id.home_product_btn_buy)
	public Button home_product_btn_buy;
	@ViewInject(rid = R.id.include_ll_top)
	public LinearLayout include_ll_top;
	@ViewInject(rid = R.id.home_to_left)
	public ImageView home_to_left;
	@ViewInject(rid = R.id.home_to_right)
	public ImageView home_to_right;

	/**
	 * Unlike the other holders, this getRId is not final, so a subclass may return a different
	 * layout.
	 */
	@Override
	public int getRId() {

		return R.layout.frag_home;
	}

}
