/*
 * Turns a list of recharge records into list rows, filling in the amount, a status caption and a
 * date and time split into two fields. Each row's view holder is kept in the row's tag so that
 * recycled rows skip creating their views again. Only the first row hides its top line; every
 * other row shows it.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RRechargeBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.viewholder.Recharge_list_item;

import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter {

    private List<RRechargeBean> list;
    private Context context;

    /**
     * 初始化类(构造器)
     */
    public RechargeRecordAdapter(Context context, List<RRechargeBean> list) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public RRechargeBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Recharge_list_item viewHolder = null;
        // A fresh row is built by having ReflectUtils inject the holder's views. The holder is
        // then stored in the tag, which is what the else branch reads back for recycled rows.
        if (convertView == null) {
            viewHolder = ReflectUtils.injectViewHolder(Recharge_list_item.class,
                    LayoutInflater.from(context), null);
            convertView = viewHolder.getRootView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Recharge_list_item) convertView.getTag();
        }
        // Rows are recycled, so both branches must set visibility; otherwise a reused first-row
        // view would keep its line hidden at another position.
        if (position == 0) {
            viewHolder.top_line.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.top_line.setVisibility(View.VISIBLE);
        }
        RRechargeBean record = getItem(position);
        viewHolder.listitem_tv_money.setText("+"+AppTools.scienceTurnNum(record.getMoney()));
        // Status "1" shows "recharge succeeded", "0" shows "awaiting review", and any other value
        // shows "recharge failed".
        if (record.getStatus().equals("1")) {
            viewHolder.recharge_status.setText("充值成功");
        } else if(record.getStatus().equals("0")){
            viewHolder.recharge_status.setText("等待审核");
        }else{
            viewHolder.recharge_status.setText("充值失败");
        }
        // addtime is "date time"
        String[] date=record.getAddtime().split(" ");
        // The part of addtime before the first space goes to the first time field and the part
        // after it goes to the second.
        viewHolder.listitem_tv_time1.setText(date[0]);
        viewHolder.listitem_tv_time2.setText(date[1]);
        return convertView;
    }
}
