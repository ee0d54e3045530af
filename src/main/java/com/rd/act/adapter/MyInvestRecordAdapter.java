/*
 * Lists the user's investments in Record_listview_item rows. The status given at construction
 * decides which interest figure goes in the status field.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RMyInvestRecordBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Record_listview_item;

import java.util.List;

/*    投资记录*/
public class MyInvestRecordAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<RMyInvestRecordBean> mData;
    private Context context;
    /**
     * Set once by the caller; getView acts only on the values 0 and 8.
     */
    private int status;

    public MyInvestRecordAdapter(Context context, List<RMyInvestRecordBean> mData, int status) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = mData;
        this.status = status;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RMyInvestRecordBean getItem(int position) {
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
        RMyInvestRecordBean rirb = getItem(position);
        viewHolder.invest_name_tv.setText(rirb.getName());
        // A start date of 0 shows the log_invest_status string instead of a date. Otherwise the
        // seconds value is multiplied by 1000 and formatted as yyyy-MM-dd.
        if (rirb.getStart_date() == 0L) {
            viewHolder.invest_time_tv.setText(context.getString(R.string.log_invest_status));
        } else {
            String time = AppTools.timestampTotime(rirb.getStart_date() * 1000L, "yyyy-MM-dd");
            viewHolder.invest_time_tv.setText(time);
        }
        viewHolder.invest_money_tv.setText(AppTools.scienceTurnNum(rirb.getMoney()));
        // The orange color is applied on every bind, so all rows, recycled or new, share it.
        viewHolder.invest_status_tv.setTextColor(context.getResources().getColor(R.color.app_tv_organge));
        // Status 0 shows wait_interest and status 8 shows repayment_yes_interest. Any other status
        // sets no text, so the field keeps whatever the view held before.
        if (status == 0) {
            viewHolder.invest_status_tv.setText(AppTools.scienceTurnNum(rirb.getWait_interest()));
        } else if (status == 8) {
            viewHolder.invest_status_tv.setText(AppTools.scienceTurnNum(rirb.getRepayment_yes_interest()));
        }
        return convertView;
    }
}
