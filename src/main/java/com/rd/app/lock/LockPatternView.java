/*
 * Implements a 3×3 pattern lock. Touch events hit-test the nine circles, add cells to the pattern
 * list and a matching lookup grid, and report progress through OnPatternListener using copies of
 * the list. onDraw reads the same list and grid to draw lines and circles, in blue or red
 * depending on the display mode. In Animate mode it replays the pattern one cell at a time by
 * re-posting invalidations. Static helpers convert a pattern to and from a digit string of
 * row*3+column values.
 */
package com.rd.app.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码控件
 */
public class LockPatternView extends View {

	private static final int COLOR_NORMAL = 0xFFCCCCCC;
	private static final int COLOR_CORRECT = 0xFF3A9BF0;
	private static final int COLOR_WRONG = 0xFFFF0000;
	/** 演示模式下每个点出现的间隔 */
	private static final int ANIMATE_STEP = 700;

	/**
	 * 九宫格中的一个点，同一位置共享同一个实例
	 */
	public static class Cell {
		/**
		 * One shared instance per position, so Cell.of returns the same object each time;
		 * arguments outside 0..2 throw ArrayIndexOutOfBoundsException.
		 */
		private static final Cell[][] sCells = new Cell[3][3];

		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					sCells[i][j] = new Cell(i, j);
				}
			}
		}

		private final int row;
		private final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			return sCells[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Cell))
				return false;
			Cell other = (Cell) o;
			return row == other.row && column == other.column;
		}

		@Override
		public int hashCode() {
			// Equals the digit patternToString writes for the cell, 0 to 8.
			return row * 3 + column;
		}
	}

	/**
	 * 显示模式：正确、演示、错误（红色）
	 */
	public enum DisplayMode {
		Correct, Animate, Wrong
	}

	/**
	 * 手势监听
	 */
	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	private OnPatternListener onPatternListener;
	private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	/**
	 * Grid copy of pattern for constant-time "already used" checks; addCell and resetPattern keep
	 * the two in step.
	 */
	private final boolean[][] patternDrawLookup = new boolean[3][3];
	private DisplayMode displayMode = DisplayMode.Correct;
	/**
	 * True while a finger is drawing; the line from the last cell to the finger is drawn only
	 * then.
	 */
	private boolean patternInProgress = false;
	private float inProgressX = -1;
	private float inProgressY = -1;
	/**
	 * Time base for the Animate replay, recorded when that mode is chosen.
	 */
	private long animatingStart;

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(2 * density);
		dotPaint.setStyle(Paint.Style.FILL);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeWidth(3 * density);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
		setClickable(true);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		if (displayMode == DisplayMode.Animate) {
			// Replay step counting in onDraw starts from this moment.
			animatingStart = SystemClock.elapsedRealtime();
		}
		invalidate();
	}

	public void clearPattern() {
		resetPattern();
	}

	/** input is never turned off: LockActivity calls this when a wrong pattern has been shown */
	public void enableInput() {
	}

	/**
	 * Also returns the view to Correct mode; the listener is not notified.
	 */
	private void resetPattern() {
		pattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				patternDrawLookup[i][j] = false;
			}
		}
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	/**
	 * 字符串转为手势，每个点记为 row*3+column 的一位数字
	 */
	public static List<Cell> stringToPattern(String string) {
		List<Cell> result = new ArrayList<Cell>();
		for (int i = 0; i < string.length(); i++) {
			// Characters outside '0'..'8' are skipped, e.g. "0a48" gives cells (0,0), (1,1),
			// (2,2); an empty string gives an empty list.
			int index = string.charAt(i) - '0';
			if (index < 0 || index > 8)
				continue;
			result.add(Cell.of(index / 3, index % 3));
		}
		return result;
	}

	/**
	 * 手势转为字符串
	 */
	public static String patternToString(List<Cell> pattern) {
		// A null pattern gives ""; cells (0,0), (1,1), (2,2) give "048".
		if (pattern == null)
			return "";
		StringBuilder sb = new StringBuilder();
		for (Cell cell : pattern) {
			sb.append(cell.getRow() * 3 + cell.getColumn());
		}
		return sb.toString();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Starts from 280dp, then takes the smaller resolved side so the grid stays square.
		int defaultSize = (int) (280 * getResources().getDisplayMetrics().density);
		int width = resolveSize(defaultSize, widthMeasureSpec);
		int height = resolveSize(defaultSize, heightMeasureSpec);
		int size = Math.min(width, height);
		setMeasuredDimension(size, size);
	}

	private float getCellWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float getCellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float getCenterX(int column) {
		return getPaddingLeft() + column * getCellWidth() + getCellWidth() / 2f;
	}

	private float getCenterY(int row) {
		return getPaddingTop() + row * getCellHeight() + getCellHeight() / 2f;
	}

	private float getRadius() {
		// Circle radius is 30% of the smaller cell side.
		return Math.min(getCellWidth(), getCellHeight()) * 0.3f;
	}

	/**
	 * 找到手指下的点
	 */
	private Cell checkForNewHit(float x, float y) {
		// The touch target is 20% larger than the drawn circle. A circle that is already used
		// returns null, so a cell is never added twice.
		float hitRadius = getRadius() * 1.2f;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				float dx = x - getCenterX(j);
				float dy = y - getCenterY(i);
				if (dx * dx + dy * dy <= hitRadius * hitRadius) {
					return patternDrawLookup[i][j] ? null : Cell.of(i, j);
				}
			}
		}
		return null;
	}

	private Cell detectAndAddHit(float x, float y) {
		Cell cell = checkForNewHit(x, y);
		if (cell == null)
			return null;
		// 两点在一条直线上且中间隔一个点时，把中间的点也加上
		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int dRow = cell.row - last.row;
			int dColumn = cell.column - last.column;
			int gapRow = last.row;
			int gapColumn = last.column;
			// Across two rows with a column change of 0 or 2 (a straight or diagonal line), the
			// middle row is taken; columns work the same way. E.g. (0,0) to (2,2) gives gap (1,1),
			// while (0,0) to (2,1) leaves the gap equal to the last cell and inserts nothing.
			if (Math.abs(dRow) == 2 && Math.abs(dColumn) != 1) {
				gapRow = last.row + (dRow > 0 ? 1 : -1);
			}
			if (Math.abs(dColumn) == 2 && Math.abs(dRow) != 1) {
				gapColumn = last.column + (dColumn > 0 ? 1 : -1);
			}
			// The middle cell is inserted before the new cell, and only if it is not already used.
			if ((gapRow != last.row || gapColumn != last.column)
					&& !patternDrawLookup[gapRow][gapColumn]) {
				addCell(Cell.of(gapRow, gapColumn));
			}
		}
		addCell(cell);
		return cell;
	}

	private void addCell(Cell cell) {
		patternDrawLookup[cell.row][cell.column] = true;
		pattern.add(cell);
		// The listener gets a copy, so it cannot alter the view's own list.
		if (onPatternListener != null)
			onPatternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each new touch starts from an empty pattern in Correct mode.
			resetPattern();
			Cell hit = detectAndAddHit(x, y);
			if (hit != null) {
				patternInProgress = true;
				if (onPatternListener != null)
					onPatternListener.onPatternStart();
			} else {
				patternInProgress = false;
				if (onPatternListener != null)
					onPatternListener.onPatternCleared();
			}
			inProgressX = x;
			inProgressY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			int before = pattern.size();
			detectAndAddHit(x, y);
			// A drag that began off the circles starts the pattern at the first cell it reaches,
			// firing onPatternStart once.
			if (before == 0 && !pattern.isEmpty() && !patternInProgress) {
				patternInProgress = true;
				if (onPatternListener != null)
					onPatternListener.onPatternStart();
			}
			inProgressX = x;
			inProgressY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// Lifting with no cells reports nothing. A detected pattern stays drawn until
			// clearPattern or the next touch.
			if (!pattern.isEmpty()) {
				patternInProgress = false;
				invalidate();
				if (onPatternListener != null)
					onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			patternInProgress = false;
			// Cancel drops the pattern and reports it as cleared.
			resetPattern();
			if (onPatternListener != null)
				onPatternListener.onPatternCleared();
			return true;
		default:
			return false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = pattern.size();
		boolean[][] drawLookup = patternDrawLookup;
		if (displayMode == DisplayMode.Animate) {
			// 演示模式：按顺序逐个显示
			int shown = (int) ((SystemClock.elapsedRealtime() - animatingStart) / ANIMATE_STEP)
					% (count + 1);
			count = shown;
			drawLookup = new boolean[3][3];
			for (int i = 0; i < shown; i++) {
				Cell cell = pattern.get(i);
				drawLookup[cell.row][cell.column] = true;
			}
			// Redraws every half step so each cell appears on time; this repeats for as long as
			// Animate mode is drawn.
			postInvalidateDelayed(ANIMATE_STEP / 2);
		}
		int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
		float radius = getRadius();

		// 连线
		pathPaint.setColor(color);
		for (int i = 1; i < count; i++) {
			Cell a = pattern.get(i - 1);
			Cell b = pattern.get(i);
			canvas.drawLine(getCenterX(a.column), getCenterY(a.row),
					getCenterX(b.column), getCenterY(b.row), pathPaint);
		}
		if (patternInProgress && count > 0) {
			Cell last = pattern.get(count - 1);
			canvas.drawLine(getCenterX(last.column), getCenterY(last.row),
					inProgressX, inProgressY, pathPaint);
		}

		// 圆圈
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				float cx = getCenterX(j);
				float cy = getCenterY(i);
				// A used cell gets a coloured ring and an inner dot of a third of the radius; an
				// unused cell gets only a grey ring.
				if (drawLookup[i][j]) {
					circlePaint.setColor(color);
					dotPaint.setColor(color);
					canvas.drawCircle(cx, cy, radius, circlePaint);
					canvas.drawCircle(cx, cy, radius / 3f, dotPaint);
				} else {
					circlePaint.setColor(COLOR_NORMAL);
					canvas.drawCircle(cx, cy, radius, circlePaint);
				}
			}
		}
	}
}
