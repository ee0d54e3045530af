/*
 * ImageView that draws its picture clipped to a circle centred in the view, optionally filling
 * that circle first and stroking a border on top. Border width and the two colours come from
 * styled attributes, defaulting to 0, black and transparent. The radius follows the shorter side,
 * so a non-square view still shows a circle rather than an ellipse.
 */
package com.rd.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rd.hjs.R;

/**
 * 圆形图片，可带边框
 */
public class CircleImageView extends ImageView {
	private final Path clipPath = new Path();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int borderWidth = 0;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int borderColor = Color.BLACK;
		int fillColor = Color.TRANSPARENT;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
			borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
			borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK);
			fillColor = a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT);
			a.recycle();
		}
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setColor(borderColor);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(fillColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		if (fillPaint.getColor() != Color.TRANSPARENT) {
			canvas.drawCircle(cx, cy, radius - borderWidth, fillPaint);
		}
		// 只在圆内画图片
		clipPath.reset();
		clipPath.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0) {
			// A stroke is centred on its path, so a radius reduced by half the width keeps it
			// inside the view; e.g. a 100px view with a 4px border strokes at radius 48, covering
			// 46 to 50, just outside the image clipped at 46.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}
}
