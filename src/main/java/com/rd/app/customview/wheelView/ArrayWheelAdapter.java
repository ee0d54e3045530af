/*
 * Adapts an array to a wheel by giving each element as a centred, single-line TextView that shows
 * its toString, or an empty string for a null element. A view passed back in is reused when it is
 * a TextView, and an index outside the array yields null.
 */
package com.rd.app.customview.wheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数组滚轮适配器，每项是一个TextView
 * 
 * @param <T>
 *            元素类型
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
	private static final int TEXT_COLOR = 0xFF333333;
	private static final int TEXT_SIZE = 18;

	private final Context context;
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// 数组内容不会变化，无需通知
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= items.length)
			return null;
		// convertView is reused only if it is a TextView; any other view type, or null, gets a
		// freshly built one.
		TextView view = getTextView(convertView);
		T item = items[index];
		view.setText(item == null ? "" : item.toString());
		return view;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = getTextView(convertView);
		view.setText("");
		return view;
	}

	private TextView getTextView(View convertView) {
		if (convertView instanceof TextView)
			return (TextView) convertView;
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(TEXT_COLOR);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
		view.setSingleLine(true);
		// Padding is 8dp converted to pixels, e.g. 8 × 2.0 = 16 px on a density-2.0 screen.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		return view;
	}
}
