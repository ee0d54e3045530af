/*
 * Generic base for the single-fragment screens. onCreate registers the activity with
 * ActivityUtils. onResume reports to Umeng analytics and asks LockManager to check the lock on
 * every return to the foreground. onPause reports the pause to Umeng, pairing with the resume
 * call.
 */
package com.rd.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rd.app.lock.LockManager;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.activity.SingleFragmentTypeActivity;
import com.umeng.analytics.MobclickAgent;

public class BasicFragmentActivity<T extends Fragment> extends
		SingleFragmentTypeActivity<T> {

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		LockManager.getInstance().checkLock(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.registerActivityOnCreate(this);

	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
