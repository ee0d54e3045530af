/*
 * Zooms and pans a picture. The drawn transform is a fitting matrix followed by a user matrix,
 * which pinches, double taps, drags and flings change. After each change checkAndApply shifts the
 * user matrix so the picture stays centred or edge to edge, then sets the combined matrix. Touches
 * feed a drag/fling/scale detector and a platform double-tap detector. A drag at a picture edge
 * hands the gesture to the parent, such as a ViewPager.
 */
package com.rd.app.customview.zoomin;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * 可双指缩放、双击放大、拖动查看的图片控件
 */
public class PhotoView extends ImageView implements OnGestureListener {
	/**
	 * Double taps go from below this to here, then to MAX_SCALE. Pinches stop growing once the
	 * zoom reaches MAX_SCALE.
	 */
	private static final float MID_SCALE = 1.75f;
	private static final float MAX_SCALE = 3.0f;

	/**
	 * Lowest zoom kept after the fingers lift. During a pinch the zoom may drop to half of it.
	 */
	private float minScale = 1.0f;
	private Matrix baseMatrix;
	/**
	 * User zoom and pan on top of baseMatrix. It only ever receives scales and translations, so
	 * its x scale is the zoom over the fitted size.
	 */
	private Matrix suppMatrix;
	/**
	 * Reused holder for the combined matrix, so none is allocated per frame.
	 */
	private Matrix drawMatrix;
	private RectF displayRect;
	private float[] matrixValues;
	private GestureDetector scaleDragDetector;
	private android.view.GestureDetector tapDetector;
	private FlingRunnable flingRunnable;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		baseMatrix = new Matrix();
		suppMatrix = new Matrix();
		drawMatrix = new Matrix();
		displayRect = new RectF();
		matrixValues = new float[9];
		super.setScaleType(ScaleType.MATRIX);
		scaleDragDetector = new ScaleDragDetector(context);
		scaleDragDetector.setOnGestureListener(this);
		// Double taps are recognised separately; onTouchEvent hands every event to both detectors.
		tapDetector = new android.view.GestureDetector(context,
				new android.view.GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDoubleTap(MotionEvent e) {
						// 双击在 最小 -> 中等 -> 最大 之间切换
						float scale = getScale();
						float target;
						// At 1.0 this goes to 1.75, at 1.75 or 2.0 to 3.0, and at 3.0 back to
						// minScale, always about the tapped point.
						if (scale < MID_SCALE) {
							target = MID_SCALE;
						} else if (scale < MAX_SCALE) {
							target = MAX_SCALE;
						} else {
							target = minScale;
						}
						setScale(target, e.getX(), e.getY());
						return true;
					}
				});
	}

	public void setMinimumScale(float minimumScale) {
		this.minScale = minimumScale;
		// suppMatrix is null only until the constructor has created it. Otherwise a zoom already
		// below the new floor is raised to it about the centre.
		if (suppMatrix != null && getScale() < minScale) {
			setScale(minScale, getWidth() / 2f, getHeight() / 2f);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// 父类构造时也会调用，此时矩阵还没创建
		if (baseMatrix != null)
			updateBaseMatrix();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (baseMatrix != null)
			updateBaseMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size refits the picture and discards the user's zoom and pan.
		updateBaseMatrix();
	}

	/**
	 * 图片按比例居中铺满控件，并清掉用户的缩放
	 */
	private void updateBaseMatrix() {
		Drawable d = getDrawable();
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// Both matrices are reset first, so with no drawable or a zero-sized area the identity
		// transform applies.
		baseMatrix.reset();
		suppMatrix.reset();
		if (d != null && viewWidth > 0 && viewHeight > 0
				&& d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			// For example, a 400x200 picture in a 200x200 area scales by 0.5 to 200x100 and shifts
			// down 50.
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
			if (minScale != 1.0f)
				suppMatrix.setScale(minScale, minScale, viewWidth / 2f, viewHeight / 2f);
		}
		applyMatrix();
	}

	private Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		// postConcat applies the user matrix after the fit, so user scales and focus points act in
		// on-screen coordinates.
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	/**
	 * Returns the picture's on-screen bounds, or null when there is no drawable. The rectangle is
	 * shared and is overwritten by the next call.
	 */
	private RectF getDisplayRect() {
		Drawable d = getDrawable();
		if (d == null)
			return null;
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDrawMatrix().mapRect(displayRect);
		return displayRect;
	}

	private float getScale() {
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	private void setScale(float scale, float focusX, float focusY) {
		// Scales by the ratio needed to reach the target; from 1.75 to 3.0 the factor is about
		// 1.714.
		float factor = scale / getScale();
		suppMatrix.postScale(factor, factor, focusX, focusY);
		checkAndApply();
	}

	private void applyMatrix() {
		setImageMatrix(getDrawMatrix());
	}

	/**
	 * 图片比控件小时居中，比控件大时不留空白
	 */
	private void checkAndApply() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			applyMatrix();
			return;
		}
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		float dx = 0, dy = 0;
		// A picture that fits vertically is centred: an area 200 high with a 100-high picture
		// whose top is 20 gives dy 30. A taller picture only closes a gap at the top or at the
		// bottom. The same rule applies across.
		if (rect.height() <= viewHeight) {
			dy = (viewHeight - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < viewHeight) {
			dy = viewHeight - rect.bottom;
		}
		if (rect.width() <= viewWidth) {
			dx = (viewWidth - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < viewWidth) {
			dx = viewWidth - rect.right;
		}
		suppMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null)
			return super.onTouchEvent(event);
		ViewParent parent = getParent();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// 先不让ViewPager拦截，拖到边缘时再放开
			if (parent != null)
				parent.requestDisallowInterceptTouchEvent(true);
			if (flingRunnable != null) {
				flingRunnable.cancel();
				flingRunnable = null;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A pinch that ended below the floor springs back to it about the centre, before the
			// detectors see the release.
			if (getScale() < minScale) {
				setScale(minScale, getWidth() / 2f, getHeight() / 2f);
			}
			break;
		default:
			break;
		}
		scaleDragDetector.onTouchEvent(event);
		tapDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (scaleDragDetector.isScaling())
			return;
		suppMatrix.postTranslate(dx, dy);
		checkAndApply();
		// 图片已到左右边缘时交给ViewPager翻页
		RectF rect = getDisplayRect();
		ViewParent parent = getParent();
		if (rect != null && parent != null) {
			int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			// One pixel of slack absorbs float rounding after the clamp. For example, a picture at
			// its left edge dragged right by 5 lets the parent intercept and turn the page.
			boolean atLeft = rect.left >= -1;
			boolean atRight = rect.right <= viewWidth + 1;
			if ((atLeft && dx >= 1f) || (atRight && dx <= -1f)) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		flingRunnable = new FlingRunnable(getContext());
		flingRunnable.fling((int) velocityX, (int) velocityY);
		post(flingRunnable);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float scale = getScale();
		// Growth is allowed only below MAX_SCALE and shrinking only above half of minScale. At 3.0
		// a factor of 1.1 is ignored, but 0.9 applies.
		if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > minScale / 2f || scaleFactor > 1f)) {
			suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			checkAndApply();
		}
	}

	/**
	 * 惯性滑动
	 */
	private class FlingRunnable implements Runnable {
		private final OverScroller scroller;
		private int currentX, currentY;

		FlingRunnable(Context context) {
			scroller = new OverScroller(context);
		}

		void cancel() {
			scroller.forceFinished(true);
		}

		void fling(int velocityX, int velocityY) {
			RectF rect = getDisplayRect();
			if (rect == null)
				return;
			int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
			// Scroller positions are the view's offset into the picture. For example, a left edge
			// at -100 starts at 100, and a 600-wide picture in a 300-wide area may range from 0 to
			// 300.
			int startX = Math.round(-rect.left);
			int startY = Math.round(-rect.top);
			int minX = 0, maxX = 0, minY = 0, maxY = 0;
			// A picture no wider than the area gets min and max equal to the start, so the fling
			// does not move it across.
			if (viewWidth < rect.width())
				maxX = Math.round(rect.width() - viewWidth);
			else
				minX = maxX = startX;
			if (viewHeight < rect.height())
				maxY = Math.round(rect.height() - viewHeight);
			else
				minY = maxY = startY;
			currentX = startX;
			currentY = startY;
			// 手指向右滑时图片偏移量变小
			scroller.fling(startX, startY, -velocityX, -velocityY, minX, maxX, minY, maxY, 0, 0);
		}

		@Override
		public void run() {
			if (scroller.isFinished())
				return;
			if (scroller.computeScrollOffset()) {
				int newX = scroller.getCurrX();
				int newY = scroller.getCurrY();
				// A larger offset means the picture moves left, hence old minus new.
				suppMatrix.postTranslate(currentX - newX, currentY - newY);
				checkAndApply();
				currentX = newX;
				currentY = newY;
				postOnAnimation(this);
			}
		}
	}

	/**
	 * 用系统的ScaleGestureDetector识别缩放，自己识别拖动和快速滑动
	 */
	private static class ScaleDragDetector implements GestureDetector {
		private final ScaleGestureDetector scaleDetector;
		/**
		 * Distance a finger must travel before its movement counts as a drag.
		 */
		private final float touchSlop;
		private final float minimumVelocity;
		private OnGestureListener listener;
		private VelocityTracker velocityTracker;
		private float lastX, lastY;
		private boolean dragging;

		ScaleDragDetector(Context context) {
			ViewConfiguration configuration = ViewConfiguration.get(context);
			touchSlop = configuration.getScaledTouchSlop();
			minimumVelocity = configuration.getScaledMinimumFlingVelocity();
			scaleDetector = new ScaleGestureDetector(context,
					new ScaleGestureDetector.SimpleOnScaleGestureListener() {
						@Override
						public boolean onScale(ScaleGestureDetector detector) {
							float factor = detector.getScaleFactor();
							// A degenerate factor is dropped without reaching the listener.
							if (Float.isNaN(factor) || Float.isInfinite(factor))
								return false;
							if (listener != null)
								listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
							return true;
						}
					});
		}

		@Override
		public boolean isScaling() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean isDragging() {
			return dragging;
		}

		@Override
		public void setOnGestureListener(OnGestureListener listener) {
			this.listener = listener;
		}

		/** 多指时取所有手指的中点（正在抬起的手指不算） */
		private float getX(MotionEvent ev) {
			int up = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
			float sum = 0;
			for (int i = 0; i < ev.getPointerCount(); i++)
				if (i != up)
					sum += ev.getX(i);
			// Fingers at 100 and 300 give 200. When the second one lifts, only 100 is counted,
			// divided by one.
			return sum / (ev.getPointerCount() - (up < 0 ? 0 : 1));
		}

		private float getY(MotionEvent ev) {
			int up = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
			float sum = 0;
			for (int i = 0; i < ev.getPointerCount(); i++)
				if (i != up)
					sum += ev.getY(i);
			return sum / (ev.getPointerCount() - (up < 0 ? 0 : 1));
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// The scale detector sees each event first, so isScaling is already current when
			// onDrag runs.
			scaleDetector.onTouchEvent(ev);
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(ev);
				lastX = getX(ev);
				lastY = getY(ev);
				dragging = false;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				// 手指数变化时中点会跳动，重新记录
				lastX = getX(ev);
				lastY = getY(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				float x = getX(ev);
				float y = getY(ev);
				float dx = x - lastX;
				float dy = y - lastY;
				// Until dragging starts, the last point stays where the touch began, so the slop
				// is measured from there. The first drag delta includes that distance.
				if (!dragging)
					dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
				if (dragging) {
					if (listener != null)
						listener.onDrag(dx, dy);
					lastX = x;
					lastY = y;
				}
				if (velocityTracker != null)
					velocityTracker.addMovement(ev);
				break;
			case MotionEvent.ACTION_UP:
				if (dragging && velocityTracker != null) {
					velocityTracker.addMovement(ev);
					velocityTracker.computeCurrentVelocity(1000);
					float vx = velocityTracker.getXVelocity();
					float vy = velocityTracker.getYVelocity();
					// The faster axis decides: 50 across and 400 down counts as 400.
					if (Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity && listener != null)
						listener.onFling(lastX, lastY, vx, vy);
				}
				recycle();
				break;
			case MotionEvent.ACTION_CANCEL:
				recycle();
				break;
			default:
				break;
			}
			return true;
		}

		/**
		 * Returns the tracker to the platform pool and ends any drag; both release and cancel come
		 * here.
		 */
		private void recycle() {
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			dragging = false;
		}
	}
}
