/*
 * Process-wide lock state for the gesture pattern. The stored pattern and its failure count live
 * in a FingerPasswordBean kept through SharedInfo, while the timer, the fresh-start flag and the
 * pending-setup user stay in memory. checkLock takes the current activity and pushes LockActivity
 * when three things hold: a pattern exists, the activity is not the lock, login or setup screen,
 * and either this is a fresh start or more than two seconds have passed since start(). The lock
 * screens call addErrInputCount and getRemainErrInputCount after each miss and reset on success.
 */
package com.rd.app.lock;

import android.app.Activity;
import android.util.Log;

import com.rd.app.activity.LoginAct;
import com.rd.app.bean.FingerPasswordBean;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.framework.activity.ActivityUtils;

import java.util.HashSet;
import java.util.Set;

public final class LockManager {

    /**
     * Created lazily by getInstance on first use.
     */
    private static LockManager sLockManager;

    /**
     * -1 means no timing is running; start() sets it only from that state, and reset() puts it
     * back.
     */
    private long millsStartTime = -1;

    private static final long MILLS_WAIT_LOCK = 2000;

    /**
     * User id string for whom a new pattern is pending, or null.
     */
    private String userWaitToSetup;
    private final Set<Class<? extends Activity>> ignoreActivities =
            new HashSet<Class<? extends Activity>>();

    /**
     * True until the first lock is shown, so the first qualifying check locks whatever the timer
     * says.
     */
    private boolean isNewFresh = true;

    // 最多错误次数
    private static final int MAX_ERR_INPUT_COUNT = 5;
    /**
     * In-memory copy of the failure count, reloaded from the stored bean on each addErrInputCount.
     */
    private int errInputCount = 0;

    /**
     * Lock, login and setup screens are excluded, so checking them never pushes another lock
     * screen.
     */
    private LockManager() {

        clearIgnoreActivities();
        registerIgnoreActivity(LockActivity.class);
        registerIgnoreActivity(LoginAct.class);
        registerIgnoreActivity(LockSetupActivity.class);
    }

    public static LockManager getInstance() {
        if (sLockManager == null) {
            sLockManager = new LockManager();
        }
        return sLockManager;
    }

    private boolean isNewFresh() {
        return isNewFresh;
    }

    public void setNewFresh(boolean isNewFresh) {
        this.isNewFresh = isNewFresh;
    }


    public boolean isWaitToSetup() {
        // Matches only while the same user is logged in. With nobody logged in, getUserKey is null
        // and this is false.
        return userWaitToSetup != null && userWaitToSetup.equals(getUserKey());
    }

    public void setWaitToSetup(boolean isWaitToSetup) {
        if (isWaitToSetup) {
            // Captures the user id now, so it must be called before the user info is cleared.
            userWaitToSetup = getUserKey();
        } else {
            userWaitToSetup = null;
        }
    }

    private String getUserKey() {
        RUserInfoBean user = SharedInfo.getInstance().getUserInfoBean();
        // Null when no user is logged in.
        return user != null ? String.valueOf(user.getUser_id()) : null;
    }

    private void clearIgnoreActivities() {
        ignoreActivities.clear();
    }

    private void registerIgnoreActivity(Class<? extends Activity> activityClass) {
        ignoreActivities.add(activityClass);
    }

    private boolean isIgnoreActivity(Activity activity) {
        return activity != null && ignoreActivities.contains(activity.getClass());
    }

    /***重置计时和错误次数***/
    public void reset() {
        millsStartTime = -1;
        errInputCount = 0;
        // Also writes zero back to the stored bean when one exists, so the persisted count
        // matches.
        FingerPasswordBean stored = SharedInfo.getInstance().
                getUserRelated(FingerPasswordBean.class, null);
        if (stored != null) {
            stored.setErrInputCount(errInputCount);
            SharedInfo.getInstance().putUserRelated(stored);
        }
    }

    public void start() {
        // Only the first call after a reset records the time; later calls keep the original start.
        if (millsStartTime < 0) {
            millsStartTime = System.currentTimeMillis();
        }
    }

    public boolean isElapsedEnough() {
        // Example: if started at 10000 ms, this is false through 12000 and true from 12001. It is
        // never true before start(), because the value stays -1.
        return millsStartTime > 0
                && System.currentTimeMillis() > millsStartTime + MILLS_WAIT_LOCK;
    }

