/*
 * Adapts a list of RNewsBean notices. An Item_notice holder is created through reflection once per
 * row and cached in the view tag, so recycled rows only need setData.
 */
package com.rd.act.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RNewsBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.viewholder.Item_notice;

import java.util.List;

/**
 * 公告列表
 */
public class NewsAdapter extends BaseAdapter {

	private List<RNewsBean> list;

	public NewsAdapter(List<RNewsBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows rather than an exception.
		return list == null ? 0 : list.size();
	}

	@Override
	public RNewsBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_notice viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Item_notice.class,
					LayoutInflater.from(parent.getContext()), null);
			convertView = viewHolder.getRootView();
			// Tagging the new row lets later recycling reach the same holder through the else
			// branch instead of inflating again.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Item_notice) convertView.getTag();
		}
		viewHolder.setData(getItem(position));
		return convertView;
	}
}
