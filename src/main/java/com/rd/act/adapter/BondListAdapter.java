/*
 * Renders bond rows in a Product_list_item holder, relabelling its fields so the time column shows
 * remaining days and the minimum column shows the discount rate. The residual amount is shown in
 * units of ten thousand. A bond whose progress is exactly 100 gets every text greyed and a
 * sold-out label. Any other bond gets the active colours, a visible progress bar and a percentage.
 * ListView recycles row views, so each branch writes colours for the views it uses; a row reused
 * from the other state does not keep stale styling.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RBondBena;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Product_list_item;

import java.util.List;

public class BondListAdapter extends BaseAdapter {

	private Context mContext;
	private List<RBondBena> list;

	public BondListAdapter(Context context, List<RBondBena> list) {
		this.list = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Product_list_item viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Product_list_item.class, LayoutInflater.from(mContext),null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Product_list_item) convertView.getTag();
		}
		// getCount uses list.size() with no null check, so the list must not be null.
		RBondBena product = list.get(position);
		
	
		// These two extra views are forced visible on every bind.
		viewHolder.other_days.setVisibility(View.VISIBLE);
		viewHolder.discount_money.setVisibility(View.VISIBLE);
		viewHolder.productitem_tv_name.setText(product.getName());
		// The labels are set from literal text here and again from string resources further down,
		// and the later calls decide what is shown.
		viewHolder.time_limit_label.setText("剩余期限");
		viewHolder.invest_min_label.setText("折让率");
		viewHolder.productitem_tv_limit
				.setText(String.valueOf(product.getRemain_days()));
			viewHolder.productitem_tv_limittype.setText(mContext.getString(R.string.app_day));
		// Concatenating with an empty string turns the numeric discount rate and apr into text.
		viewHolder.productitem_tv_minmoney.setText(""+product.getBond_apr());
		viewHolder.productitem_tv_apr.setText(""+product.getApr());
	viewHolder.time_limit_label.setText(mContext.getString(R.string.remain_days));
		viewHolder.invest_min_label.setText(mContext.getString(R.string.discount));
		// A percent unit follows the discount value.
		viewHolder.invest_min_unit.setText("%");
		viewHolder.productitem_tv_name.setText(product.getName());
		
		// account_wait is divided by 10000.0 to express it in ten-thousands before AppTools
		// formats it and the unit string is appended; 125000 becomes 12.5.
		viewHolder.productitem_tv_residual_amount.setText(AppTools
				.scienceTurnNum1(product.getAccount_wait()/10000.0)+
				mContext.getResources().getString(R.string.unit_wanyuan));
			
			// Only a progress of exactly 100 takes the sold-out branch. Any lower value, such as
			// 99.9, goes to the else branch.
			if(product.getProgress()== 100){
				viewHolder.productitem_tv_name.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
				viewHolder.productitem_tv_limit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
				viewHolder.productitem_tv_limittype.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
				viewHolder.discount_money.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
				viewHolder.other_days.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
				viewHolder.productitem_tv_apr.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
				viewHolder.apr_percent_tv.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
				
				// For a sold-out bond the bar is reset to 0 rather than shown full.
				viewHolder.productitem_progress.setProgress(0);
				viewHolder.productitem_tv_minmoney.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
				viewHolder.invest_min_unit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
                viewHolder.productitem_tv_progress.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
				// The progress text is replaced by the sold-out label instead of a percentage.
				viewHolder.productitem_tv_progress.setText("已售罄");
				viewHolder.productitem_tv_progress.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
				viewHolder.productitem_tv_residual_title.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
				viewHolder.productitem_tv_residual_amount.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			}else{
				// Hides the status view and shows the bar, so a recycled row takes on this bond's
				// state.
				viewHolder.productitem_status.setVisibility(View.GONE);
				viewHolder.productitem_progress.setVisibility(View.VISIBLE);

				viewHolder.productitem_tv_limit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
				viewHolder.productitem_tv_apr.setTextColor(mContext.getResources().getColor(R.color.app_btn_red));
				viewHolder.apr_percent_tv.setTextColor(mContext.getResources().getColor(R.color.app_btn_red));
				viewHolder.productitem_tv_name.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
				viewHolder.productitem_tv_minmoney.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
				viewHolder.productitem_tv_limittype.setTextColor(mContext.getResources().getColor(R.color.app_tv_black2));
				viewHolder.discount_money.setTextColor(mContext.getResources().getColor(R.color.app_tv_black2));
				viewHolder.other_days.setTextColor(mContext.getResources().getColor(R.color.app_tv_black2));
				// The (int) cast truncates, so a progress of 45.8 shows as 45 on the bar and as
				// "45%" in the text.
				viewHolder.productitem_progress.setProgress((int)product.getProgress());
				viewHolder.productitem_tv_progress.setText((int)product.getProgress()+"%");
				viewHolder.productitem_tv_progress.setTextColor(mContext.getResources().getColor(R.color.app_usual_blue));
				viewHolder.productitem_tv_residual_title.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
				viewHolder.productitem_tv_residual_amount.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
				viewHolder.productitem_tv_progress.setVisibility(View.VISIBLE);
			}
		return convertView;
	}
}
