/*
 * Binds one product to a small product card from frag_home_invest. setData writes the name, rate,
 * minimum amount, term and scale into the text views, and setOnClickListener wires the buy button.
 * Both methods dereference the injected fields, so they must run after those fields are set, and
 * setData also needs a non-null product.
 */
package com.rd.hjs.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.app.bean.r.RProductBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.utils.AppTools;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Frag_home_invest extends AbstractViewHolder {

	@ViewInject(rid = R.id.home_product_tv_name)
	public TextView home_product_tv_name;
	@ViewInject(rid = R.id.hoem_product_tv_per)
	public TextView hoem_product_tv_per;
	@ViewInject(rid = R.id.hoem_product_tv_left)
	public TextView hoem_product_tv_left;
	@ViewInject(rid = R.id.hoem_product_tv_center)
	public TextView hoem_product_tv_center;
	@ViewInject(rid = R.id.home_product_tv_right)
	public TextView hoem_product_tv_right;

	@ViewInject(rid = R.id.home_product_btn_buy)
	public Button home_product_btn_buy;
	@ViewInject(rid = R.id.home_ll_content)
	public LinearLayout home_ll_content;

	@Override
	public final int getRId() {

		return R.layout.frag_home_invest;
	}

	/**
	 * 用产品信息填充界面
	 * 
	 * @param product 产品
	 */
	public void setData(RProductBean product) {
		// The application context is used only to load the string resources for the unit suffixes.
		Context context = MyApplication.getInstance();
		home_product_tv_name.setText(product.getName());
		hoem_product_tv_per.setText(AppTools.scienceTurnNum(product.getApr()));

		hoem_product_tv_left.setText(product.getLowest_account()
				+ context.getString(R.string.calculate_yuan));
		String limit = product.getTime_limit();
		// Putting the constant first in the equals call sends a null is_day to the month branch.
		// For example, time limit "6" with is_day "1" shows "6" followed by the app_day text, and
		// any other is_day gives "6" followed by app_month.
		if ("1".equals(product.getIs_day())) {
			limit += context.getString(R.string.app_day);
		} else {
			limit += context.getString(R.string.app_month);
		}
		hoem_product_tv_center.setText(limit);
		hoem_product_tv_right.setText(product.getScales()
				+ context.getString(R.string.home_invest_per));
	}

	/**
	 * 为立即投资按钮设置监听器
	 * 
	 * @param clickListener 监听器
	 */
	public void setOnClickListener(View.OnClickListener clickListener) {
		// Only the buy button receives the listener; this method sets none on the other views.
		home_product_btn_buy.setOnClickListener(clickListener);
	}
}
