/*
 * Base class for fragments that handle the back key themselves: once its activity is created, the
 * fragment registers itself with the host through setSelectedFragment.
 */
package com.rd.app.activity.Interface;

import android.os.Bundle;

import com.rd.app.activity.fragment.BasicFragment;
import com.rd.framework.viewholder.IViewHolder;

/**
 * 需要自己处理返回键的Fragment：显示时告诉所在的Activity
 */
public abstract class BackHandledFragment<T extends IViewHolder> extends BasicFragment<T> {

	/**
	 * A host Activity that does not implement BackHandledInterface makes the cast below throw
	 * ClassCastException.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((BackHandledInterface) getActivity()).setSelectedFragment(this);
	}

	/**
	 * @return true 交给Activity继续处理返回键
	 */
	public abstract boolean onBackPressed();
}
