/*
 * Keeps a process-wide static stack of weak references to activities and wraps navigation. push
 * builds an intent for a target class and starts it, with or without a request code; pop finishes
 * the caller, optionally with RESULT_OK data; replace does both. The CheckNet variants start
 * nothing and return false when AppTools.isConnect reports no connection. finishAll and popUntil
 * see only activities passed to registerActivityOnCreate.
 */
package com.rd.framework.activity;

import android.app.Activity;
import android.content.Intent;

import com.rd.app.custom.MyApplication;
import com.rd.app.utils.AppTools;
import com.rd.hjs.R;

import java.lang.ref.WeakReference;
import java.util.Stack;

///////////////////////////////////////////
//关于页面跳转方法的提炼

public final class ActivityUtils {

	/**
	 * 当前最底端的Activity
	 */
	private static Activity sBaseActivity = null;

	public static Activity getBaseActivity() {
		return sBaseActivity;
	}

	public static void setBaseActivity(Activity baseActivity) {
		ActivityUtils.sBaseActivity = baseActivity;
	}

	/**
	 * Activity堆栈
	 */
	private static ActivityStack sActivityStack = new ActivityStack();

	/**
	 * 两次退出操作的间隔判断
	 */
	private static long lastExitPressedMills = 0;
	/**
	 * The window for onExit: a second call within 3000 ms of the previous one exits.
	 */
	private static final long MAX_DOUBLE_EXIT_MILLS = 3 * 1000;

	/**
	 * 入栈
	 */
	public static void registerActivityOnCreate(Activity activity) {
		// Only a weak reference is stored, so registering does not keep the activity alive.
		sActivityStack.pushToStack(activity);
	}

	/**
	 * 销毁所有Activity
	 */
	public static void finishAll() {
		// Each pass pops the newest live activity; popFromStack returns null only after draining
		// cleared entries, which also ends the loop.
		while (!sActivityStack.isEmpty()) {
			Activity activity = sActivityStack.popFromStack();
			if (activity != null) {
				activity.finish();
			}
		}
	}

	/**
	 * 销毁Activity直到T
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T popUntil(Class<T> clazz) {
		// Works from the top. An activity that is an instance of clazz, subclasses included, is
		// returned and left on the stack; any other is popped and finished. For a stack Main,
		// List, Detail, popUntil(Main.class) finishes Detail, then List, and returns Main. With no
		// match every registered activity is finished and null is returned.
		if (clazz != null) {
			while (!sActivityStack.isEmpty()) {
				Activity activity = sActivityStack.topFromStack();
				if (activity != null) {
					if (clazz.isAssignableFrom(activity.getClass())) {
						return (T) activity;
					} else {
						sActivityStack.popFromStack();
						activity.finish();
					}
				}
			}
		}
		return null;
	}

	/**
	 * 在间隔时间内连续调用两次则退出APP
	 */
	public static void onExit() {
		
		long current = System.currentTimeMillis();
		// Example: last call at 10000 ms, this one at 12000: 12000 ≤ 13000, so all are finished
		// and the process exits. At 14000 it would instead toast and store 14000.
		if (current <= lastExitPressedMills + MAX_DOUBLE_EXIT_MILLS) {
			ActivityUtils.finishAll();
			System.exit(0);
		} else {
			AppTools.toast(MyApplication
					.getInstance().getString(
							R.string.app_exit));
			lastExitPressedMills = current;
		}
	}

	// /////////////////////////////////////////////
	//
	// 以下函数都会将Activity当前入栈
	//
	// /////////////////////////////////////////////
	public static void push(Activity activity,
			Class<? extends Activity> clazz, Intent intent, int code) {
		System.err.println(String.format("ActivityUtils %s -> %s", activity
				.getClass().getSimpleName(), clazz.getSimpleName()));

		intent = getIntent(activity, clazz, intent);

		// A negative code, -1 from the shorter overloads, means no result is expected.
		if (code >= 0) {
			System.out.println("startActivityForResult code :" + code);
			activity.startActivityForResult(intent, code);
		} else {
			activity.startActivity(intent);
		}
	}

	public static void push(Activity activity,
			Class<? extends Activity> clazz, Intent intent) {
		push(activity, clazz, intent, -1);
	}

	public static void push(Activity activity,
			Class<? extends Activity> clazz) {
		push(activity, clazz, null, -1);
	}

	public static void push(Activity activity,
			Class<? extends Activity> clazz, int code) {
		push(activity, clazz, null, code);
	}

	// /////////////////////////
	// pushCheck
	// /////////////////////////
	public static boolean pushCheckNet(Activity activity,
			Class<? extends Activity> clazz, Intent intent, int code) {
		// When not connected, nothing is started and the caller stays on screen.
		if (!AppTools.isConnect(activity)) {
			return false;
		} else {
			push(activity, clazz, intent, code);
			return true;
		}
	}

	public static boolean pushCheckNet(Activity activity,
			Class<? extends Activity> clazz, Intent intent) {
		return pushCheckNet(activity, clazz, intent, -1);
	}

