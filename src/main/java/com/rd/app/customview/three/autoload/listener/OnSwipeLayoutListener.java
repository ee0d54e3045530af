/*
 * Callback that receives a ZSwipeItem each time it is laid out.
 */
package com.rd.app.customview.three.autoload.listener;

import com.rd.app.customview.three.autoload.ZSwipeItem;

/**
 * 监听view是否改变
 */
public interface OnSwipeLayoutListener {
    public void onLayout(ZSwipeItem mSwipeLayout);
}
