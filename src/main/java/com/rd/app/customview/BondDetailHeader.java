/*
 * Compound view that inflates its layout into itself and keeps references to five TextViews;
 * callers push already formatted strings into four of them and a percentage number into the last.
 * init must finish before any setter runs, and both constructors call it right after super to
 * ensure that.
 */
package com.rd.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.app.utils.AppTools;
import com.rd.hjs.R;

/**
 * 债权转让详情头部：名称、受让价格、债权金额、年化利率、进度
 */
public class BondDetailHeader extends LinearLayout {
	private TextView tvProductName;
	private TextView tvLeft;
	private TextView tvCenter;
	private TextView tvRight;
	private TextView tvPercentProgress;

	public BondDetailHeader(Context context) {
		super(context);
		init(context);
	}

	public BondDetailHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.bond_detail_header, this);
		tvProductName = (TextView) findViewById(R.id.invest_product_name);
		tvLeft = (TextView) findViewById(R.id.bond_tv_left);
		tvCenter = (TextView) findViewById(R.id.bond_tv_center);
		tvRight = (TextView) findViewById(R.id.bond_tv_right);
		tvPercentProgress = (TextView) findViewById(R.id.invest_tv_percentprogress);
	}

	public void setProductName(String name) {
		tvProductName.setText(name);
	}

	/** 折让后的价格 */
	public void setBond_tv_left(String text) {
		tvLeft.setText(text);
	}

	/** 债权金额 */
	public void setBond_tv_center(String text) {
		tvCenter.setText(text);
	}

	/** 年化利率 */
	public void setBond_tv_right(String text) {
		tvRight.setText(text);
	}

	/** 转让进度(百分比) */
	public void setPercentProgress(double progress) {
		// The number is formatted with AppTools.saveTwoPoint and given a trailing percent sign; no
		// range check is applied, so values above 100 are shown as they are.
		tvPercentProgress.setText(AppTools.saveTwoPoint(progress) + "%");
	}
}
