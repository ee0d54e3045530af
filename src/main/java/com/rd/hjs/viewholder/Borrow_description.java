/*
 * Holds the WebView with id content_web from layout borrow_description, set by ReflectUtils when
 * it inflates this holder.
 */
package com.rd.hjs.viewholder;

import android.webkit.WebView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

public class Borrow_description extends AbstractViewHolder{
	  @ViewInject(rid = R.id.content_web)
      public WebView content_web;
	  
	@Override
	public int getRId() {
		return R.layout.borrow_description;
	}
}
