/*
 * Class-level annotation, kept at run time, whose required type element names a Fragment subclass.
 */
package com.rd.framework.annotation;

import android.support.v4.app.Fragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentInject {

	public Class<? extends Fragment> type();
	
}
