/*
 * Binds an uprate row with a container, title, amount and time texts and a selection CheckBox,
 * with getRId naming R.layout.item_uprate.
 */
package com.rd.hjs.viewholder;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Item_uprate extends AbstractViewHolder{

    /**
     * Only this container id, uprate_all, differs from Item_redpacket; the four redpacket_ ids
     * below are the same ids used there.
     */
    @ViewInject(rid =R.id.uprate_all)
    public LinearLayout uprate_all;

    @ViewInject(rid = R.id.redpacket_tv_title)
    public TextView redpacket_tv_title;

    @ViewInject(rid = R.id.redpacket_tv_amount)
    public TextView redpacket_tv_amount;//金额

    @ViewInject(rid =R.id.redpacket_tv_time)
    public TextView redpacket_tv_time;//时间

    @ViewInject(rid =R.id.redpacket_ck_select)
    public CheckBox redpacket_ck_select;
    @Override
    public final int getRId() {
        return R.layout.item_uprate;
    }
}
