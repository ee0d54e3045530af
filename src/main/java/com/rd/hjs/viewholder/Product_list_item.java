/*
 * Binds one product list row. It holds name, rate, limit type, term, remaining amount and minimum
 * investment texts with their labels and units, content and minimum-money layouts, status and type
 * images, a ProgressWheelSmall with its progress text and layout, and a discount money text.
 * Fields are public and unassigned here, matched to R.id values by ViewInject annotations, and
 * getRId returns R.layout.product_list_item.
 */
package com.rd.hjs.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.ProgressWheelSmall;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Product_list_item extends AbstractViewHolder{
	
	/**标题*/
	@ViewInject(rid = R.id.productitem_tv_name)
	public TextView productitem_tv_name;
	
	/**利率*/
	@ViewInject(rid = R.id.productitem_tv_apr)
	public TextView productitem_tv_apr;
	
	@ViewInject(rid = R.id.productitem_tv_limittype)
	public TextView productitem_tv_limittype;
	
	/**期限*/
	@ViewInject(rid = R.id.productitem_tv_limit)
	public TextView productitem_tv_limit;
	
	/**剩余额度*/
	@ViewInject(rid = R.id.productitem_tv_residual_amount)
	public TextView productitem_tv_residual_amount;

	/**起投金额*/
	@ViewInject(rid=R.id.productitem_tv_minmoney)
	public TextView productitem_tv_minmoney;//起投金额
	@ViewInject(rid = R.id.productitem_tv_residual_title)
	public TextView productitem_tv_residual_title;
	
	@ViewInject(rid = R.id.productitem_minmoney_layout)
	public LinearLayout productitem_minmoney_layout;
	
	@ViewInject(rid = R.id.productitem_ll_content)
	public LinearLayout productitem_ll_content;
	
	@ViewInject(rid = R.id.productitem_status)
	public ImageView productitem_status;

	@ViewInject(rid = R.id.productitem_type_ding)
	public ImageView productitem_type_ding;
	
	/**
	 * The wheel is the custom ProgressWheelSmall type, so its API comes from that class, while
	 * productitem_tv_progress is a separate TextView.
	 */
	@ViewInject(rid =R.id.productitem_progress)
	public ProgressWheelSmall productitem_progress;
	
	@ViewInject(rid = R.id.productitem_tv_progress )
	public TextView productitem_tv_progress;

    /**
     * The label and unit TextViews from here on are separate views from the value texts above, so
     * each can be set or hidden on its own.
     */
    @ViewInject(rid = R.id.time_limit_label)
    public TextView time_limit_label;
    @ViewInject(rid = R.id.other_days)
    public TextView other_days;
    @ViewInject(rid = R.id.apr_label)
    public TextView apr_label;
    @ViewInject(rid = R.id.apr_percent_tv)
    public TextView apr_percent_tv;
    @ViewInject(rid = R.id.invest_min_label)
    public TextView invest_min_label;
    @ViewInject(rid = R.id.invest_min_unit)
    public TextView invest_min_unit;
    @ViewInject(rid = R.id.discount_money)
    public TextView discount_money;
    @ViewInject(rid=R.id.progress_layout)
    public RelativeLayout progress_layout;
	/**
	 * Final, so a subclass cannot swap R.layout.product_list_item.
	 */
	@Override
	public final int getRId() {
		return R.layout.product_list_item;
	}

}
