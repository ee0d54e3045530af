/*
 * Shows repayment records in the shared Record_listview_item layout, reusing its fields for the
 * name, period, total amount and due date.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RMyCollectionRecordBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Record_listview_item;

import java.util.List;

/**
 * 回款记录
 */
public class MyCollectionRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RMyCollectionRecordBean> mData;
    private Context context;

    public MyCollectionRecordAdapter(Context context, List<RMyCollectionRecordBean> mData) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RMyCollectionRecordBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Record_listview_item viewHolder;
        if (convertView == null) {
            viewHolder = ReflectUtils.injectViewHolder(Record_listview_item.class, inflater, null);
            convertView = viewHolder.getRootView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Record_listview_item) convertView.getTag();
        }
        RMyCollectionRecordBean record = getItem(position);
        viewHolder.invest_name_tv.setText(record.getName());
        // Period must contain a slash. For example, "3/12" splits into "3" and "12", which fill
        // the two arguments of R.string.period. A value without a slash leaves a single element,
        // and indexing str[1] then throws.
        String str[] = record.getPeriod().split("/");
        viewHolder.invest_time_tv.setText(context.getString(R.string.period, str[0], str[1]));
        // The amount shown is capital plus interest, e.g. 1000 + 12.5 = 1012.5, which is then
        // passed to saveTwoPoint.
        double total = record.getCapital() + record.getInterest();
        viewHolder.invest_money_tv.setText(AppTools.saveTwoPoint(total));
        // Repayment_time is in seconds, scaled to milliseconds and shown as a date only; the date
        // goes into the field other adapters use for status.
        viewHolder.invest_status_tv.setText(AppTools.timestampTotime(record.getRepayment_time()*1000L, "yyyy-MM-dd"));
        return convertView;
    }
}
