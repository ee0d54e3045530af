/*
 * Lists transfers that are in progress. Each row shows the borrow name, the bond rate with a
 * percent sign, the add date, the transferable money and a progress bar. Each row also has a
 * button that opens the transfer detail screen with that row's bean as the "param" extra. View
 * holders are reused through the view tags, and the context must be an Activity because the button
 * handler casts it.
 */
package com.rd.act.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.activity.TransferDetailTabAct;
import com.rd.app.activity.fragment.TransferingTabContent;
import com.rd.app.bean.s.RTransferingBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.viewholder.Transfering_list_item;

import java.util.List;

public class TransferingAdapter extends BaseAdapter {

    private List<RTransferingBean> list;
    private Context context;
    private TransferingTabContent fragment;

    /**
     * 初始化类(构造器)
     */
    public TransferingAdapter(Context context, List<RTransferingBean> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public RTransferingBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Transfering_list_item viewHolder = null;
        if (convertView == null) {
            viewHolder = ReflectUtils.injectViewHolder(Transfering_list_item.class,
                    LayoutInflater.from(context), null);
            convertView = viewHolder.getRootView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Transfering_list_item) convertView.getTag();
        }

        // Declared final so the click listener below can capture the bean for this position.
        final RTransferingBean bean = getItem(position);
        viewHolder.product_name.setText(bean.getBorrow_name());
        viewHolder.apr.setText(bean.getBond_apr() + "%");
        // The add time is in seconds and is scaled to milliseconds in long arithmetic. The
        // resulting date is shown in the remain_days field.
        String date = AppTools.timestampTotime(bean.getAddtime() * 1000L, "yyyy-MM-dd");
        viewHolder.remain_days.setText(date);
        viewHolder.can_tranfer_money.setText("" + bean.getBond_money());
        // Progress is truncated toward zero by the int cast, so 37.8 shows as 37.
        viewHolder.invest_progress.setProgress((int)bean.getProgress());
        // A new listener is set on every bind, so a recycled row opens the detail for the bean it
        // shows now and not the one it first showed.
        viewHolder.stop_transfer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent _intent=new Intent();
                // putExtra accepts the bean only as a Serializable or Parcelable, so the bean's
                // type must stay one of those.
                _intent.putExtra("param", bean);
                ActivityUtils.push((Activity)context,TransferDetailTabAct.class,_intent);
            }
        });

        return convertView;
    }
}
