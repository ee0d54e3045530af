/*
 * Binds a bank list row: the bank name text, its icon, and a bottom padding line held as a plain
 * View, with getRId naming R.layout.item_bank.
 */
package com.rd.hjs.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Item_bank extends AbstractViewHolder {
    @ViewInject(rid = R.id.bankitem_tv_name)
    public TextView bankitem_tv_name;//银行名字

    @ViewInject(rid = R.id.bankitem_iv_icon)
    public ImageView bankitem_iv_icon;//银行图标

    /**
     * Uses the same id as the moreitem_bompadline field in Item_more.
     */
    @ViewInject(rid = R.id.moreitem_bompadline)
    public View moreitem_bompadline;//底部padding 线

    @Override
    public final int getRId() {
        return R.layout.item_bank;
    }
}
