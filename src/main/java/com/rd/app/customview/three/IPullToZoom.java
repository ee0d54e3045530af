/*
 * Contract for a pull-to-zoom view around a root view of type T. It exposes the header, zoom and
 * root views, the mode flags and the zooming state.
 */
package com.rd.app.customview.three;

import android.content.res.TypedArray;
import android.view.View;

/**
 * 下拉放大接口类
 */
public interface IPullToZoom<T extends android.view.View> {
    void handleStyledAttributes(TypedArray a);
    public View getHeaderView();
    public View getZoomView();
    public T getPullRootView();
    boolean isPullToZoomEnabled();
    boolean isHideHeader();
    boolean isParallax();
    boolean isZooming();
}
