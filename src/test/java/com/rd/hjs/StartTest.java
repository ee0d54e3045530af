/*
 * Checks the first start: the package's launch intent must name LoginingAct, which then starts
 * GuideAct on its own. The guide's pager has three pages, and the last one holds the entry button.
 */
package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.rd.app.activity.GuideAct;
import com.rd.app.activity.LoginingAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

public class StartTest extends AppTestBase {

	@Test
	public void firstStartShowsTheGuide() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(LoginingAct.class.getName(), launch.getComponent().getClassName());
		start(LoginingAct.class, launch);
		// The guide is started later by LoginingAct itself, so the test polls until Robolectric
		// has recorded a started activity before following it.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		GuideAct guide = follow(GuideAct.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_container);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		// The last page's view is built only after the pager moves to it, so the button is polled
		// for instead of looked up at once.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return guide.findViewById(R.id.btn_entry) != null;
			}
		});
		assertNotNull(guide.findViewById(R.id.btn_entry));
	}
}
