/*
 * Binds a message list row: title, content, app name and time texts, a selection CheckBox and an
 * unread-marker image, with getRId naming R.layout.item_my_msg. The fields are public and
 * unassigned here, so callers fill and toggle them directly.
 */
package com.rd.hjs.viewholder;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Item_my_msg extends AbstractViewHolder {
    @ViewInject(rid = R.id.msg_tv_title)
    public TextView msg_tv_title;//标题

    @ViewInject(rid = R.id.msg_tv_content)
    public TextView msg_tv_content;//内容

    @ViewInject(rid = R.id.msg_tv_appname)
    public TextView msg_tv_appname;//应用

    @ViewInject(rid = R.id.msg_tv_time)
    public TextView msg_tv_time;//时间

    @ViewInject(rid = R.id.msg_iv_check)
    public CheckBox msg_iv_check;//check

    @ViewInject(rid = R.id.msg_iv_red)
    public ImageView msg_iv_red;//红色没读

    @Override
    public final int getRId() {
        return R.layout.item_my_msg;
    }
}
