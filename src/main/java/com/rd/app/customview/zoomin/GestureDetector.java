/*
 * Touch detector contract: takes MotionEvents, reports scaling or dragging and forwards gestures
 * to a listener.
 */
package com.rd.app.customview.zoomin;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);

    boolean onTouchEvent(MotionEvent event);

}
