/*
 * Adapts a list of VItemBean rows for the more, help and password screens. Each row gets an
 * Item_more holder injected through reflection the first time it is built. The holder is cached in
 * the row's tag and refilled with setData on every call.
 */
package com.rd.act.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.VItemBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.viewholder.Item_more;

import java.util.List;

/**
 * 更多、帮助、密码管理的列表
 */
public class MoreAdapter extends BaseAdapter {

	private List<VItemBean> list;

	public MoreAdapter(List<VItemBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows nothing instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public VItemBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_more viewHolder;
		// Only a fresh row inflates and tags a holder; a recycled convertView already carries its
		// holder from an earlier call.
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Item_more.class,
					LayoutInflater.from(parent.getContext()), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Item_more) convertView.getTag();
		}
		viewHolder.setData(getItem(position));
		return convertView;
	}
}
