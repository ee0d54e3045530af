/*
 * Holds typed references to the frag_choose_city layout. This is three WheelView pickers for
 * province, city and district, with confirm and cancel Buttons and their containers. There is no
 * shared action bar here. The fields are unassigned in this class.
 */
package com.rd.hjs.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rd.app.customview.wheelView.WheelView;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Frag_choose_city extends AbstractViewHolder{
	@Override
	public final int getRId() {
		return R.layout.frag_choose_city;
	}
	
	@ViewInject(rid = R.id.id_line)
	public View id_line;
	/**
	 * The three wheels are independent fields, so keeping the city and district wheels in step
	 * with the selected province is up to the caller.
	 */
	@ViewInject(rid = R.id.id_province)
	public WheelView id_province;
	@ViewInject(rid = R.id.id_city)
	public WheelView id_city;
	@ViewInject(rid = R.id.id_district)
	public WheelView id_district;
	@ViewInject(rid = R.id.id_select)
	public LinearLayout id_select;
	@ViewInject(rid = R.id.id_confirm)
	public Button id_confirm;
	@ViewInject(rid = R.id.id_cancel)
	public Button id_cancel;
	@ViewInject(rid = R.id.rl_choose_city)
	public RelativeLayout rl_choose_city;
	
	
}
