/*
 * Shows red-packet coupons in one of two modes, chosen by the from value given to the constructor.
 * With from 0, each row gets a background and caption that depend on its status, and cash packets
 * (type 1) open a confirm dialog. Confirming sends an exchange request and then tells the hosting
 * activity's fragment to reload. Any other from value shows a selection checkbox that mirrors the
 * bean's choose flag. In both modes the amount appears as a whole number after a half-size
 * currency sign, and view holders are reused through the view tags.
 */
package com.rd.act.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.activity.MyDiscountAct;
import com.rd.app.activity.RedPacketCanUseAct;
import com.rd.app.activity.fragment.MyDiscountFrag;
import com.rd.app.activity.fragment.RedPacketUseFrag;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.bean.s.SDiscount;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Item_redpacket;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedpacketAdapter extends BaseAdapter{
	private Context context;
	private List<RRedpacketBean> list;
	/**
	 * 0 selects browsing mode with status captions; any other value selects selection mode with a
	 * checkbox.
	 */
	private int from=0;
	/**
	 * Holds the most recently built dialog so the confirm listener can dismiss it; every click on
	 * a cash packet replaces it.
	 */
	private Dialog dia;
	private GetDialog dialog = new GetDialog();

	/**
	 * 初始化类(构造器)
	 */
	public RedpacketAdapter(Context context, List<RRedpacketBean> list,int from) {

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
	public RRedpacketBean getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_redpacket viewHolder = null;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Item_redpacket.class,
					LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (Item_redpacket) convertView.getTag();
		}

		final RRedpacketBean bean = list.get(position);
		// The amount is cast to int, which drops any fraction: 12.9 is shown as "¥12".
		SpannableString ss = new SpannableString("¥"+((int)bean.getAmount().doubleValue()));

		// The span covers only index 0 to 1, which is the currency sign, and draws it at half
		// size.
		ss.setSpan(new RelativeSizeSpan(0.5f), 0, 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小
		viewHolder.redpacket_tv_amount.setText(ss);

		if (from==0) {
			// Status 0 shows the expiry time on the valid background. Status -1 reads
			// "invalidated", 1 "used", 2 "expired" and 4 "in use for an investment". Any other
			// value also reads "invalidated". Every status except 0 uses the invalid background.
			if (bean.getStatus()==-1) {
				viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg_invalid);
				viewHolder.redpacket_tv_time.setText("已失效");
			}else if (bean.getStatus()==0) {
				viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg);
				viewHolder.redpacket_tv_time.setText(AppTools.timestampTotime(bean.getExpiredTime(), "yyyy-MM-dd HH:mm:ss")+context.getString(R.string.expiration_end));
			}else if (bean.getStatus()==1) {
				viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg_invalid);
				viewHolder.redpacket_tv_time.setText("已使用");
			}else if (bean.getStatus()==2) {
				viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg_invalid);
				viewHolder.redpacket_tv_time.setText("已过期");
			}else if(bean.getStatus()==4){
				viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg_invalid);
				viewHolder.redpacket_tv_time.setText("投资使用中");
			}else {
				viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg_invalid);
				viewHolder.redpacket_tv_time.setText("已失效");
			}
			viewHolder.redpacket_tv_title.setText(bean.getName());
			// The checkbox is hidden here because a recycled row may come from selection mode.
			viewHolder.redpacket_ck_select.setVisibility(View.GONE);
			// Only cash packets get a click handler. The else branch clears the listener so that a
			// row recycled from a cash packet does not keep it.
			if (bean.getType()==1) {
				viewHolder.redpacket_all.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dia=dialog.getHintDialog(context, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dia.dismiss();
									SDiscount record = new SDiscount();
									record.setId(bean.getId());
									// The context is cast to Activity for the request, so this
									// adapter must be built with an Activity.
									NetUtils.send("invest/redEnvelopeExchange.html", record, new EasyRequset((Activity)context){
										@Override
										protected void onData(JSONObject data) throws JSONException {
											// After a successful exchange, a MyDiscountAct host
											// refreshes its MyDiscountFrag. Any other host is cast
											// to RedPacketCanUseAct and refreshes its
											// RedPacketUseFrag, so the adapter has to live in one
											// of these two activities.
											if (context instanceof MyDiscountAct) {
												((MyDiscountFrag) ((MyDiscountAct)context).getFragment()).refreshData();
											} else {
												((RedPacketUseFrag) ((RedPacketCanUseAct)context).getFragment()).refreshData();
											}
											AppTools.toast("兑换成功！");
										}
									});
								}
						},"该红包为现金红包，是否兑换？",true);

						dia.show();
					}
				});
			}else{
				viewHolder.redpacket_all.setOnClickListener(null);
			}
		}else{
			// A non-zero choose value means the packet is selected. The checkbox is shown again
			// because browsing mode hides it on recycled rows.
			viewHolder.redpacket_ck_select.setChecked(!(bean.getChoose() == 0));
			viewHolder.redpacket_tv_amount.setBackgroundResource(R.drawable.redpacket_bg);
			viewHolder.redpacket_ck_select.setVisibility(View.VISIBLE);
			viewHolder.redpacket_tv_title.setText(bean.getName());
			viewHolder.redpacket_tv_time.setText(AppTools.timestampTotime(bean.getExpiredTime(), "yyyy-MM-dd HH:mm:ss")+context.getString(R.string.expiration_end));
		}
		
		return convertView;
	}
}
