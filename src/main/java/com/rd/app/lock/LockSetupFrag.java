/*
 * Runs the pattern setup screen. The first pattern of at least four cells is kept in firstPattern,
 * and a second, matching draw is saved as a digit string through LockManager before the screen
 * closes. A mismatch or the again button clears firstPattern and starts over. A pattern that is
 * too short is rejected without losing the first one.
 */
package com.rd.app.lock;

import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.fragment.BasicFragment;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_lock_setup;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置手势密码：绘制两次一致后保存
 */
public class LockSetupFrag extends BasicFragment<Frag_lock_setup> implements LockPatternView.OnPatternListener {

	private List<LockPatternView.Cell> firstPattern;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// isSet is true only when the intent extra "type" equals "set"; its negation goes to
		// setHeader.
		boolean isSet = "set".equals(getActivity().getIntent().getStringExtra("type"));
		setHeader(!isSet, getString(R.string.act_lock_setup), null);
		viewHolder.lock_setup_pattern.setOnPatternListener(this);
		viewHolder.lock_setup_again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				restart(getString(R.string.lockpattern_recording_incorrect_start));
			}
		});
		restart(getString(R.string.lockpattern_recording_incorrect_start));
	}

	private void restart(String hint) {
		firstPattern = null;
		viewHolder.lock_setup_hint.setText(hint);
		viewHolder.lock_setup_again.setVisibility(View.INVISIBLE);
		viewHolder.lock_setup_pattern.clearPattern();
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternCleared() {
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		// Counts every cell in the list, including middle cells inserted automatically, so (0,0)
		// to (0,2) to (2,2) already makes five.
		if (pattern.size() < 4) {
			viewHolder.lock_setup_hint.setText(getString(R.string.lockpattern_recording_incorrect_too_short));
			viewHolder.lock_setup_pattern.clearPattern();
		} else if (firstPattern == null) {
			// Copies the list so the first draw is kept independently of later callbacks.
			firstPattern = new ArrayList<LockPatternView.Cell>(pattern);
			viewHolder.lock_setup_hint.setText(getString(R.string.lockpattern_recording_incorrect_again));
			viewHolder.lock_setup_again.setVisibility(View.VISIBLE);
			viewHolder.lock_setup_pattern.clearPattern();
		} else if (!pattern.equals(firstPattern)) {
			restart(getString(R.string.lockpattern_recording_incorrect_again_wrong));
		} else {
			// Saves the confirmed pattern and updates LockManager's flags before the toast and
			// pop.
			LockManager.getInstance().setPassword(LockPatternView.patternToString(pattern));
			LockManager.getInstance().setWaitToSetup(false);
			LockManager.getInstance().setNewFresh(false);
			LockManager.getInstance().reset();
			AppTools.toast(getString(R.string.lockpattern_recording_incorrect_finish));
			ActivityUtils.pop(getActivity());
		}
	}
}
