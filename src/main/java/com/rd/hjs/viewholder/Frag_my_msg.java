/*
 * Binds the views of the frag_my_msg layout to public fields through @ViewInject ids, with getRId
 * naming that layout. Besides the bar views it exposes a SwipeRefreshLayout, an AutoLoadListView,
 * a footer RelativeLayout with a Button, and a selection TextView. What these views do is decided
 * by whatever code uses the holder.
 */
package com.rd.hjs.viewholder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.three.autoload.AutoLoadListView;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Frag_my_msg extends AbstractViewHolder
{
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	
	@ViewInject(rid = R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;
	
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;

	/**
	 * Unlike Frag_my_invest, this holder has no title_bar_rl field, so code that expects one must
	 * not assume it here.
	 */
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
	 * Typed only as View, so reaching its children or any subtype method needs a cast or a further
	 * lookup.
	 */
	@ViewInject(rid = R.id.include_top)
	public View include_top;
	
	@ViewInject(rid = R.id.msg_select_text)
	public TextView msg_select_text;
	
	/**
	 * The refresh container and the list are separate references, so the refresh indicator and the
	 * list contents are driven through different fields.
	 */
	@ViewInject(rid = R.id.msg_refresh)
	public SwipeRefreshLayout msg_refresh;
	
	@ViewInject(rid = R.id.msg_list)
	public AutoLoadListView msg_list;
	
	@ViewInject(rid = R.id.msg_footer)
	public RelativeLayout msg_footer;
	
	@ViewInject(rid = R.id.msg_button)
	public Button msg_button;

	
	/**
	 * Final; frag_my_msg must contain each id injected above, include_top included.
	 */
	@Override
	public final int getRId()
	{
		return R.layout.frag_my_msg;
	}
}
