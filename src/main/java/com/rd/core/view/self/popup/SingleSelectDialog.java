/*
 * Dialog with one wheel: setValue fills it from a string array and selects index 0, and
 * getSelectPosition returns the wheel's current index, which points into the same array passed to
 * setValue.
 */
package com.rd.core.view.self.popup;

import android.app.Dialog;
import android.content.Context;

import com.rd.app.customview.wheelView.ArrayWheelAdapter;
import com.rd.app.customview.wheelView.WheelView;
import com.rd.hjs.R;

/**
 * 从底部弹出的单选对话框：滚轮选择一项
 */
public class SingleSelectDialog extends Dialog {

	private final WheelView wheel;

	public SingleSelectDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_select_single);
		wheel = (WheelView) findViewById(R.id.dialog_select_wv);
	}

	public void setValue(String[] value) {
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), value));
		wheel.setCurrentItem(0);
	}

	public int getSelectPosition() {
		return wheel.getCurrentItem();
	}
}
