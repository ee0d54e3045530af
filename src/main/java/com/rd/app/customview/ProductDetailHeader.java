/*
 * Compound view for a product's header values; text setters write straight to their views, while
 * setPercentProgress animates the bar and label from 0 up to the target. The animation posts a
 * Runnable on a Handler created with the view, stepping frame toward FRAME_COUNT every FRAME_TIME
 * ms and sharing targetProgress and frame with it. The host must call dismiss when the page goes
 * away, or pending posts still run against the view.
 */
package com.rd.app.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rd.app.utils.AppTools;
import com.rd.hjs.R;

/**
 * 产品详情头部：名称、年化收益、期限、起投金额、进度、总额和剩余金额
 */
public class ProductDetailHeader extends LinearLayout {
	/** 进度动画每帧间隔和帧数 */
	private static final int FRAME_TIME = 20;
	/**
	 * 50 frames at 20 ms give a climb of roughly one second.
	 */
	private static final int FRAME_COUNT = 50;

	private TextView tvProductName;
	private TextView tvApr;
	private TextView tvDeadline;
	private TextView tvTimeLimitUnit;
	private TextView tvMinLabel;
	private TextView tvMinMoney;
	private TextView tvMinUnit;
	private ProgressBar pbProgress;
	private TextView tvProgress;
	private TextView tvTotalAmount;
	private TextView tvRemainAccountUnit;
	private TextView tvRemainAmount;
	private TextView tvRemainAmountUnit;

	private final Handler handler = new Handler();
	private double targetProgress;
	private int frame;
	private final Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			frame++;
			// Linear step: with a target of 80, frame 10 shows 16 and frame 50 shows exactly 80.
			showProgress(targetProgress * frame / FRAME_COUNT);
			// Rescheduling stops after the last frame, so each setPercentProgress call runs the
			// runnable FRAME_COUNT times in all.
			if (frame < FRAME_COUNT)
				handler.postDelayed(this, FRAME_TIME);
		}
	};

	public ProductDetailHeader(Context context) {
		super(context);
		init(context);
	}

	public ProductDetailHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.product_detail_header, this);
		tvProductName = (TextView) findViewById(R.id.invest_product_name);
		tvApr = (TextView) findViewById(R.id.buy_apr);
		tvDeadline = (TextView) findViewById(R.id.invest_deadline);
		tvTimeLimitUnit = (TextView) findViewById(R.id.time_limit_unit);
		tvMinLabel = (TextView) findViewById(R.id.invest_min_label);
		tvMinMoney = (TextView) findViewById(R.id.invest_min_money);
		tvMinUnit = (TextView) findViewById(R.id.invest_min_unit);
		pbProgress = (ProgressBar) findViewById(R.id.invest_progress);
		tvProgress = (TextView) findViewById(R.id.invest_tv_progress);
		tvTotalAmount = (TextView) findViewById(R.id.total_amount);
		tvRemainAccountUnit = (TextView) findViewById(R.id.remain_account_unit);
		tvRemainAmount = (TextView) findViewById(R.id.remain_amount);
		tvRemainAmountUnit = (TextView) findViewById(R.id.remain_amount_unit);
		// A maximum of 100 lets the percentage serve as the progress value directly.
		pbProgress.setMax(100);
	}

	public void setProductName(String name) {
		tvProductName.setText(name);
	}

	public void setApr(String apr) {
		tvApr.setText(apr);
	}

	public void setInvestDeadline(String deadline) {
		tvDeadline.setText(deadline);
	}

	public void setTimeLimitUnit(String unit) {
		tvTimeLimitUnit.setText(unit);
	}

	public void setInvestMinLabel(String label) {
		tvMinLabel.setText(label);
	}

	public void setInvestMinMoney(String money) {
		tvMinMoney.setText(money);
	}

	public void setInvestMinUnit(String unit) {
		tvMinUnit.setText(unit);
	}

	/**
	 * 设置投资进度(百分比)，进度条从0涨到该值
	 */
	public void setPercentProgress(double progress) {
		// Cancelling first lets a second call restart cleanly instead of two runnables advancing
		// the shared frame counter.
		handler.removeCallbacks(progressRunnable);
		targetProgress = progress;
		frame = 0;
		showProgress(0);
		// The first step is delayed, so the zero state stays visible for one interval.
		handler.postDelayed(progressRunnable, FRAME_TIME);
	}

	private void showProgress(double progress) {
		// The bar truncates to an int, e.g. 66.7 shows as 66, while the label keeps the fractional
		// value.
		pbProgress.setProgress((int) progress);
		tvProgress.setText(AppTools.saveTwoPoint(progress) + "%");
	}

	/** 总金额 */
	public void setTotalAmount(String amount) {
		tvTotalAmount.setText(amount);
	}

	/** 总金额的单位 */
	public void setRemainAccountUnit(String unit) {
		tvRemainAccountUnit.setText(unit);
	}

	public void setRemainAmount(String amount) {
		tvRemainAmount.setText(amount);
	}

	public void setRemainAmountUnit(String unit) {
		tvRemainAmountUnit.setText(unit);
	}

	/**
	 * 页面销毁时停止进度动画
	 */
	public void dismiss() {
		handler.removeCallbacks(progressRunnable);
	}
}
