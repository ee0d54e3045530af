/*
 * Lays out a swipeable surface (the last child) over a menu (the first child) and drags the
 * surface with ViewDragHelper to reveal the menu. Resting positions come from computeSurfaceRect
 * and computeBottomRect, using dragEdge, showMode and the menu's measured size; onLayout, slideTo
 * and onViewReleased all place or animate the surface toward them, and wantOpen remembers the
 * target so a relayout keeps the resting state. Touches go through onInterceptTouchEvent and
 * onTouchEvent into the drag helper; onViewPositionChanged moves the other child, and
 * dispatchSwipeEvent turns each move into start, update, open and close callbacks. With fewer than
 * two children nothing can be dragged.
 */
package com.rd.app.customview.three.autoload;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.rd.app.customview.three.autoload.enums.DragEdge;
import com.rd.app.customview.three.autoload.enums.ShowMode;
import com.rd.app.customview.three.autoload.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单项：第一个子view是底部菜单，最后一个子view是表层内容，
 * 向DragEdge方向拖动表层即可露出底部菜单
 */
public class ZSwipeItem extends FrameLayout {

	/**
	 * 打开状态
	 */
	public enum Status {
		Middle, Open, Close
	}

	private final ViewDragHelper dragHelper;
	private DragEdge dragEdge = DragEdge.Right;
	private ShowMode showMode = ShowMode.PullOut;
	private final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
	/** 期望的停留状态，重新布局时按它摆放 */
	private boolean wantOpen = false;
	/** 一次打开/关闭过程中已分发的事件数 */
	private int eventCounter = 0;
	/**
	 * Becomes true once a gesture is confirmed as a swipe; while set, onTouchEvent stops feeding
	 * events to FrameLayout so the item's click does not fire.
	 */
	private boolean isBeingDragged = false;
	private float downX, downY;
	private final int touchSlop;
	/**
	 * Four times the system minimum fling velocity, so only a clear fling overrides the halfway
	 * rule in onViewReleased.
	 */
	private final float minFlingVelocity;

	public ZSwipeItem(Context context) {
		this(context, null);
	}

