/*
 * Hosts one fragment per activity. onCreate sets the layout from getLayoutResId, then
 * attachSingleFragment calls the subclass's createFragment and adds the result to the container
 * from getFragmentContainerId, but only when that container is empty. getFragment reads back the
 * same container, so any override of the two id getters must keep that container inside the
 * layout.
 */
package com.rd.framework.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.rd.hjs.R;

public abstract class AbstractSingleFragmentActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());
		attachSingleFragment(savedInstanceState);
	}

	protected void attachSingleFragment(Bundle savedInstanceState) {
		FragmentManager fManager = getSupportFragmentManager();

		// On recreation the fragment manager restores the earlier fragment here, so a second copy
		// is never created.
		Fragment fragment = fManager.findFragmentById(getFragmentContainerId());
		if (fragment == null) {
			fragment = createFragment(savedInstanceState);
			FragmentTransaction fTransaction = fManager.beginTransaction();
			fTransaction.add(getFragmentContainerId(), fragment);
			fTransaction.commit();
		}
	}

	protected abstract Fragment createFragment(Bundle savedInstanceState);

	public Fragment getFragment() {
		FragmentManager fManager = getSupportFragmentManager();
		return fManager.findFragmentById(getFragmentContainerId());
	}

	public int getLayoutResId() {
		return R.layout.single_fragment_activity;
	}

	public int getFragmentContainerId() {
		return R.id.fragmentContainer;
	};
}
