/*
 * Binds a notice row's time and title texts and fills them from an RNewsBean.
 */
package com.rd.hjs.viewholder;

import android.widget.TextView;

import com.rd.app.bean.r.RNewsBean;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 公告的
 */
public class Item_notice extends AbstractViewHolder {

    // 时间
    @ViewInject(rid = R.id.notice_tv_time)
    public TextView notice_tv_time;

    // 标题
    @ViewInject(rid = R.id.notice_tv_title)
    public TextView notice_tv_title;

    @Override
    public int getRId() {
        return R.layout.item_notice;
    }

    /**
     * bean must be non-null; its title goes to notice_tv_title and getAddtime's value is passed to
     * setText as returned.
     */
    public void setData(RNewsBean bean) {


        notice_tv_title.setText(bean.getTitle());


        notice_tv_time.setText(bean.getAddtime());



    }
}
