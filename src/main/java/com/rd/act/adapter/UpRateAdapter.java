/*
 * Shows rate-boost coupons in the red-packet row layout. The boosted rate and a percent suffix
 * take the place of the amount, the remark is the title, and the expiry time is the date. With
 * from 0, the background follows the status and the checkbox is hidden. Any other from value shows
 * the checkbox, set from the bean's choose flag, and always uses the valid rate background. Each
 * row's view holder is kept in its tag so that recycled rows reuse it.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RUpRateBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Item_uprate;

import java.util.List;

public class UpRateAdapter extends BaseAdapter{
	private Context context;
	private List<RUpRateBean> list;
	/**
	 * 0 selects browsing mode with status backgrounds; any other value selects selection mode with
	 * a checkbox.
	 */
	private int from=0;

	/**
	 * 初始化类(构造器)
	 */
	public UpRateAdapter(Context context, List<RUpRateBean> list,int from) {

		super();
		this.from = from;
		this.list = list;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}
	
	@Override
	public RUpRateBean getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_uprate viewHolder = null;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Item_uprate.class,
					LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (Item_uprate) convertView.getTag();
		}

		RUpRateBean bean = list.get(position);
		// The text is the up_apr value followed by the home_percent string resource.
		SpannableString ss = new SpannableString(bean.getUp_apr() + context.getString(R.string.home_percent));
		// The span starts at length-1, so only the last character of the text is drawn at half
		// size.
		ss.setSpan(new RelativeSizeSpan(0.5f), ss.length()-1, ss.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小
		viewHolder.redpacket_tv_amount.setText(ss);

		viewHolder.redpacket_tv_title.setText(bean.getRemark());
		// Expired_time is passed to the formatter unscaled, and the suffix "到期" is appended to the
		// result.
		viewHolder.redpacket_tv_time.setText(AppTools.timestampTotime(bean.getExpired_time(), "yyyy-MM-dd HH:mm:ss")+"到期");

		if (from==0) {
			// Statuses -1, 1 and 2 use the invalid background and 0 uses the valid rate
			// background. No other status changes the background.
			if (bean.getStatus() == -1) {
				viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg1_invalid);
			} else if (bean.getStatus() == 0) {
				viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_rate);
			} else if (bean.getStatus() == 1) {
				viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg1_invalid);
			} else if (bean.getStatus() == 2) {
				viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg1_invalid);
			}
			viewHolder.redpacket_ck_select.setVisibility(View.GONE);
		}else{
			// A non-zero choose value checks the box. The box is made visible again because
			// browsing mode hides it on recycled rows.
			viewHolder.redpacket_ck_select.setChecked(!(bean.getChoose() == 0));
			viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_rate);
			viewHolder.redpacket_ck_select.setVisibility(View.VISIBLE);

		}
		
		return convertView;
	}
}
