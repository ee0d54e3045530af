/*
 * Shows a full-size ViewPager with a bottom-centred row of dot images and optional timed paging.
 * setPages installs a CBPageAdapter and setPageIndicator supplies the two dot drawables; both
 * rebuild the dots, which appear only once both have been given, in either order. A page listener
 * recolours the dots on each selection. startTurning posts turnRunnable, which advances one page
 * and reposts itself every turningTime ms until stopTurning, while dispatchTouchEvent sets
 * touching so ticks during a press skip the advance.
 */
package com.rd.app.customview.three.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动翻页的轮播图，底部带页码指示点
 */
public class ConvenientBanner<T> extends FrameLayout {
	private final ViewPager viewPager;
	private final LinearLayout indicatorContainer;
	private final List<ImageView> indicators = new ArrayList<ImageView>();
	/**
	 * Index 0 is the unselected drawable and index 1 the selected one.
	 */
	private int[] indicatorIds;
	private long turningTime;
	/** 是否开启了自动翻页 */
	private boolean turning = false;
	/** 手指按下时暂停翻页 */
	private boolean touching = false;

	private final Runnable turnRunnable = new Runnable() {
		@Override
		public void run() {
			// If stopTurning ran after the post, the runnable exits without reposting, ending the
			// cycle.
			if (!turning)
				return;
			PagerAdapter adapter = viewPager.getAdapter();
			if (!touching && adapter != null && adapter.getCount() > 1) {
				// Wraps to the first page after the last, e.g. 3 pages with current 2 goes to 0;
				// one page or none never moves.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
			}
			// Reposts even when skipped for a touch, so turning resumes on its own after the
			// finger lifts.
			postDelayed(turnRunnable, turningTime);
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorContainer = new LinearLayout(context);
		indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
		// 8 dp padding around the dot row, converted to pixels.
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		indicatorContainer.setPadding(padding, padding, padding, padding);
		addView(indicatorContainer, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator(position);
			}
		});
	}

	public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends CBPageAdapter.Holder<T>> holderCreator,
			List<T> datas) {
		viewPager.setAdapter(new CBPageAdapter<T>(holderCreator, datas));
		// Dots are rebuilt so their count matches the new adapter's page count.
		buildIndicator();
		return this;
	}

	/**
	 * @param pageIndicatorId
	 *            [未选中的点, 选中的点]
	 */
	public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
		this.indicatorIds = pageIndicatorId;
		buildIndicator();
		return this;
	}

	private void buildIndicator() {
		indicatorContainer.removeAllViews();
		indicators.clear();
		PagerAdapter adapter = viewPager.getAdapter();
		// Both an adapter and drawables are needed; until then the dot row stays empty.
		if (indicatorIds == null || adapter == null)
			return;
		int margin = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			ImageView dot = new ImageView(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, 0, margin, 0);
			indicatorContainer.addView(dot, lp);
			indicators.add(dot);
		}
		// Marks the dot for the page currently shown, which a page listener alone would miss until
		// the next change.
		updateIndicator(viewPager.getCurrentItem());
	}

	private void updateIndicator(int position) {
		for (int i = 0; i < indicators.size(); i++) {
			indicators.get(i).setImageResource(i == position ? indicatorIds[1] : indicatorIds[0]);
		}
	}

	/**
	 * 开始自动翻页
	 * 
	 * @param autoTurningTime
	 *            翻页间隔(毫秒)
	 */
	public ConvenientBanner<T> startTurning(long autoTurningTime) {
		// Removing first means repeated calls reset the timer instead of stacking several
		// runnables.
		removeCallbacks(turnRunnable);
		turning = true;
		turningTime = autoTurningTime;
		postDelayed(turnRunnable, autoTurningTime);
		return this;
	}

	public void stopTurning() {
		turning = false;
		removeCallbacks(turnRunnable);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Tracked here, before children see the event, so the pause applies even when the
			// pager consumes the touch.
			touching = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
