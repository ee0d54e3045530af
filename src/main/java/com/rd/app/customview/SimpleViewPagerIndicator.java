/*
 * Shows a row of equal-width title tabs and draws an underline beneath the selected one,
 * optionally kept in step with a ViewPager. setTitles builds one TextView per title; a tab click,
 * setCurrentItem and the pager's callbacks all update currentItem and indicatorOffset, then
 * recolour the titles and redraw. dispatchDraw paints the underline after the children at
 * indicatorOffset tab widths from the left, so during a swipe it slides smoothly between tabs. The
 * underline width comes from the titles array, so nothing is drawn until setTitles has run.
 */
package com.rd.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 横向标题指示器，当前标题下画一条下划线，与ViewPager联动
 */
public class SimpleViewPagerIndicator extends LinearLayout {
	private static final int COLOR_NORMAL = 0xFF666666;
	private static final int COLOR_SELECTED = 0xFF3A9BF0;

	/**
	 * 页面切换监听
	 */
	public interface OnPageChangeListener {
		void onPageSelected(int position);
	}

	private String[] titles;
	private ViewPager viewPager;
	private OnPageChangeListener onPageChangeListener;
	private final Paint indicatorPaint = new Paint();
	private final float indicatorHeight;
	private int currentItem = 0;
	/** 下划线的位置(以标签宽度为单位) */
	private float indicatorOffset = 0;

	public SimpleViewPagerIndicator(Context context) {
		this(context, null);
	}

	public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		// Underline height is 2 dp in pixels, e.g. 4 px at density 2.0.
		indicatorHeight = 2 * getResources().getDisplayMetrics().density;
		indicatorPaint.setColor(COLOR_SELECTED);
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
		removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			TextView tv = new TextView(getContext());
			// Width 0 with weight 1 gives every tab an equal share of the row, which matches the
			// tabWidth that dispatchDraw uses for the underline.
			LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv.setText(titles[i]);
			final int index = i;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			addView(tv, lp);
		}
		updateTitles();
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// ViewPager keeps a single listener here, so this replaces any listener already set on the
		// pager; the indicator's own listener is then reached only through onPageSelected below.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Fractional offset while scrolling, e.g. position 1 with positionOffset 0.4 puts
				// the underline 1.4 tab widths from the left.
				indicatorOffset = position + positionOffset;
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				currentItem = position;
				indicatorOffset = position;
				updateTitles();
				invalidate();
				if (onPageChangeListener != null)
					onPageChangeListener.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
		this.onPageChangeListener = onPageChangeListener;
	}

	public void setCurrentItem(int item) {
		currentItem = item;
		indicatorOffset = item;
		updateTitles();
		invalidate();
		// The check avoids re-selecting the page already shown; when the pager does change, its
		// onPageSelected repeats this update and is what notifies onPageChangeListener.
		if (viewPager != null && viewPager.getCurrentItem() != item)
			viewPager.setCurrentItem(item);
	}

	private void updateTitles() {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == currentItem ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Returning on a missing or empty titles array also avoids dividing by zero below.
		if (titles == null || titles.length == 0)
			return;
		// e.g. width 300 px with 3 titles gives tabWidth 100, so indicatorOffset 1.4 draws the bar
		// from x=140 to x=240.
		float tabWidth = getWidth() / (float) titles.length;
		float left = indicatorOffset * tabWidth;
		canvas.drawRect(left, getHeight() - indicatorHeight, left + tabWidth, getHeight(), indicatorPaint);
	}
}
