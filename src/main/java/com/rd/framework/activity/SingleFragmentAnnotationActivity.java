/*
 * Concrete host whose single fragment comes from ReflectUtils.createFragmentByAnnotation applied
 * to this activity. The launching intent's extras are handed to that fragment as its arguments.
 */
package com.rd.framework.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rd.framework.log.Log;
import com.rd.framework.reflection.ReflectUtils;

public class SingleFragmentAnnotationActivity extends
		AbstractSingleFragmentActivity {

	private final String TAG = "SingleFragmentActivity";

	@Override
	protected Fragment createFragment(Bundle savedInstanceState) {
		return createFragmentByAnnotation(savedInstanceState);
	}

	/**
	 * 通过注解创建Fragment
	 */
	private Fragment createFragmentByAnnotation(Bundle savedInstanceState) {
		Fragment fragment = ReflectUtils.createFragmentByAnnotation(this);
		if (fragment != null) {
			fragment.setArguments(getIntent().getExtras());
		} else {
			// A null result is only logged here and is returned unchanged.
			Log.d(TAG, "Not Found Fragment Annotation.");
		}
		return fragment;
	}
}