    public boolean checkLock(Activity activity) {

        System.out.println("app land ----->" + MyApplication.getInstance().isLand);
        System.out.println("app password ----->" + LockManager.getInstance().hasPassword());
        Log.d("isFingerPasswordOpened", LockManager.getInstance().isFingerPasswordOpened() + "");
        // Locking happens only when a pattern is stored.
        if (LockManager.getInstance().isFingerPasswordOpened()) {
            if (!LockManager.getInstance().isIgnoreActivity(activity)) {
                // Both branches clear the fresh flag and push LockActivity; returning true tells
                // the caller that a lock screen was started.
                if (isNewFresh()) {
                    System.err.println("因为是首次进入, 锁屏");
                    setNewFresh(false);
                    Log.i("LockManager", "from " + activity.getClass().getSimpleName());
                    ActivityUtils.push(activity, LockActivity.class);
                    return true;
                } else if (LockManager.getInstance().isElapsedEnough()) {
                    System.err.println("因为是解锁进入, 锁屏");
                    setNewFresh(false);
                    Log.i("LockManager", "from " + activity.getClass().getSimpleName());
                    ActivityUtils.push(activity, LockActivity.class);
                    return true;
                }
            }
        } else if (MyApplication.getInstance().isLand) {
            if (!getInstance().isIgnoreActivity(activity))
                MyApplication.getInstance().isLand = false;
        }

        return false;
    }

    public void addErrInputCount() {
        FingerPasswordBean stored =
                SharedInfo.getInstance().getUserRelated(FingerPasswordBean.class, null);
        if (stored == null) {
            // With no stored bean the limit counts as reached, so getRemainErrInputCount returns
            // 0.
            errInputCount = MAX_ERR_INPUT_COUNT;
            return;
        }
        Log.i("LockManager", "errInputCount:" + stored.getErrInputCount());
        // Counts up from the persisted value and caps at MAX_ERR_INPUT_COUNT: a stored 4 becomes
        // 5, and a stored 5 stays 5.
        errInputCount = Math.min(stored.getErrInputCount() + 1, MAX_ERR_INPUT_COUNT);
        stored.setErrInputCount(errInputCount);
        SharedInfo.getInstance().putUserRelated(stored);
    }

    public void resetErrInputCount() {
        errInputCount = 0;
        FingerPasswordBean stored =
                SharedInfo.getInstance().getUserRelated(FingerPasswordBean.class, null);
        // Requires a stored bean; unlike reset(), there is no null check.
        stored.setErrInputCount(0);
        SharedInfo.getInstance().putUserRelated(stored);
    }

    public int getRemainErrInputCount() {
        // Reads the in-memory count, so call it right after addErrInputCount; max keeps the result
        // from going below 0.
        return Math.max(MAX_ERR_INPUT_COUNT - errInputCount, 0);
    }

    public String getPassword() {
        String password = null;
        FingerPasswordBean stored =
                SharedInfo.getInstance().getUserRelated(FingerPasswordBean.class, null);
        if (stored != null) {
            Log.i("LockManager", "errInputCount:" + stored.getErrInputCount());
            password = stored.getPassword();
        }
        return password;
    }

    public void setPassword(String password) {
        // A non-null value stores a new bean with only the password set. Null removes the bean,
        // which also drops the stored error count and turns locking off.
        if (password != null) {
            FingerPasswordBean unlockPassword = new FingerPasswordBean();
            unlockPassword.setPassword(password);
            SharedInfo.getInstance().putUserRelated(unlockPassword);
        } else {
            SharedInfo.getInstance().removeUserRelated(FingerPasswordBean.class);
        }
    }

    public boolean hasPassword() {
        return LockManager.getInstance().getPassword() != null;
    }

    private boolean isFingerPasswordOpened() {
        FingerPasswordBean bean = SharedInfo.getInstance().getUserRelated(FingerPasswordBean.class, null);
        if (bean == null) {
            System.out.println(" FINGERBEAN IS NULL");
        } else if (bean.getPassword() == null)
            System.out.println(" FINGERBEAN.PASSWORD IS NULL");
        // Locking is on only when the bean exists and holds a password, the same test hasPassword
        // makes.
        return bean != null && bean.getPassword() != null;
    }
}
