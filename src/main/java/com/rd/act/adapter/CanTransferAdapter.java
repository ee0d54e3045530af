/*
 * Lists holdings the user can transfer. Tapping a row's transfer button opens DoTransferAct with
 * the holding's identifiers and amounts, plus the current upper and lower discount-rate bounds.
 * Those bounds live in adapter fields set by the two-argument notifyDataSetChanged, which callers
 * use to refresh the list. The click listener reads the fields when it fires, so it sends the
 * bounds as they are at tap time.
 */
package com.rd.act.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.activity.DoTransferAct;
import com.rd.app.bean.r.RMyTransferBean;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.viewholder.Cantransfer_list_item;

import java.util.List;

public class CanTransferAdapter extends BaseAdapter {

	private Context context;
	private List<RMyTransferBean> list;
	
	/**
	 * Upper and lower discount-rate bounds. Both stay 0.0 until notifyDataSetChanged(double,
	 * double) is called.
	 */
	private double bond_apr_h,bond_apr_l;
	
	public CanTransferAdapter(Context context,List<RMyTransferBean> list){
		this.context=context;
		this.list=list;
	}
	/**
	 * 刷新数据
	 * @param bond_apr_h 折让率的上限
	 * @param bond_apr_l 折让率的下限
	 */
	public void notifyDataSetChanged(double bond_apr_h,double bond_apr_l){
		this.bond_apr_h=bond_apr_h;
		this.bond_apr_l=bond_apr_l;
		// The bounds are stored first, so rows redrawn by the base refresh already see the new
		// values.
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public RMyTransferBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cantransfer_list_item holder;
		if(convertView==null){
			holder=ReflectUtils.injectViewHolder(Cantransfer_list_item.class, LayoutInflater.from(context),null);
			convertView=holder.getRootView();
			convertView.setTag(holder);
		}else{
			holder=(Cantransfer_list_item) convertView.getTag();
		}
		// bean is final so the click listener below can capture it.
		final RMyTransferBean bean=getItem(position);
		holder.product_name.setText(bean.getBorrow_name());
		holder.apr.setText(String.valueOf(bean.getApr())+"%");
		holder.remain_days.setText(String.valueOf(bean.getHold_days())+"天");
		holder.can_tranfer_money.setText(String.valueOf(bean.getRemain_money()));
		// A new listener replaces the old one on each bind, so a recycled row opens the screen for
		// its current item and not the item it showed before.
		holder.transfer_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("bond_apr_h", bond_apr_h);
				intent.putExtra("bond_apr_l", bond_apr_l);
				intent.putExtra("remain_money", bean.getRemain_money());
				intent.putExtra("id", bean.getId());
				intent.putExtra("kfid", bean.getKfid());
				intent.putExtra("type", bean.getType());
				intent.putExtra("name", bean.getBorrow_name());
				intent.putExtra("borrow_tender_id", bean.getBorrow_tender_id());
				intent.putExtra("borrow_id", bean.getBorrow_id());
				// context must be an Activity because it is cast for ActivityUtils.push; any other
				// context throws ClassCastException on tap.
				ActivityUtils.push((Activity)context,DoTransferAct.class, intent);
			}
		});
		return convertView;
	}

}
