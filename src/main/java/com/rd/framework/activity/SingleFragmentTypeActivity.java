/*
 * Concrete host whose single fragment comes from ReflectUtils.createFragmentByType applied to this
 * activity, with the launching intent's extras as its arguments. Every activity result this host
 * receives is also passed to that fragment.
 */
package com.rd.framework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rd.framework.log.Log;
import com.rd.framework.reflection.ReflectUtils;

public class SingleFragmentTypeActivity<T extends Fragment> extends
		AbstractSingleFragmentActivity {

	private final String TAG = "SingleFragmentTypeActivity";

	@Override
	protected Fragment createFragment(Bundle savedInstanceState) {
		return createFragmentByType(savedInstanceState);
	}

	/**
	 * 按类型创建Fragment
	 */
	private Fragment createFragmentByType(Bundle savedInstanceState) {
		Fragment fragment = ReflectUtils.createFragmentByType(this);
		if (fragment != null) {
			fragment.setArguments(getIntent().getExtras());
		} else {
			Log.d(TAG, "Not Found Fragment Type.");
		}
		return fragment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards to whatever fragment sits in the container now, so a fragment that started
		// another activity through this host receives the result.
		Fragment fragment = getFragment();
		fragment.onActivityResult(requestCode, resultCode, data);
	}

}
