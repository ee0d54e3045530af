/*
 * Shows the user's bank cards, each row holding a logo loaded through ImageLoader, the bank name
 * and a masked card number. A null list counts as empty in getCount. Holders come from
 * ReflectUtils for new rows and are reused through the view tag.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.BankCardBean;
import com.rd.app.utils.ImageLoader;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Item_bank_card;

import java.util.List;

public class BankCardAdapter extends BaseAdapter{
	private LayoutInflater m_inflater;
	private List<BankCardBean> list;
	private Context context;
	
	public BankCardAdapter(Context context,List<BankCardBean> list){
		this.context=context;
		this.list=list;
		m_inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return list==null?0:list.size();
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
		Item_bank_card holder;
		if(convertView==null){
			holder=ReflectUtils.injectViewHolder(Item_bank_card.class, LayoutInflater.from(context),null);
			convertView=holder.getRootView();
			convertView.setTag(holder);
		}else{
			holder=(Item_bank_card) convertView.getTag();
		}
		String bankName=list.get(position).getBankname();
		// stub_id is set to banner_default before DisplayImage is called, so that call runs with
		// this value.
		ImageLoader load=ImageLoader.getInstances(context);
		load.stub_id=R.drawable.banner_default;
		load.DisplayImage(list.get(position).getPic_path(), holder.bank_iv_logo);
		holder.bank_name.setText(bankName);
		String bankNo=list.get(position).getBank_no();
		// Only the last four characters of bank_no follow the fixed mask. For "1234567890123456",
		// which has length 16, the start index is 12, giving "3456". A number of four characters
		// or fewer is shown whole. bank_no must not be null.
		holder.bank_no.setText("**** **** **** **** "+bankNo.substring(bankNo.length()>4?bankNo.length()-4:0, bankNo.length()));
		return convertView;
	}
	private void req_openFastPayment() {
		
	}

}
