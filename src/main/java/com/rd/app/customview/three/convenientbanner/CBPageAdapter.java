/*
 * Builds pager pages through Holders: each instantiateItem asks the creator for a new Holder,
 * creates its view, fills it with that position's data and adds it to the container. The view
 * itself is returned as the page key, so destroyItem removes it directly and isViewFromObject
 * compares by identity. A null data list gives zero pages.
 */
package com.rd.app.customview.three.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 轮播图的页面适配器，每页由Holder创建和填充
 */
public class CBPageAdapter<T> extends PagerAdapter {
	private final CBViewHolderCreator<? extends Holder<T>> holderCreator;
	private final List<T> datas;

	public CBPageAdapter(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
		this.holderCreator = holderCreator;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Context context = container.getContext();
		// A fresh holder per page, since a holder can keep a reference to its own view between
		// createView and UpdateUI.
		Holder<T> holder = holderCreator.createHolder();
		View view = holder.createView(context);
		holder.UpdateUI(context, position, datas.get(position));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * 页面视图的创建和数据填充
	 */
	public interface Holder<T> {
		View createView(Context context);

		void UpdateUI(Context context, int position, T data);
	}
}
