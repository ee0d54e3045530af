package com.rd.app.customview.three.autoload.listener;

import com.rd.app.customview.three.autoload.ZSwipeItem;

/**
 * 滑动监听类
 */
public interface SwipeListener {

    /**
     * View has totally opened.
     *
     * @param layout
     */
    public void onOpen(ZSwipeItem layout);

    /**
     * View has totally closed.
     * onClose() will be called after onHandRelease() if is release by hand.
     *
     * @param layout
     */
    public void onClose(ZSwipeItem layout);

    /**
     * the dragging view offset changes when view is opening/closing/moving.
     *
     * @param layout
     * @param leftOffset opening or closing by drag horizontal
     * @param topOffset  opening or closing by drag vertical
     */
    public void onUpdate(ZSwipeItem layout, int leftOffset, int topOffset);

    /**
     * when user's hand released.
     * onClose()/onOpen() follows.
     *
     * @param layout
     * @param xvel    velocity of x
     * @param yvel    velocity of y
     */
    public void onHandRelease(ZSwipeItem layout, float xvel, float yvel);

    /**
     * View starts to open.
     *
     * @param layout
     */
    public void onStartOpen(ZSwipeItem layout);

    /**
     * View starts to close.
     *
     * @param layout
     */
    public void onStartClose(ZSwipeItem layout);
}
