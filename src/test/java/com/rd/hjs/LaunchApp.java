package com.rd.hjs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chechezhi.ui.guide.AbsGuideActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app: mvn -B test -Dtest=LaunchApp
 * Launches the manifest's launcher activity with the server stand-in running, and does the host's part: starts each
 * activity the app asks for, pages through the guide and presses its entry button as a new user would, and prints
 * every screen's views and texts.
 */
public class LaunchApp extends AppTestBase {

	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// At most ten screens. Stops early when nothing new starts within 5 s.
		for (int screens = 0; intent != null && screens < 10; screens++) {
			// The class named by the intent must be an Activity, or asSubclass throws.
			Activity activity = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			// Two seconds of network answers before printing.
			settle(2000);
			show(activity);
			if (activity instanceof AbsGuideActivity) {
				ViewPager pager = (ViewPager) activity.findViewById(((AbsGuideActivity) activity).getPagerId());
				// Starts at 1 because page 0 was printed just above.
				for (int page = 1; page < pager.getAdapter().getCount(); page++) {
					// false jumps to the page without the scrolling animation.
					pager.setCurrentItem(page, false);
					// let the pager lay out its new page
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					// Pages are printed counting from 1.
					System.out.println("-- page " + (page + 1));
					show(activity);
				}
				View entry = activity.findViewById(R.id.btn_entry);
				System.out.println("-- press \"" + ((TextView) entry).getText() + "\"");
				// The entry button ends the guide and starts the next screen.
				click(entry);
			}
			intent = nextStarted(5000);
		}
	}

	/** lets the screen take the network's answers for a while (the home tab loads its product and banners) */
	private static void settle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			// idle runs what is queued on the main looper, and the sleep lets network threads post
			// their answers. It always lasts the whole time, even with nothing pending.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
	}

	/** the next activity the app starts within the time, or null */
	private static Intent nextStarted(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity takes the intent it returns off the queue.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		return null;
	}

	private static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		// Starts from the content view, so the window's own decor is not printed.
		dump(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
	}

	private static void dump(View v, String indent) {
		// Hidden and gone views are skipped along with all their children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = "";
		try {
			// NO_ID is -1, so views without an id are left out here.
			id = v.getId() > 0 ? " @" + v.getResources().getResourceEntryName(v.getId()) : "";
		} catch (Resources.NotFoundException e) {
			// an id given in code
		}
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		System.out.println(indent + v.getClass().getSimpleName() + id + text);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View child = ((ViewGroup) v).getChildAt(i);
				// a pager shows only its current page
				if (!(v instanceof ViewPager) || child.getLeft() == v.getScrollX()) {
					dump(child, indent + "  ");
				}
			}
		}
	}
}
