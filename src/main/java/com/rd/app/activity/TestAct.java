/*
 * Stretches a SlimeView as the user drags down on the screen, then snaps it back on release.
 * onTouchEvent records the start point on ACTION_DOWN, and applyHeaderLayout resizes the view on
 * each ACTION_MOVE. ACTION_UP goes through changeHeadView to reset, which restores the resting
 * height. All three steps share oldY, newY and LastHeight, so a drag has to begin with ACTION_DOWN
 * for the distances to be measured from its start.
 */
package com.rd.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.rd.app.customview.SlimeView;
import com.rd.hjs.R;

public class TestAct extends Activity {

	/**
	 * Starts at 0 and is set on each ACTION_DOWN. Before the first touch, drag distances are
	 * measured from the top of the screen.
	 */
	private float oldY = 0;// 点击的Y坐标
	private float newY;// 移动中的Y坐标
	private int headerViewHeight = 60;// 头部刷新布局高度
	private int slimeViewHeight = 55;// slimeView高度
	/**
	 * Set to headerViewHeight on ACTION_DOWN and grown by the drag distance during ACTION_MOVE.
	 */
	private int LastHeight;// 滑动实时高度

	private enum RefreshState {
		Initial, Refreshing
	}

	LinearLayout ll_test;
	SlimeView slimeView;

	/**
	 * Both branches of changeHeadView currently reset the view, whatever this value is.
	 */
	private RefreshState refreshState = RefreshState.Initial;

	public interface ProgressBarCallBack {
		void onProgressBar();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Measuring both views right after inflation gives them sizes before the first layout
		// pass.
		setContentView(R.layout.act_test);
		ll_test = (LinearLayout) findViewById(R.id.ll_test);
		slimeView = (SlimeView) findViewById(R.id.slimeView);
		measureView(ll_test);
		measureView(slimeView);
	
	}

	
	private void applyHeaderLayout(MotionEvent ev) {
		if (refreshState == RefreshState.Initial) {
			int historicalY = (int) ev.getY();
			newY = historicalY;
			// Only downward drags of more than 5 and less than 150 pixels resize the view. For
			// example, oldY 100 and newY 140 gives setDraw(40), LastHeight 100 and a view height
			// of 105. A drag of 150 or more leaves the last size in place.
			if (newY > oldY + 5 && newY - oldY < 150) {
				com.rd.framework.log.Log.d("SlimeRefreshListView", "开始绘制");
				com.rd.framework.log.Log.d("newY", historicalY + "");
				com.rd.framework.log.Log.d("oldY", oldY + "");
				slimeView.setDraw((int) (newY - oldY));
				AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LastHeight + 5);
				// Height grows from the 60-pixel base by the drag distance, and the layout below
				// adds 5 more.
				LastHeight = headerViewHeight + (int) (newY - oldY);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LastHeight + 5);
				slimeView.setLayoutParams(params2);
			}

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			com.rd.framework.log.Log.d("SlimeRefreshListView", "ACTION_DOWN");
			// newY is reset to the touch point as well, so that the next move starts from a zero
			// distance.
			oldY = event.getY();
			newY = event.getY();
			com.rd.framework.log.Log.d("LastHeight", LastHeight + "");
			LastHeight = headerViewHeight;
			break;
		case MotionEvent.ACTION_MOVE:
			com.rd.framework.log.Log.d("SlimeRefreshListView", "ACTION_MOVE");
			applyHeaderLayout(event);
			break;
		case MotionEvent.ACTION_UP:
			com.rd.framework.log.Log.d("SlimeRefreshListView", "ACTION_UP");

			changeHeadView();
			break;
		}
		// The event is still passed to Activity.onTouchEvent after this handling, and its result
		// is returned.
		return super.onTouchEvent(event);
	}

	private void reset() {
		setHeadViewHeight(headerViewHeight);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, slimeViewHeight);
		slimeView.setLayoutParams(params2);
		// setReset is called after the layout change so the SlimeView can clear whatever setDraw
		// applied.
		slimeView.setReset();
	}

	private void setHeadViewHeight(int height) {
		AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, height);
	}

	private void changeHeadView() {
		if (refreshState == RefreshState.Initial) {
			com.rd.framework.log.Log.d("SlimeRefreshListView", "RefreshState.Initial");
			reset();
		} else if (refreshState == RefreshState.Refreshing) {
			com.rd.framework.log.Log.d("SlimeRefreshListView", "RefreshState.Refreshing");
			reset();
		}
	}

	/**
	 * Measures a view outside a layout pass. If the view has no layout params, it is treated as
	 * full width and wrap-content height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null)
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive height, such as 55, is measured EXACTLY. WRAP_CONTENT (-2) or FILL_PARENT
		// (-1) falls to UNSPECIFIED, so the view reports its own desired height.
		if (lpHeight > 0)
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
			View.MeasureSpec.EXACTLY);
		else
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
			View.MeasureSpec.UNSPECIFIED);
		child.measure(childWidthSpec, childHeightSpec);
	}
}
