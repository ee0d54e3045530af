/*
 * Lists the banks that can be bound, showing each bank's name with an icon chosen by matching the
 * name against keywords. getView reuses recycled rows through the holder stored in the view tag,
 * and hides the bottom divider on the last row. getIcon walks BANK_KEYS and returns the BANK_ICONS
 * entry at the same index.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.BankBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Item_bank;

import java.util.List;

/**
 * 支持绑定的银行
 */
public class BankAdapter extends BaseAdapter {
	// 银行名称中的关键字和对应的图标
	private static final String[] BANK_KEYS = { "工商", "建设", "农业", "中国银行", "光大", "中信", "兴业", "民生", "平安",
			"邮", "浦", "上海银行", "渤海" };
	/**
	 * BANK_ICONS[i] is the icon for BANK_KEYS[i], so both arrays must keep the same length and
	 * order; adding a bank means adding to both arrays at the same index.
	 */
	private static final int[] BANK_ICONS = { R.drawable.icbc, R.drawable.ccb, R.drawable.aboc, R.drawable.boc,
			R.drawable.ceb, R.drawable.china_citic_bank, R.drawable.cib, R.drawable.msyh, R.drawable.ping_an_bank,
			R.drawable.postal_savings_bank, R.drawable.spd_bank, R.drawable.bank_of_shanghai, R.drawable.bank_bhy };

	private List<BankBean> list;
	private Context context;

	public BankAdapter(Context context, List<BankBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public BankBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_bank holder;
		if (convertView == null) {
			holder = ReflectUtils.injectViewHolder(Item_bank.class, LayoutInflater.from(context), null);
			convertView = holder.getRootView();
			// The holder is kept in the tag so that the else branch can fetch it again when the
			// list recycles this row.
			convertView.setTag(holder);
		} else {
			holder = (Item_bank) convertView.getTag();
		}
		String name = getItem(position).getName();
		holder.bankitem_tv_name.setText(name);
		holder.bankitem_iv_icon.setImageResource(getIcon(name));
		// 最后一项不显示底部线
		holder.moreitem_bompadline.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
		return convertView;
	}

	// 按银行名称取图标，没有对应图标时用默认的银行卡图标
	private int getIcon(String name) {
		if (name != null) {
			// Keys are tried in array order and the first one contained in the name wins. For
			// example, "中国银行" fails the first three keys and matches "中国银行" at index 3. A null
			// name, or a name with no match, falls through to the generic card icon.
			for (int i = 0; i < BANK_KEYS.length; i++) {
				if (name.contains(BANK_KEYS[i])) {
					return BANK_ICONS[i];
				}
			}
		}
		return R.drawable.bankcard_img;
	}
}
