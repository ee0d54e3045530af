/*
 * Lists experience-money entries, each with an amount badge, a background and caption driven by
 * status, a title and a selection checkbox. The from value given at construction decides the
 * checkbox's visibility: 0 hides it and any other value shows it. In both cases its checked state
 * comes from the bean's choose flag. Holders are created once for each new row view and reused
 * through the view tag.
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

import com.rd.app.bean.r.RExperienceBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Item_experience;

import java.util.List;

public class ExperienceAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Display mode fixed at construction; getView only tests whether it is 0.
	 */
	private int from=0;
	private List<RExperienceBean> list;
	
	public ExperienceAdapter(Context context,List<RExperienceBean> list,int from){
		this.from=from;
		this.list=list;
		this.context=context;
	}
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public RExperienceBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_experience viewHolder;
		if(convertView==null){
			viewHolder = ReflectUtils.injectViewHolder(Item_experience.class, LayoutInflater.from(context),null);
			convertView=viewHolder.getRootView();
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(Item_experience) convertView.getTag();
		}
		RExperienceBean bean = list.get(position);
		// The amount is unboxed to double and cast to int, dropping any fraction, so 88.6 shows as
		// 88 before the unit text.
		SpannableString ss = new SpannableString(
				(int) (double) bean.getAmount() + context.getString(R.string.unit_yuan));
		// The span halves the size of the final character of the text, which is the last character
		// of the unit string.
		ss.setSpan(new RelativeSizeSpan(0.5f), ss.length() - 1, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.redpacket_tv_amount.setText(ss);
		// status must parse as an integer; otherwise Integer.valueOf throws NumberFormatException.
		int status = Integer.valueOf(bean.getStatus());
		// Codes outside -1 to 3 match no branch and leave the background and caption as they were
		// on a recycled row.
		if (status == -1) {// 过期白色
			viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg1_invalid);
			viewHolder.redpacket_tv_time.setText("已过期");
		} else if (status == 0) {// 未使用红色
			viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_exp);
			// expired_time goes to timestampTotime without scaling, and the expiry suffix is
			// appended to the formatted time.
			viewHolder.redpacket_tv_time.setText(AppTools.timestampTotime(
							bean.getExpired_time(), "yyyy-MM-dd HH:mm:ss") + "到期");
		} else if (status == 1) {// 已使用白色
			viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg1_invalid);
			viewHolder.redpacket_tv_time.setText("已使用");
		} else if (status == 2) {// 已失效白色
			viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg1_invalid);
			viewHolder.redpacket_tv_time.setText("已失效");
		} else if (status == 3) {// 投资使用中白色
			viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg1_invalid);
			viewHolder.redpacket_tv_time.setText("投资使用中");
		}
		viewHolder.redpacket_tv_title.setText(bean.getRule_name());
		// When from is 0 the checked state is still set even though the box is hidden, so the view
		// keeps matching the bean's choose flag.
		if (from == 0) {
			viewHolder.redpacket_ck_select.setChecked(bean.getChoose() == 0 ? false
					: true);
			viewHolder.redpacket_ck_select.setVisibility(View.GONE);
		} else {
			viewHolder.redpacket_ck_select.setVisibility(View.VISIBLE);
			viewHolder.redpacket_ck_select.setChecked(bean.getChoose() == 0 ? false
					: true);
		}
		return convertView;
	}

}
