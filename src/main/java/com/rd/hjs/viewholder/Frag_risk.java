/*
 * Has no injected fields and only reports frag_risk as its layout through getRId.
 */
package com.rd.hjs.viewholder;

import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 风险提醒
 * 
 */
public class Frag_risk extends AbstractViewHolder {

	@Override
	public final int getRId() {
		return R.layout.frag_risk;
	}

}
