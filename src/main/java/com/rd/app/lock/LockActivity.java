/*
 * Unlock screen that asks for the stored gesture pattern before the app can be used. onCreate
 * loads the saved pattern through LockManager, and each finished drawing arrives in
 * onPatternDetected. A match resets LockManager's counters and finishes with RESULT_OK; a miss
 * records a failed try and shows how many remain. When the tries run out, or the user confirms the
 * forgot-pattern or switch-account dialog, clickTologin clears the pattern and the user info and
 * replaces this screen with the login screen. The state field tells the shared dialog which of the
 * two links opened it.
 */
package com.rd.app.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.rd.app.activity.LoginAct;
import com.rd.app.custom.SharedInfo;
import com.rd.app.customview.CircleImageView;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.AppDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;

import java.util.List;

@SuppressLint({"HandlerLeak", "ShowToast"})
public class LockActivity extends Activity implements LockPatternView.OnPatternListener {

    private TextView tv_hint, tv_forgot, tv_name, tv_visitor;
    private CircleImageView mineIcon;
    // Decoded saved pattern. It stays null when no password is stored, and then no drawing equals
    // it, so every attempt counts as wrong.
    private List<LockPatternView.Cell> lockPattern;
    private LockPatternView lockPatternView;
    private Context context = LockActivity.this;
    private Handler mHandler = new Handler();
    // Milliseconds a wrong pattern stays on screen before it is cleared.
    private final static int TIME = 1000;
    private int state = 0;//0 表示点击忘记密码，1 表示点击切换账号
    private AppDialog hintDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock);
        ActivityUtils.registerActivityOnCreate(this);
        String password = LockManager.getInstance().getPassword();
        if (password != null)
            lockPattern = LockPatternView.stringToPattern(password);
        initDialog();
        initView();
    }

    private void initView() {
        tv_hint = (TextView) findViewById(R.id.lock_hint);
        tv_forgot = (TextView) findViewById(R.id.lock_forgot);
        tv_name = (TextView) findViewById(R.id.lock_name);
        mineIcon = (CircleImageView) findViewById(R.id.mine_icon);
        String name = SharedInfo.getInstance().getUserInfoBean().getUsername();
        // Shows the first three characters followed by a mask. This requires a logged-in user
        // whose name has at least three characters, since substring(0, 3) throws otherwise.
        tv_name.setText(name.substring(0, 3) + "****");
        tv_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = 0;
                hintDialog.setDialogTitle(getString(R.string.lock_forgot_err));
                hintDialog.show();
            }
        });
        tv_visitor = (TextView) findViewById(R.id.lock_visitor);
        tv_visitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = 1;
                hintDialog.setDialogTitle(getString(R.string.lock_login_err));
                hintDialog.show();
            }
        });
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
        lockPatternView.setOnPatternListener(this);
    }

    private void initDialog() {
        hintDialog = new AppDialog(this, R.style.dialog_style);
        hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
                // Forgot pattern: drop the pattern and flag this user to set a new one.
                // setWaitToSetup reads the current user id, so it must run before clickTologin
                // nulls the user info.
                if (state == 0) {
                    LockManager.getInstance().setPassword(null);
                    LockManager.getInstance().setWaitToSetup(true);
                } else
                    LockManager.getInstance().setNewFresh(true);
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
        // Patterns of fewer than four cells are rejected without touching the error counter; a
        // three-cell stroke only shows the too-short hint.
        if (pattern.size() < 4) {
            tv_hint.setText(getResources().getString(R.string.lockpattern_recording_incorrect_too_short));
            tv_hint.setTextColor(Color.RED);
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            lockPatternView.clearPattern();
            return;
        }

        // List equality needs the same size and equal elements in the same order.
        if (pattern.equals(lockPattern)) {
            // Success clears the lock timer and the stored error count, then returns RESULT_OK to
            // the caller.
            LockManager.getInstance().reset();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            LockManager.getInstance().addErrInputCount();
            // Worked example: with a stored count of 2, addErrInputCount makes it 3, and this
            // gives 5 - 3 = 2 tries left.
            int remainCount = LockManager.getInstance().getRemainErrInputCount();
            if (remainCount > 0) {
                tv_hint.setText(getString(R.string.lockpattern_error1) + remainCount
                        + getString(R.string.lockpattern_error2));
                tv_hint.setTextColor(getResources().getColor(R.color.log_pay_red));
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                tv_hint.startAnimation(shake);
                lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

                // Leaves the Wrong display up for TIME ms, then clears the drawing and re-enables
                // input on the view.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lockPatternView.clearPattern();
                        lockPatternView.enableInput();
                    }
                }, TIME);
            } else {
                // Same order as in the dialog: wait-to-setup is marked while the user info still
                // exists, before clickTologin removes it.
                if (state == 0) {
                    LockManager.getInstance().setPassword(null);
                    LockManager.getInstance().setWaitToSetup(true);
                }
                clickTologin();
                AppTools.toast(getString(R.string.lockpattern_error3));
            }
        }

    }

    // Clears the pattern and the user info in every case, pushes LoginAct with type overdue, then
    // pops this screen.
    private void clickTologin() {
        LockManager.getInstance().setPassword(null);
        SharedInfo.getInstance().setUserInfoBean(null);
        Intent intent = new Intent();
        intent.putExtra("type", "overdue");
        ActivityUtils.push((Activity) context, LoginAct.class, intent);
        ActivityUtils.pop(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed and handed to ActivityUtils.onExit, so Back never just closes this
        // screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.onExit();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
