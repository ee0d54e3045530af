/*
 * An ImageView that clears itself to white and, while isDraw is set, draws a fixed 80-pixel circle
 * at the top centre. Below it sits a filled circle of radius r whose top is at height, joined to
 * the top circle by a filled four-sided shape, with a bitmap drawn over the top circle. setDraw
 * moves the lower circle down and shrinks it, and redraw requests go through a Handler. setReset
 * puts the radius, position and threshold back to their start values.
 */
package com.rd.app.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rd.hjs.R;

@SuppressLint("HandlerLeak")
public class SlimeView extends ImageView
{

	/**
	 * Radius of the lower circle; it starts at 30 and setDraw lowers it by 2 each time it shrinks
	 * the shape.
	 */
	private int r = 30;
	
	private int height =0;
	
	/**
	 * Threshold for the next shrink: a shrink happens once height exceeds twice this value.
	 */
	private int x=5;
	
	private boolean isDraw = true;
	
	/**
	 * Fill color for the circles and the joining shape, not the view background.
	 */
	private int backgroundColor = Color.BLACK;
	
	private Bitmap Image = null;
	

	/**
	 * A no-argument Handler serves the looper of the thread that built the view, so invalidate
	 * runs there even when setDraw is called from elsewhere.
	 */
	private Handler handler = new Handler() { 
        @Override 
        public void handleMessage (Message msg) {//此方法在ui线程运行 
        	super.handleMessage(msg);
            switch(msg.what) { 
	            case 1000:
	            {
	            	invalidate();
	            	isDraw= true;
	            }
            } 
        } 
	};
	
	private Paint mPaint;
	
	/**
	 * Both constructors build the gray four-pixel outline paint and load the default bitmap.
	 */
	public SlimeView(Context context)
	{
		super(context);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.GRAY);
		mPaint.setStrokeWidth(4);
		setImage(null);
	}

	public SlimeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setFocusable(true); 
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.GRAY);
		mPaint.setStrokeWidth(4);
		setImage(null);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawColor(Color.WHITE);
		if(isDraw){
			// Half the canvas width, used as the centre x for every shape.
			int Width = canvas.getWidth()/2;
			Paint areaPaint = new Paint();
			areaPaint.setAntiAlias(true);
			areaPaint.setColor(backgroundColor);
			areaPaint.setStyle(Paint.Style.FILL);

			RectF oval = new RectF(Width-40, 0, Width+40, 80);
			// A box of side 2r whose top edge sits at height, which is where the lower circle is
			// drawn.
			RectF area = new RectF(Width-r, height, Width+r, height+r*2);
			
			// Runs between the horizontal diameters of the two circles, y 40 above and height+r
			// below, so the gap between them is filled.
			Path path = new Path();
			path.moveTo(Width -40, 40);
			path.lineTo(Width+40, 40);

			path.lineTo(Width +r, height + r);
			path.lineTo(Width -r, height + r);
			path.lineTo(Width-40, 40);


			Path path1 = new Path();
			path1.moveTo(Width-40, 40);
			path1.quadTo(Width-r, 100, Width-r, height+r);
			
			Path path2 = new Path();
			path2.moveTo(Width+40, 40);
			path2.quadTo(Width+r, 100, Width+r, height+r);
		

			Paint tempPaint = new Paint(); 
			tempPaint.setAntiAlias(true); 
			tempPaint.setStyle(Paint.Style.STROKE); 
			tempPaint.setColor(Color.WHITE);
			tempPaint.setStrokeWidth(2);
			
			canvas.drawOval(oval, mPaint);
			canvas.drawOval(oval, areaPaint);
			canvas.drawOval(area, areaPaint);
			canvas.drawPath(path, areaPaint);
			// Drawn at (centre-20, 20), inside the top circle's 80-pixel box, with the default or
			// setImage bitmap.
			canvas.drawBitmap(Image, Width-20, 20, mPaint);
			
			if(height > 35)
			{
				tempPaint.setStyle(Paint.Style.FILL);
			}
		}
	}
	
	/**
	 * 记录Y轴位置
	 * @param y	Y轴位置
	 */
	public void setDraw(int y)
	{
		// Example: start x=5, r=30; y=11 exceeds 10, so r=28 and x=11; y=20 does not exceed 22;
		// y=23 does, so r=26 and x=23.
		height = y;
		if(height > x*2)
		{
			r-=2;
			x= height;
		}
		// Below 150 each call asks for a redraw; exactly 150 clears isDraw before asking; above
		// 150 nothing is sent.
		if(height<150) 
		{
			handler.sendEmptyMessage(1000);
		}
		else if(height == 150){
			isDraw = false;
			handler.sendEmptyMessage(1000);
		}
	}
	
	/**
	 * 设置背景颜色
	 * @param color	颜色
	 */
	@Override
	public void setBackgroundColor( int color )
	{
		// Does not call super, so only the shape fill changes and the canvas is still cleared to
		// white.
		backgroundColor = color;
	}
	
	/**
	 * 设置图像
	 * @param bm	图像类
	 */
	public void setImage(Drawable bm)
	{
		BitmapDrawable bd = null;
		// Null selects the bundled default; any other drawable must be a BitmapDrawable, or the
		// cast throws ClassCastException.
		if(bm == null)
		{
			bd = (BitmapDrawable)(getResources().getDrawable( R.drawable.sr_refresh));
		}
		else
		{
			bd = (BitmapDrawable)(bm);
		}
		Image = bd.getBitmap();
	}
	
	/**
	 * 进行重置
	 */
	public void setReset()
	{
		// Acts only while isDraw is true; calls during any other state change nothing.
		if(isDraw)
		{
			r=30;
			height =0;
			x = 5;
			isDraw = false;
			handler.sendEmptyMessage(1000);
		}
	}
}
