/*
 * Same ring as ProgressWheel with a 3 dp stroke instead of 6 dp; only the constructors differ.
 */
package com.rd.app.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表项中的小圆环进度条
 */
public class ProgressWheelSmall extends ProgressWheel {

	public ProgressWheelSmall(Context context) {
		this(context, null);
	}

	public ProgressWheelSmall(Context context, AttributeSet attrs) {
		super(context, attrs, 3);
	}
}
