/*
 * Holder contract: the layout resource id to inflate, and the root view inflated from it, which
 * ReflectUtils stores through setRootView.
 */
package com.rd.framework.viewholder;

import android.view.View;

public interface IViewHolder {

    public abstract View getRootView();

    public abstract void setRootView(View view);

    /**
     * 获取资源R id
     *
     * @return
     */
    public abstract int getRId();
}
