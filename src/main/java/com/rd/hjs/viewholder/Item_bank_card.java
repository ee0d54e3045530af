/*
 * Binds a bank card entry: a top LinearLayout, the bank logo, the bank_name, bank_fast and bank_no
 * texts, each by its ViewInject id, with getRId returning R.layout.item_bank_card.
 */
package com.rd.hjs.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 银行卡
 */
public class Item_bank_card extends AbstractViewHolder {

    //顶部
    @ViewInject(rid = R.id.bank_top)
    public LinearLayout bank_top;
    //银行logo
    @ViewInject(rid = R.id.bank_iv_logo)
    public ImageView bank_iv_logo;

    //银行名称
    @ViewInject(rid = R.id.bank_name)
    public TextView bank_name;

    //放到快
    @ViewInject(rid = R.id.bank_fast)
    public TextView bank_fast;

    @ViewInject(rid = R.id.bank_no)
    public TextView bank_no;

    /**
     * Final, so the layout id cannot be overridden.
     */
    @Override
    public final int getRId() {
        return R.layout.item_bank_card;
    }
}
