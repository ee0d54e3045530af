/*
 * Adapts rows that contain a ZSwipeItem: getView recycles or creates the row, binds the swipe item
 * to its position and lets the subclass fill the data. openPositions remembers which row is open,
 * at most one since onOpen clears it first, and bindSwipeItem restores that state without
 * animation when a view is reused for another row. Each swipe item gets a single PositionListener,
 * kept in shownLayouts, that tracks the item's current position, records opens and closes, and
 * closes every other shown item when one starts opening or opens.
 */
package com.rd.app.customview.three.autoload.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.customview.three.autoload.ZSwipeItem;
import com.rd.app.customview.three.autoload.listener.SimpleSwipeListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 带侧滑菜单的列表适配器：记住打开的项，同一时间只打开一项
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

	/** 已打开的位置 */
	private final Set<Integer> openPositions = new HashSet<Integer>();
	/** 已创建的侧滑项和它们的监听 */
	private final Map<ZSwipeItem, PositionListener> shownLayouts = new HashMap<ZSwipeItem, PositionListener>();

	/**
	 * 侧滑控件在列表项中的id
	 */
	public abstract int getSwipeLayoutResourceId(int position);

	/**
	 * 创建列表项
	 */
	public abstract View generateView(int position, ViewGroup parent);

	/**
	 * 填充列表项的数据
	 */
	public abstract void fillValues(int position, View convertView);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = generateView(position, parent);
		}
		// A row without a view of that id gets no swipe handling but is still filled.
		ZSwipeItem swipeItem = (ZSwipeItem) convertView.findViewById(getSwipeLayoutResourceId(position));
		if (swipeItem != null) {
			bindSwipeItem(swipeItem, position);
		}
		fillValues(position, convertView);
		return convertView;
	}

	private void bindSwipeItem(ZSwipeItem swipeItem, int position) {
		PositionListener listener = shownLayouts.get(swipeItem);
		// The map ensures a recycled item view gets one listener, not one per bind.
		if (listener == null) {
			listener = new PositionListener();
			swipeItem.addSwipeListener(listener);
			shownLayouts.put(swipeItem, listener);
		}
		// 同一位置的同一项保持自己的状态（可能正在滑动关闭）
		if (listener.position == position)
			return;
		// 复用的view先按新位置的状态摆放，再记新位置，避免改动旧位置的记录
		listener.position = -1;
		// Jumping without animation with position -1 makes the listener ignore the resulting
		// onOpen/onClose, so the row it showed before keeps its entry.
		if (openPositions.contains(position))
			swipeItem.open(false);
		else
			swipeItem.close(false);
		listener.position = position;
	}

	/**
	 * 关闭除指定项外的所有项
	 */
	private void closeAllExcept(ZSwipeItem layout) {
		// Covers every item view ever bound, including recycled ones off screen; close() animates
		// each one back.
		for (ZSwipeItem item : shownLayouts.keySet()) {
			if (item != layout && item.getOpenStatus() != ZSwipeItem.Status.Close)
				item.close();
		}
	}

	/**
	 * 记录每个侧滑项当前对应的位置
	 */
	private class PositionListener extends SimpleSwipeListener {
		int position = -1;

		@Override
		public void onStartOpen(ZSwipeItem layout) {
			// Closing others as soon as opening starts keeps only one item visibly open during the
			// swipe.
			closeAllExcept(layout);
		}

		@Override
		public void onOpen(ZSwipeItem layout) {
			// A negative position means the item is being rebound, so its state change is not
			// recorded.
			if (position < 0)
				return;
			openPositions.clear();
			openPositions.add(position);
			closeAllExcept(layout);
		}

		@Override
		public void onClose(ZSwipeItem layout) {
			if (position >= 0)
				openPositions.remove(position);
		}
	}
}
