/*
 * Holds the LinearLayout with id image_container from layout borrow_info, filled by ReflectUtils
 * when it inflates this holder.
 */
package com.rd.hjs.viewholder;

import android.widget.LinearLayout;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Borrow_info extends AbstractViewHolder {
    @ViewInject(rid = R.id.image_container)
    public LinearLayout image_container;

    @Override
    public final int getRId() {
        return R.layout.borrow_info;
    }
}
