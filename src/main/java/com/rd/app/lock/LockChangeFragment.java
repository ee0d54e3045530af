/*
 * Checks the user's current pattern before it may be changed or before a caller goes on. The
 * intent's from extra decides what a correct drawing does: 1 returns RESULT_OK and pops the
 * activity, and any other value replaces it with LockSetupActivity to record a new pattern. Wrong
 * drawings use the same persisted error counter in LockManager as the unlock screen. When that
 * counter hits the limit, the pattern is removed and the user is marked to set one up again.
 */
package com.rd.app.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rd.app.activity.fragment.BasicFragment;
import com.rd.app.custom.SharedInfo;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.AppDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Act_lockchange;

import java.util.List;

public class LockChangeFragment extends BasicFragment<Act_lockchange> implements LockPatternView.OnPatternListener {

    private LockPatternView lockPatternView;
    private TextView tv_hint, tv_forget_hint;
    private List<LockPatternView.Cell> lockPattern;
    /**
     * Taken from the intent extra from; it is 0 when the extra is absent.
     */
    private int from;
    private AppDialog hintDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String password = LockManager.getInstance().getPassword();
        Intent intent = getActivity().getIntent();
        if (intent != null)
            from = intent.getIntExtra("from", 0);
        if (password != null)
            lockPattern = LockPatternView.stringToPattern(password);
        initView();
        initDialog();
    }

    private void initView() {
        lockPatternView = getViewHolder().lock_change_pattern;
        tv_hint = getViewHolder().lock_change_hint;
        tv_forget_hint = getViewHolder().lock_forget_hint;
        setHeader(true, getString(R.string.act_lock_setup), null);
        lockPatternView.setOnPatternListener(this);

        tv_forget_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hintDialog.setDialogTitle(getString(R.string.lock_forgot_err));
                hintDialog.show();
            }
        });
    }

    private void initDialog() {
        hintDialog = new AppDialog(getActivity(), R.style.dialog_style);
        hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
                clickTologin();
            }
        }, getString(R.string.lock_dialog_ensure));
        hintDialog.setDialogCanceListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        }, getString(R.string.dial_cancel));
    }

    /**
     * Only clears the stored user info; nothing here navigates anywhere.
     */
    private void clickTologin() {
        SharedInfo.getInstance().setUserInfoBean(null);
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
        // There is no minimum-length check here; any drawing that is not equal cell for cell
        // counts as a failure.
        if (pattern.equals(lockPattern)) {
            if (from == 1) {
                getActivity().setResult(Activity.RESULT_OK);
                ActivityUtils.pop(getActivity());
            } else {
                ActivityUtils.replace(getActivity(), LockSetupActivity.class);
            }
        } else {
            // The drawing is cleared at once, with no delay before the next try.
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            lockPatternView.clearPattern();
            LockManager.getInstance().addErrInputCount();
            int remainCount = LockManager.getInstance().getRemainErrInputCount();
            // On the fifth failure the count reaches 5 and the remaining count is 0, so the else
            // branch runs.
            if (remainCount > 0) {
                tv_hint.setText(getString(R.string.lockpattern_error1) + remainCount + getString(R.string.lockpattern_error2));
                tv_hint.setTextColor(getResources().getColor(R.color.log_pay_red));
            } else {
                // Limit reached: remove the pattern and mark wait-to-setup before clickTologin
                // nulls the user info that setWaitToSetup keys on.
                LockManager.getInstance().setPassword(null);
                LockManager.getInstance().setWaitToSetup(true);
                clickTologin();
                AppTools.toast(getString(R.string.lockpattern_error3));
            }
        }
    }

}
