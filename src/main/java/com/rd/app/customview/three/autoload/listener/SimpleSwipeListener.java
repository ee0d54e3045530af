/*
 * Implements all six SwipeListener callbacks as no-ops so a subclass, like the adapter's position
 * listener, overrides only the ones it needs.
 */
package com.rd.app.customview.three.autoload.listener;

import com.rd.app.customview.three.autoload.ZSwipeItem;

/**
 * 滑动监听的空实现，按需覆写
 */
public class SimpleSwipeListener implements SwipeListener {

	@Override
	public void onOpen(ZSwipeItem layout) {
	}

	@Override
	public void onClose(ZSwipeItem layout) {
	}

	@Override
	public void onUpdate(ZSwipeItem layout, int leftOffset, int topOffset) {
	}

	@Override
	public void onHandRelease(ZSwipeItem layout, float xvel, float yvel) {
	}

	@Override
	public void onStartOpen(ZSwipeItem layout) {
	}

	@Override
	public void onStartClose(ZSwipeItem layout) {
	}
}
