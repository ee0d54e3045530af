/*
 * Binds the views of layout back_money_record to public fields by id when ReflectUtils inflates it
 * as a holder. v_top and v_center are typed as plain View, so any view with those ids fits.
 */
package com.rd.hjs.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Back_money_record extends AbstractViewHolder {
	@ViewInject(rid = R.id.iv_return)
	public ImageView iv_return;
	@ViewInject(rid = R.id.back_time_tv)
	public TextView back_time_tv;
	@ViewInject(rid = R.id.back_money_tv)
	public TextView back_money_tv;
	@ViewInject(rid = R.id.back_per_tv)
	public TextView back_per_tv;
    @ViewInject(rid = R.id.v_top)
    public View v_top;
    @ViewInject(rid = R.id.v_center)
    public View v_center;
	@Override
	public final int getRId() {
		return R.layout.back_money_record;
	}
}
