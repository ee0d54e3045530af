/*
 * Base for view holders: stores the root view passed to setRootView, while subclasses supply
 * getRId and fields.
 */
package com.rd.framework.viewholder;

import android.view.View;

/**
 * ViewHolder基类：保存由getRId()加载的根视图
 */
public abstract class AbstractViewHolder implements IViewHolder {

	private View rootView;

	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public void setRootView(View view) {
		this.rootView = view;
	}
}
