/*
 * Deprecated class annotation kept at run time; the compiler requires its type element to be a
 * class assignable to IViewHolder.
 */
package com.rd.framework.annotation;

import com.rd.framework.viewholder.IViewHolder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewHolderInject {

	public Class<? extends IViewHolder> type();
	
}
