/*
 * Draws a vertical picker whose selected item sits in a middle band, with its neighbours above and
 * below, all drawn from the adapter through one reused item view. Touch drags change
 * scrollingOffset. scrollBy moves currentItem each time the offset passes half a row and notifies
 * listeners through setCurrentItem. On release, justify animates the leftover offset back to zero.
 * Row height is measured from item 0 once and cached until setViewAdapter resets it, and a tap
 * without movement jumps to the tapped row.
 */
package com.rd.app.customview.wheelView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 竖直滚轮选择控件：当前项居中，上下拖动切换
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private static final int LINE_COLOR = 0xFFCCCCCC;
	private static final int SHADOW_COLOR = 0xEEFFFFFF;

	private WheelViewAdapter viewAdapter;
	/**
	 * Index of the item in the centre band; kept within 0..count-1 whenever the adapter has items.
	 */
	private int currentItem = 0;
	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	/** 每项高度，0表示需要重新计算 */
	private int itemHeight = 0;
	/** 拖动产生的偏移(像素) */
	private int scrollingOffset = 0;
	/** 复用的项视图 */
	private View itemView;

	private final Paint linePaint = new Paint();
	private final Paint shadowPaint = new Paint();
	private float shadowHeight = 0;
	/**
	 * A finger must move more than this many pixels before the gesture counts as a drag rather
	 * than a tap.
	 */
	private final int touchSlop;
	private float lastY;
	private float downY;
	private boolean moved;
	/**
	 * Last animator started by justify; a new touch cancels it so it stops overwriting
	 * scrollingOffset while the user drags.
	 */
	private ValueAnimator justifyAnimator;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// Clearing the reused view and cached height makes the next measure and draw use views and
		// heights from the new adapter.
		itemView = null;
		itemHeight = 0;
		scrollingOffset = 0;
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		// Pulls the selection back into range for the new count, or to 0 for an empty or null
		// adapter; listeners are not told of this change.
		if (currentItem >= count)
			currentItem = Math.max(0, count - 1);
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0)
			return;
		// Clamps before comparing, so setCurrentItem(12) with 10 items selects 9 and notifies
		// listeners only if 9 differs from the old value.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
		invalidate();
	}

	private View getItemView(int index) {
		// The same itemView goes back to the adapter on every call, so a returned view is only
		// valid until the next getItemView call.
		itemView = viewAdapter.getItem(index, itemView, null);
		// 不挂在父控件上的项没有布局参数，测量时要用
		if (itemView.getLayoutParams() == null)
			itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		return itemView;
	}

	private int getItemHeight() {
		if (itemHeight > 0)
			return itemHeight;
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			View view = getItemView(0);
			// Measures the first item with no constraints; if there is none or it reports 0, the
			// height falls back to 40dp.
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = view.getMeasuredHeight();
		}
		if (itemHeight <= 0)
			itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is the widest item, measured unconstrained, plus padding. Height fits
		// VISIBLE_ITEMS rows, e.g. 5 × 80 px = 400 px plus padding. resolveSize lets the parent's
		// spec override either value.
		int maxWidth = 0;
		if (viewAdapter != null) {
			for (int i = 0; i < viewAdapter.getItemsCount(); i++) {
				View view = getItemView(i);
				view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
			}
		}
		int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0)
			return;
		int count = viewAdapter.getItemsCount();
		int height = getItemHeight();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		float centerY = getHeight() / 2f;
		// Rows drawn on each side of the centre, plus one spare for a row sliding in during a
		// drag; e.g. a 400 px view with 80 px rows gives 400/80/2+1 = 3, so rows -3..3 are drawn.
		int half = getHeight() / height / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count)
				continue;
			View view = getItemView(index);
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			view.layout(0, 0, width, height);
			canvas.save();
			// Row i sits i rows away from the centre band, shifted by the current drag offset.
			canvas.translate(getPaddingLeft(), centerY - height / 2f + i * height + scrollingOffset);
			view.draw(canvas);
			canvas.restore();
		}
		// 选中框
		float top = centerY - height / 2f;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + height, getWidth(), top + height, linePaint);
		// 选中框以上渐隐，以下翻转后同样处理
		if (top > 0) {
			if (shadowHeight != top) {
				shadowHeight = top;
				shadowPaint.setShader(new LinearGradient(0, 0, 0, top, SHADOW_COLOR, 0x00FFFFFF,
						Shader.TileMode.CLAMP));
			}
			canvas.drawRect(0, 0, getWidth(), top, shadowPaint);
			canvas.save();
			canvas.scale(1, -1, 0, centerY);
			canvas.drawRect(0, 0, getWidth(), top, shadowPaint);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (justifyAnimator != null)
				justifyAnimator.cancel();
			// Stops a scrolling parent from taking over the vertical drag.
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			lastY = downY = event.getY();
			moved = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!moved && Math.abs(event.getY() - downY) > touchSlop)
				moved = true;
			// Passes the movement since the previous event, not since the down event, so scrollBy
			// accumulates increments.
			scrollBy((int) (event.getY() - lastY));
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				// 点击上下的项，滚到该项
				int items = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
				if (items != 0) {
					// Drops any leftover drag so the new item lands centred and justify has
					// nothing to animate.
					scrollingOffset = 0;
					setCurrentItem(currentItem + items);
				}
			}
			justify();
			return true;
		case MotionEvent.ACTION_CANCEL:
			justify();
			return true;
		default:
			return false;
		}
	}

	/**
	 * 拖动距离超过半项时切换当前项
	 */
	private void scrollBy(int dy) {
		// Dragging down past half a row selects the previous item and takes one row off the
		// offset; e.g. with 80 px rows, an offset of 50 becomes -30. The loops handle fast moves
		// that cover several rows at once.
		int height = getItemHeight();
		int count = viewAdapter.getItemsCount();
		scrollingOffset += dy;
		while (scrollingOffset > height / 2 && currentItem > 0) {
			scrollingOffset -= height;
			setCurrentItem(currentItem - 1);
		}
		while (scrollingOffset < -height / 2 && currentItem < count - 1) {
			scrollingOffset += height;
			setCurrentItem(currentItem + 1);
		}
		// 到头了只能多拖一点
		if (currentItem == 0 && scrollingOffset > height / 2)
			scrollingOffset = height / 2;
		if (currentItem == count - 1 && scrollingOffset < -height / 2)
			scrollingOffset = -height / 2;
		invalidate();
	}

	/**
	 * 松手后回到当前项的位置
	 */
	private void justify() {
		// Animates the offset to 0 over 150 ms; currentItem is already final here, so only the
		// drawing position moves.
		if (scrollingOffset == 0)
			return;
		justifyAnimator = ValueAnimator.ofInt(scrollingOffset, 0);
		justifyAnimator.setDuration(150);
		justifyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollingOffset = (Integer) animation.getAnimatedValue();
				invalidate();
			}
		});
		justifyAnimator.start();
	}
}
