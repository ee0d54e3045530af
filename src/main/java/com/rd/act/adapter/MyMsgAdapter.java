/*
 * Lists messages with a title, HTML content, time and an unread dot, and supports a delete mode in
 * which tapping a row toggles its selection. Selection lives in hasSelected, keyed by message id,
 * so it survives row recycling. getView reads the selection to set each checkbox, and the click
 * listener writes it and then calls notifyDataSetChanged.
 */
package com.rd.act.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.activity.MyMsgAct;
import com.rd.app.activity.fragment.MyMsgFrag;
import com.rd.app.bean.r.RMsgBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.hjs.viewholder.Item_my_msg;

import java.util.HashMap;
import java.util.List;

/**
 * 我的消息列表adapter
 */
public class MyMsgAdapter extends BaseAdapter {
    private List<RMsgBean> list;
    private FragmentActivity context;
    private MyMsgAct act;
    private boolean isDel = false;

    public MyMsgAdapter(FragmentActivity context, List<RMsgBean> list) {
        this.list = list;
        this.context = context;
        // The context must be a MyMsgAct, or this cast throws ClassCastException.
        this.act = (MyMsgAct) context;
    }

    private MyMsgFrag frag;
    /**
     * Maps id strings to selected messages. Two messages sharing an id occupy one entry and are
     * selected together.
     */
    private HashMap<String, RMsgBean> hasSelected = new HashMap<String, RMsgBean>();

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked for any.
        return list == null ? 0 : list.size();
    }

    @Override
    public RMsgBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Item_my_msg viewHolder;
        if (convertView == null) {
            // 通过ViewHolder的类对象获得注解信息
            // 直接传ViewHolder类的对象和将要渲染的View给ReflectUtils即可
            viewHolder = ReflectUtils.injectViewHolder(Item_my_msg.class,
                    LayoutInflater.from(context), null);
            convertView = viewHolder.getRootView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Item_my_msg) convertView.getTag();
        }
        RMsgBean rb = list.get(position);
        viewHolder.msg_tv_title.setText(rb.getTitle());
        viewHolder.msg_tv_content.setText(Html.fromHtml(rb.getContent()));
        // Addtime goes to timestampTotime unscaled, unlike the record adapters, which multiply
        // seconds by 1000.
        viewHolder.msg_tv_time.setText(AppTools.timestampTotime(rb.getAddtime(), "yyyy-MM-dd HH:mm"));
        if (rb.getStatus() == 0) {
            viewHolder.msg_iv_red.setVisibility(View.VISIBLE);
        } else {
            viewHolder.msg_iv_red.setVisibility(View.GONE);
        }
        if (isDel) {
            viewHolder.msg_iv_check.setVisibility(View.VISIBLE);
        } else {
            viewHolder.msg_iv_check.setVisibility(View.GONE);
        }
        viewHolder.msg_iv_check.setChecked(hasSelected.containsKey(String.valueOf(rb.getId())));
        // A new listener is set on each bind so that it captures this row's position; outside
        // delete mode a tap does nothing here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDel)//删除模式下
                {
                    RMsgBean msg = list.get(position);
                    if (hasSelected.containsKey(String.valueOf(msg.getId())))
                        hasSelected.remove(String.valueOf(msg.getId()));
                    else
                        hasSelected.put(String.valueOf(msg.getId()), msg);
                    // Redraws all rows so the tapped checkbox reflects the new selection.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }


    public boolean isDel() {
        return isDel;
    }


    /**
     * Only the flag changes; the caller must call notifyDataSetChanged for the checkboxes to
     * appear or hide.
     */
    public void setDel(boolean isDel) {
        this.isDel = isDel;
    }

    /**
     * Returns the live map, not a copy, so the caller's changes affect what getView shows.
     */
    public HashMap<String, RMsgBean> getSelected() {
        return hasSelected;
    }
}
