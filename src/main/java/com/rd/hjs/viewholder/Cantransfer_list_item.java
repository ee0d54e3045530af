/*
 * Binds five TextViews of layout cantransfer_list_item to public fields by id when ReflectUtils
 * inflates it as a holder. A field stays null if its id is missing or its view is not a TextView.
 */
package com.rd.hjs.viewholder;

import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Cantransfer_list_item extends AbstractViewHolder {
    @ViewInject(rid = R.id.transfer_tv)
    public TextView transfer_tv;
    @ViewInject(rid = R.id.product_name)
    public TextView product_name;
    @ViewInject(rid = R.id.remain_days)
    public TextView remain_days;
    @ViewInject(rid = R.id.can_tranfer_money)
    public TextView can_tranfer_money;
    @ViewInject(rid = R.id.apr)
    public TextView apr;

    @Override
    public final int getRId() {
        return R.layout.cantransfer_list_item;
    }
}