	public ZSwipeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// dragCallback is a field initializer, and all field initializers run before this
		// constructor body, so the helper never gets a null callback.
		dragHelper = ViewDragHelper.create(this, dragCallback);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
	}

	public void setDragEdge(DragEdge dragEdge) {
		this.dragEdge = dragEdge;
		requestLayout();
	}

	public void setShowMode(ShowMode showMode) {
		this.showMode = showMode;
		requestLayout();
	}

	public void addSwipeListener(SwipeListener listener) {
		swipeListeners.add(listener);
	}

	private View getSurfaceView() {
		// The last child is drawn on top, which is why it serves as the surface and the first
		// child as the menu.
		return getChildAt(getChildCount() - 1);
	}

	private View getBottomView() {
		return getChildAt(0);
	}

	private boolean isHorizontal() {
		return dragEdge == DragEdge.Left || dragEdge == DragEdge.Right;
	}

	/**
	 * The drag distance is the menu's measured width for Left/Right or its height otherwise, so
	 * the surface opens exactly as far as the menu is big; it is 0 with no children.
	 */
	private int getDragDistance() {
		View bottom = getBottomView();
		if (bottom == null)
			return 0;
		return isHorizontal() ? bottom.getMeasuredWidth() : bottom.getMeasuredHeight();
	}

	/**
	 * 表层的位置
	 */
	private Rect computeSurfaceRect(boolean open) {
		// Closed means the surface sits at the padding corner; open shifts it by the drag distance
		// away from dragEdge, e.g. Right edge with zero padding and a 120 px menu puts the open
		// surface at left -120.
		View surface = getSurfaceView();
		int l = getPaddingLeft();
		int t = getPaddingTop();
		if (open) {
			int distance = getDragDistance();
			switch (dragEdge) {
			case Left:
				l += distance;
				break;
			case Right:
				l -= distance;
				break;
			case Top:
				t += distance;
				break;
			// Any other edge shifts the surface upward, revealing the menu below it.
			default:
				t -= distance;
				break;
			}
		}
		return new Rect(l, t, l + surface.getMeasuredWidth(), t + surface.getMeasuredHeight());
	}

	/**
	 * 底部菜单的位置：PullOut 紧贴表层边缘跟着移动，LayDown 固定在表层下方
	 */
	private Rect computeBottomRect(Rect surfaceRect) {
		View bottom = getBottomView();
		int width = bottom.getMeasuredWidth();
		int height = bottom.getMeasuredHeight();
		// The closed rect is used only by LayDown, which pins the menu to the closed surface's
		// corner on the dragEdge side.
		Rect closed = computeSurfaceRect(false);
		int l, t;
		if (showMode == ShowMode.PullOut) {
			switch (dragEdge) {
			case Left:
				// e.g. PullOut on the Right with the surface at left -120 and width 400 puts the
				// menu from x=280 to x=400; LayDown on the Right gives the same closed-side spot
				// 400-120=280 but never moves.
				l = surfaceRect.left - width;
				t = surfaceRect.top;
				break;
			case Right:
				l = surfaceRect.right;
				t = surfaceRect.top;
				break;
			case Top:
				l = surfaceRect.left;
				t = surfaceRect.top - height;
				break;
			default:
				l = surfaceRect.left;
				t = surfaceRect.bottom;
				break;
			}
		} else {
			switch (dragEdge) {
			case Left:
				l = closed.left;
				t = closed.top;
				break;
			case Right:
				l = closed.right - width;
				t = closed.top;
				break;
			case Top:
				l = closed.left;
				t = closed.top;
				break;
			default:
				l = closed.left;
				t = closed.bottom - height;
				break;
			}
		}
		return new Rect(l, t, l + width, t + height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// With no separate menu and surface the default FrameLayout layout is used, matching the
		// drag and touch code that do nothing below two children.
		if (getChildCount() < 2) {
			super.onLayout(changed, left, top, right, bottom);
			return;
		}
		View surface = getSurfaceView();
		Rect surfaceRect;
		// When idle the surface snaps to the wanted state; during a drag or settle its current
		// offset from the closed position is kept, so a layout pass mid-gesture does not make it
		// jump.
		if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
			surfaceRect = computeSurfaceRect(wantOpen);
		} else {
			// 拖动中保持当前位置
			surfaceRect = computeSurfaceRect(false);
			surfaceRect.offset(surface.getLeft() - getPaddingLeft(), surface.getTop() - getPaddingTop());
		}
		surface.layout(surfaceRect.left, surfaceRect.top, surfaceRect.right, surfaceRect.bottom);
		// The menu is placed after the surface because in PullOut its rect is computed from the
		// surface rect.
		Rect bottomRect = computeBottomRect(surfaceRect);
		getBottomView().layout(bottomRect.left, bottomRect.top, bottomRect.right, bottomRect.bottom);
	}

	public Status getOpenStatus() {
		View surface = getSurfaceView();
		if (surface == null)
			return Status.Close;
		// Offset is measured from the padding corner: 0 is Close, exactly the drag distance in
		// either sign is Open, anything else Middle; e.g. with 120 px, -120 is Open and -60 is
		// Middle.
		int offset = isHorizontal() ? surface.getLeft() - getPaddingLeft() : surface.getTop() - getPaddingTop();
		if (offset == 0)
			return Status.Close;
		if (Math.abs(offset) == getDragDistance())
			return Status.Open;
		return Status.Middle;
	}

	public void open(boolean smooth) {
		slideTo(true, smooth);
	}

	public void close() {
		close(true);
	}

	public void close(boolean smooth) {
		slideTo(false, smooth);
	}

	private void slideTo(boolean open, boolean smooth) {
		// wantOpen is stored before the null check so a later layout still honours the request.
		wantOpen = open;
		View surface = getSurfaceView();
		if (surface == null)
			return;
		Rect rect = computeSurfaceRect(open);
		if (smooth) {
			// smoothSlideViewTo returns true when motion is needed; the remaining frames run
			// through computeScroll.
			if (dragHelper.smoothSlideViewTo(surface, rect.left, rect.top))
				ViewCompat.postInvalidateOnAnimation(this);
		} else {
			// Aborting first stops any running settle so it cannot move the surface after this
			// jump.
			dragHelper.abort();
			int dx = rect.left - surface.getLeft();
			int dy = rect.top - surface.getTop();
			surface.layout(rect.left, rect.top, rect.right, rect.bottom);
			Rect bottomRect = computeBottomRect(rect);
			getBottomView().layout(bottomRect.left, bottomRect.top, bottomRect.right, bottomRect.bottom);
			// Events go out only when the surface actually moved, so closing an already closed
			// item sends no onClose.
			if (dx != 0 || dy != 0)
				dispatchSwipeEvent(rect.left, rect.top, dx, dy);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		// Each continueSettling call advances one animation frame and triggers
		// onViewPositionChanged, which keeps the menu and listeners in step.
		if (dragHelper.continueSettling(true))
			ViewCompat.postInvalidateOnAnimation(this);
	}

	/**
	 * 是否在往打开的方向移动
	 */
	private boolean isOpening(int dx, int dy) {
		// Sign of motion toward open for each edge, e.g. on the Right a dx of -5 is opening
		// because the surface moves left.
		switch (dragEdge) {
		case Left:
			return dx > 0;
		case Right:
			return dx < 0;
		case Top:
			return dy > 0;
		default:
			return dy < 0;
		}
	}

	private void dispatchSwipeEvent(int surfaceLeft, int surfaceTop, int dx, int dy) {
		if (swipeListeners.isEmpty())
			return;
		// eventCounter counts events since the last rest; the first one decides between
		// onStartOpen and onStartClose, and reaching Open or Close resets it so the next gesture
		// starts fresh.
		eventCounter++;
		if (eventCounter == 1) {
			boolean opening = isOpening(dx, dy);
			for (SwipeListener l : swipeListeners) {
				if (opening)
					l.onStartOpen(this);
				else
					l.onStartClose(this);
			}
		}
		for (SwipeListener l : swipeListeners) {
			// Offsets are relative to the padding, e.g. -60 for a half-open Right item with a 120
			// px menu.
			l.onUpdate(this, surfaceLeft - getPaddingLeft(), surfaceTop - getPaddingTop());
		}
		Status status = getOpenStatus();
		if (status == Status.Close) {
			eventCounter = 0;
			for (SwipeListener l : swipeListeners)
				l.onClose(this);
		} else if (status == Status.Open) {
			eventCounter = 0;
			for (SwipeListener l : swipeListeners)
				l.onOpen(this);
		}
	}

	private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// Both children can be grabbed; dragging the menu is turned into surface movement in
			// onViewPositionChanged.
			return getChildCount() >= 2 && (child == getSurfaceView() || child == getBottomView());
		}

		// A non-zero range only on the active axis lets the helper pass its slop check and
		// intercept along that axis alone.
		@Override
		public int getViewHorizontalDragRange(View child) {
			return isHorizontal() ? getDragDistance() : 0;
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			return isHorizontal() ? 0 : getDragDistance();
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			// Returning the current left blocks horizontal movement when the edge is vertical.
			if (!isHorizontal())
				return child.getLeft();
			// 以表层的可移动范围来限制
			View surface = getSurfaceView();
			int min = getPaddingLeft();
			int max = getPaddingLeft();
			if (dragEdge == DragEdge.Left)
				max += getDragDistance();
			else
				min -= getDragDistance();
			// The limit is applied to the surface even when the menu is dragged, then mapped back
			// to the child; e.g. Right edge, 120 px, surface at -100, drag of -50 gives -150,
			// clamped to -120, so the child moves only -20.
			int newSurfaceLeft = surface.getLeft() + (left - child.getLeft());
			newSurfaceLeft = Math.max(min, Math.min(max, newSurfaceLeft));
			return child.getLeft() + (newSurfaceLeft - surface.getLeft());
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			if (isHorizontal())
				return child.getTop();
			View surface = getSurfaceView();
			int min = getPaddingTop();
			int max = getPaddingTop();
			if (dragEdge == DragEdge.Top)
				max += getDragDistance();
			else
				min -= getDragDistance();
			// Same clamp on the vertical axis, with Top allowing downward opening and any other
			// edge upward.
			int newSurfaceTop = surface.getTop() + (top - child.getTop());
			newSurfaceTop = Math.max(min, Math.min(max, newSurfaceTop));
			return child.getTop() + (newSurfaceTop - surface.getTop());
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			View surface = getSurfaceView();
			View bottom = getBottomView();
			if (changedView == surface) {
				// In PullOut the menu follows the surface by the same delta; in LayDown the
				// surface moves alone over a fixed menu.
				if (showMode == ShowMode.PullOut) {
					bottom.offsetLeftAndRight(dx);
					bottom.offsetTopAndBottom(dy);
				}
			} else if (changedView == bottom) {
				// Dragging the menu drives the surface by the same delta so both stay aligned.
				surface.offsetLeftAndRight(dx);
				surface.offsetTopAndBottom(dy);
				if (showMode == ShowMode.LayDown) {
					// 底部菜单固定不动
					bottom.offsetLeftAndRight(-dx);
					bottom.offsetTopAndBottom(-dy);
				}
			}
			// Events report the surface position whichever child was dragged, since open state is
			// defined by the surface.
			dispatchSwipeEvent(surface.getLeft(), surface.getTop(), dx, dy);
			invalidate();
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			// Listeners hear about the release before the open or close target is chosen.
			for (SwipeListener l : swipeListeners)
				l.onHandRelease(ZSwipeItem.this, xvel, yvel);
			View surface = getSurfaceView();
			int distance = getDragDistance();
			float velocity;
			int offset;
			// Velocity and offset are normalised so positive always means toward open; e.g. on the
			// Right a surface at left -70 gives offset 70.
			switch (dragEdge) {
			case Left:
				velocity = xvel;
				offset = surface.getLeft() - getPaddingLeft();
				break;
			case Right:
				velocity = -xvel;
				offset = getPaddingLeft() - surface.getLeft();
				break;
			case Top:
				velocity = yvel;
				offset = surface.getTop() - getPaddingTop();
				break;
			default:
				velocity = -yvel;
				offset = getPaddingTop() - surface.getTop();
				break;
			}
			// 快速滑动按方向，否则超过一半就打开
			boolean open;
			// e.g. with a 120 px menu and no fling, offset 70 > 60 opens and offset 50 closes; a
			// fast fling beyond minFlingVelocity wins regardless of offset.
			if (velocity > minFlingVelocity)
				open = true;
			else if (velocity < -minFlingVelocity)
				open = false;
			else
				open = offset > distance / 2;
			// Recording the target means that once settling ends, any relayout keeps the item
			// where it came to rest.
			wantOpen = open;
			Rect rect = computeSurfaceRect(open);
			if (dragHelper.smoothSlideViewTo(surface, rect.left, rect.top))
				ViewCompat.postInvalidateOnAnimation(ZSwipeItem.this);
		}
	};

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled() || getChildCount() < 2)
			return false;
		// The down point is stored for the slop check that onTouchEvent does when the helper has
		// not intercepted.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			isBeingDragged = false;
		}
		// The helper intercepts only after its own slop on an axis with a drag range; once it
		// does, the parent is told to stop intercepting.
		boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
		if (intercept)
			startDrag();
		return intercept;
	}

	/**
	 * 确认是侧滑后，不再让列表拦截
	 */
	private void startDrag() {
		isBeingDragged = true;
		ViewParent parent = getParent();
		// Stops a scrolling parent such as the list from taking the rest of the gesture as a
		// scroll.
		if (parent != null)
			parent.requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getChildCount() < 2)
			return super.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			isBeingDragged = false;
			// The down is passed to FrameLayout so pressed state and click handling can begin.
			super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isBeingDragged) {
				float dx = Math.abs(event.getX() - downX);
				float dy = Math.abs(event.getY() - downY);
				// The move counts as a swipe only past the touch slop and dominant on the drag
				// axis, e.g. slop 16, dx 20, dy 5 on a horizontal item.
				boolean moved = isHorizontal() ? dx > touchSlop && dx > dy : dy > touchSlop && dy > dx;
				if (moved) {
					startDrag();
					// 开始拖动后取消点击
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				} else {
					super.onTouchEvent(event);
				}
			}
			break;
		default:
			// Once dragging, up and cancel are kept from FrameLayout, so releasing a swipe never
			// registers as a click.
			if (!isBeingDragged)
				super.onTouchEvent(event);
			break;
		}
		// Every event goes to the helper, and returning true keeps this view receiving the rest of
		// the gesture.
		dragHelper.processTouchEvent(event);
		return true;
	}
}
