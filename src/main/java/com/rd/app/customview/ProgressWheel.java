/*
 * Draws a circular progress ring: a full light rim with a coloured arc over it, whose sweep is the
 * stored percentage. setProgress clamps the value and invalidates, and onDraw recomputes the
 * ring's bounds on every pass from the current size and padding, so the ring follows size changes
 * without a layout hook. The stroke width is fixed once at construction from a dp count.
 */
package com.rd.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，进度为百分比(0-100)
 */
public class ProgressWheel extends View {
	private static final int RIM_COLOR = 0xFFE5E5E5;
	private static final int BAR_COLOR = 0xFF3A9BF0;

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF circleBounds = new RectF();
	private float barWidth;
	private int progress = 0;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		this(context, attrs, 6);
	}

	/**
	 * @param barWidthDp 圆环宽度(dp)
	 */
	protected ProgressWheel(Context context, AttributeSet attrs, int barWidthDp) {
		super(context, attrs);
		// Converts dp to pixels with the screen density, e.g. 6 dp at density 2.0 gives a 12 px
		// stroke for both paints.
		barWidth = barWidthDp * getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(barWidth);
		rimPaint.setColor(RIM_COLOR);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		// Only the progress arc gets round caps, so its two ends are rounded while the rim stays a
		// plain closed circle.
		barPaint.setStrokeCap(Paint.Cap.ROUND);
		barPaint.setColor(BAR_COLOR);
	}

	public void setProgress(int progress) {
		// Keeps progress in 0..100, e.g. 150 becomes 100 and -5 becomes 0, so the sweep never
		// exceeds a full turn.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Uses the smaller content side so the ring stays circular, then centres that square on
		// the other axis; e.g. 200x100 with no padding gives size 100, left 50, top 0.
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
		float half = barWidth / 2f;
		// Strokes are centred on the path, so the oval is inset by half the stroke width or the
		// outer half of the ring would be clipped; a 12 px stroke insets each side by 6.
		circleBounds.set(left + half, top + half, left + size - half, top + size - half);
		canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
		if (progress > 0) {
			// Starts at -90 degrees (the top) and sweeps clockwise by progress percent of 360,
			// e.g. 25 gives a 90 degree arc.
			canvas.drawArc(circleBounds, -90, progress * 360f / 100f, false, barPaint);
		}
	}
}