	public static boolean pushCheckNet(Activity activity,
			Class<? extends Activity> clazz) {
		return pushCheckNet(activity, clazz, null, -1);
	}

	public static boolean pushCheckNet(Activity activity,
			Class<? extends Activity> clazz, int code) {
		return pushCheckNet(activity, clazz, null, code);
	}

	// /////////////////////////
	// pushCheckNoPage ,如果没有网络则不跳转,其他的和push是一样的
	// /////////////////////////
	public static boolean pushCheckNoPage(Activity activity,
			Class<? extends Activity> clazz, Intent intent, int code) {
		// Same outcome as pushCheckNet: when not connected, no activity is started and false is
		// returned.
		if (!AppTools.isConnect(activity)) {
			intent = getIntent(activity, clazz, intent);
			return false;
		} else {
			push(activity, clazz, intent, code);
			return true;
		}
	}

	public static boolean pushCheckNoPage(Activity activity,
			Class<? extends Activity> clazz, Intent intent) {
		return pushCheckNoPage(activity, clazz, intent, -1);
	}

	public static boolean pushCheckNoPage(Activity activity,
			Class<? extends Activity> clazz) {
		return pushCheckNoPage(activity, clazz, null, -1);
	}

	public static boolean pushCheckNoPage(Activity activity,
			Class<? extends Activity> clazz, int code) {
		return pushCheckNoPage(activity, clazz, null, code);
	}

	// ////////////////////////////////////
	//
	// 以下函数都会将Activity当前出栈
	//
	// ////////////////////////////////////
	public static void pop(Activity activity) {
		pop(activity, null);
	}

	public static void pop(Activity activity, Intent intent) {
		// Without an intent no result is set, so the caller receives whatever code this activity
		// already had, RESULT_CANCELED by default.
		if (intent != null) {
			activity.setResult(Activity.RESULT_OK, intent);
			System.out.println("123123123123");
		}
		activity.finish();
	}

	// ////////////////////////
	//
	// 替换
	//
	// /////////////////////////
	public static void replace(Activity activity,
			Class<? extends Activity> clazz, Intent intent, int code) {
		// The target is started first, then this activity finishes without result data.
		push(activity, clazz, intent, code);
		pop(activity);
	}

	public static void replace(Activity activity,
			Class<? extends Activity> clazz, Intent intent) {
		replace(activity, clazz, intent, -1);
	}

	public static void replace(Activity activity,
			Class<? extends Activity> clazz, int code) {
		replace(activity, clazz, null, code);
	}

	public static void replace(Activity activity,
			Class<? extends Activity> clazz) {
		replace(activity, clazz, null);
	}
	
	public static boolean replaceCheckNet(Activity activity,
			Class<? extends Activity> clazz, Intent intent, int code) {
		// When offline, the current activity is neither replaced nor finished.
		if (!AppTools.isConnect(activity)) {
			return false;
		} else {
			replace(activity, clazz, intent, code);
			return true;
		}
	}

	public static boolean replaceCheckNet(Activity activity,
			Class<? extends Activity> clazz, Intent intent) {
		return replaceCheckNet(activity, clazz, intent, -1);
	}

	public static boolean replaceCheckNet(Activity activity,
			Class<? extends Activity> clazz, int code) {
		return replaceCheckNet(activity, clazz, null, code);
	}

	public static boolean replaceCheckNet(Activity activity,
			Class<? extends Activity> clazz) {
		return replaceCheckNet(activity, clazz, null);
	}

	private static Intent getIntent(Activity activity,
			Class<? extends Activity> clazz, Intent intent) {
		// A caller's intent keeps its extras, but setClass overwrites any component it already
		// named.
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClass(activity, clazz);
		return intent;
	}

	/**
	 * 以弱引用保存Activity的堆栈
	 */
	public static class ActivityStack {

		/**
		 * Weak references let finished activities be collected; entries whose referent is gone are
		 * discarded when popped or peeked.
		 */
		private final Stack<WeakReference<Activity>> activityStack = new Stack<WeakReference<Activity>>();

		public boolean isEmpty() {
			return activityStack.isEmpty();
		}

		public void pushToStack(Activity activity) {
			activityStack.push(new WeakReference<Activity>(activity));
		}

		public Activity popFromStack() {
			Activity activity = null;

			// Loops past cleared entries, so the result is the newest live activity, or null once
			// the stack is drained.
			while (!activityStack.isEmpty()) {
				WeakReference<Activity> weak = activityStack.pop();
				activity = weak.get();
				if (activity != null) {
					break;
				}
			}
			return activity;
		}

		public Activity topFromStack() {
			Activity activity = null;

			// Cleared entries above the newest live one are removed, but the live one itself stays
			// on the stack.
			while (!activityStack.isEmpty()) {
				WeakReference<Activity> weak = activityStack.peek();
				activity = weak.get();
				if (activity != null) {
					break;
				} else {
					activityStack.pop();
				}
			}
			return activity;
		}
	}

}
