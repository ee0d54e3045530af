/*
 * Binds the views of layout act_lockchange to public fields by id when a ReflectUtils holder
 * method inflates it. Each field is set only if its id is found and the view fits the field type;
 * otherwise it stays null, and a missing id is logged. getRId is final, so subclasses keep this
 * layout.
 */
package com.rd.hjs.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.lock.LockPatternView;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Act_lockchange  extends AbstractViewHolder {
    @ViewInject(rid = R.id.action_bar)
    public RelativeLayout action_bar;

    @ViewInject(rid = R.id.actionbar_btn_left)
    public ImageView actionbar_btn_left;

    @ViewInject(rid = R.id.actionbar_iv_right)
    public ImageView actionbar_iv_right;

    @ViewInject(rid = R.id.actionbar_tv_name)
    public TextView actionbar_tv_name;

    @ViewInject(rid = R.id.lock_change_hint)
    public TextView lock_change_hint;

    @ViewInject(rid = R.id.lock_change_pattern)
    public LockPatternView lock_change_pattern;

    @ViewInject(rid = R.id.lock_forget_hint)
    public TextView lock_forget_hint;

    @Override
    public final int getRId() {
        return R.layout.act_lockchange;
    }
}
