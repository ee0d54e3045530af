/*
 * Draws a circular progress ring over a full ring in roundProgressColor, splitting the filled arc
 * into a blue part up to balanceProgress and an orange part from there to progress. Styled
 * RoundProgressBar attributes supply roundColor, the text flag and style, while the ring width
 * comes from the screen width. setProgress clamps its value and schedules a redraw, but
 * setBalanceProgress only stores its value. Callers should set the balance first so the next
 * setProgress draws the new split.
 */
package com.rd.app.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.rd.hjs.R;

public class BalanceProgressBar extends View {

	/**
	 * 画笔对象
	 */
	private Paint paint;

	/**
	 * 圆环的颜色
	 */
	private int roundColor;

	/**
	 * 圆环进度的颜色
	 */
	private int roundProgressColor;
	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int textColor;
	/**
	 * 中间进度百分比的字符串的字体
	 */
	private float textSize;

	/**
	 * 圆环的宽度
	 */
	private float roundWidth;

	/**
	 * 最大进度
	 */
	private int max;

	/**
	 * 当前进度
	 */
	private int progress;
	/**
	 * 是否显示中间的进度
	 */
	private boolean textIsDisplayable;
	
	private int balanceProgress;
	private int freezingProgress;
	
	/**
	 * 进度的风格，实心或者空心
	 */
	private int style;

	public static final int STROKE = 0;
	public static final int FILL = 1;

	public BalanceProgressBar(Context context) {
		this(context, null);
	}

	public BalanceProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BalanceProgressBar(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		paint = new Paint();

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);
		WindowManager wm = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		// 获取自定义属性和默认值
		roundColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_roundColor, getResources()
						.getColor(R.color.app_white));
		roundProgressColor = getResources().getColor(
				R.color.cricle_out_color);
		textColor = getResources().getColor(
				R.color.common_tv_color);
		
		roundWidth = 2*screenWidth/320;
		// The width scales with screen width in pixels using integer division: on a 720 px screen
		// 10*720/320 is 22 (not 22.5), so the ring is 22 px thick.
		roundWidth = 10*screenWidth/320;
		max = 100;
		textIsDisplayable = mTypedArray.getBoolean(
				R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);

		mTypedArray.recycle();
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int centre = getWidth() / 2; // 获取圆心的x坐标
		// The radius is pulled in by half the stroke so the stroke's outer edge meets the view's
		// edge: a 200 px wide view with a 22 px stroke gives centre 100 and radius 89. The y
		// centre reuses the x value, so the ring assumes a square view.
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(roundProgressColor);
		canvas.drawCircle(centre, centre, radius, paint); 
		
		radius = (int) (centre - roundWidth / 2); // 圆环的半径
		
		paint.setStrokeWidth(roundWidth);
		
		
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

		// Arcs start at -90 degrees, twelve o'clock, and multiply before dividing. With max 100,
		// balanceProgress 30 and progress 80, blue sweeps 108 degrees, then orange starts at 19
		// and sweeps 288 - 110 = 178. That leaves a one-degree gap after the blue arc and ends
		// orange one degree short of the progress end.
		if (progress > balanceProgress) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(getResources().getColor(R.color.account_balance_blue));
			canvas.drawArc(oval, -90, balanceProgress * 360 / max, false, paint); // 根据进度画圆弧

			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(getResources().getColor(R.color.account_freez_orange));
			canvas.drawArc(oval, balanceProgress * 360 / max - 90 + 1, progress
					* 360 / max - (balanceProgress * 360 / max + 2), false, paint);
			
		} else if (progress == 0) {
			paint.setColor(Color.GRAY);
			canvas.drawArc(oval, -90, 360, false, paint);
		} else {
			
			paint.setColor(getResources().getColor(R.color.account_balance_blue));
			canvas.drawArc(oval, -90, progress * 360 / max, false, paint); // 根据进度画圆弧
		
		}

	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 获取进度.需要同步
	 * 
	 * @return
	 */
	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 * 
	 * @param progress
	 */
	public synchronized void setProgress(int progress) {
		// Negative values throw, and values above max are clamped, so with max 100 a call with 150
		// stores 100.
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public int getCricleColor() {
		return roundColor;
	}

	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public int getBalanceProgress() {
		return balanceProgress;
	}

	/**
	 * Stores without redrawing; the new split appears on the next draw, such as the one
	 * setProgress schedules.
	 */
	public void setBalanceProgress(int balanceProgress) {
		this.balanceProgress = balanceProgress;
	}

	public int getFreezingProgress() {
		return freezingProgress;
	}

	public void setFreezingProgress(int freezingProgress) {
		this.freezingProgress = freezingProgress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

}
