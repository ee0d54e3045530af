/*
 * Holds no view fields and only supplies frag_security_guarantee through getRId, so no widget of
 * that layout is referenced here.
 */
package com.rd.hjs.viewholder;

import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 安全保障
 * 
 */
public class Frag_security_guarantee extends AbstractViewHolder {

	@Override
	public final int getRId() {
		return R.layout.frag_security_guarantee;
	}
}
