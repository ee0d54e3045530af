/*
 * Binds the views of layout cash_list_item to public fields by id when ReflectUtils inflates it as
 * a holder. Each field needs a view of a compatible type: a mismatch is printed and leaves the
 * field null, and a missing id is only logged.
 */
package com.rd.hjs.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Cash_list_item extends AbstractViewHolder {

    @ViewInject(rid = R.id.time_point)
    public TextView time_point;

    @ViewInject(rid = R.id.listview_bg)
    public LinearLayout listview_bg;

    @ViewInject(rid = R.id.listitem_tv_money)
    public TextView listitem_tv_money;

    @ViewInject(rid = R.id.listitem_tv_time1)
    public TextView listitem_tv_time1;

    @ViewInject(rid = R.id.listitem_tv_time2)
    public TextView listitem_tv_time2;

    @ViewInject(rid = R.id.listitem_tv_enddivide)
    public TextView listitem_tv_enddivide;

    @ViewInject(rid = R.id.cash_status)
    public TextView cash_status;
    
    /**
     * top_line is declared as a TextView, so the view with this id must be a TextView or a
     * subclass for the field to be set.
     */
    @ViewInject(rid = R.id.top_line)
    public TextView top_line;
    
    @ViewInject(rid = R.id.cash_money)
    public TextView cash_money;
    
    @ViewInject(rid = R.id.fee)
    public TextView fee;
    
    @ViewInject(rid = R.id.fee_layout)
    public LinearLayout fee_layout;
    
    @ViewInject(rid = R.id.balance)
    public TextView balance;

    @Override
    public final int getRId() {
        return R.layout.cash_list_item;
    }

}
