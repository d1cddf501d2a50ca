/*
 * Checks under Robolectric that starting the application initializes AdsSdk with the application
 * and registers an AppOpenManager as an activity-lifecycle callback. It then drives activity
 * starts to see an app-open ad loaded, shown, dismissed and replaced, and checks that a stale ad
 * is replaced instead. AppOpenAd loads and shows synchronously, so each assertion can read the
 * manager's fields right after the call that changed them.
 */
package julie.pianika.lite.bus.bansuri;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.Lifecycle;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import ads.AppOpenAd;
import registry.Registry;
import sdk.AdsSdk;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

	/**
	 * Finds the manager by reading the Application's private lifecycle-callback list through
	 * reflection; it returns null if none is registered, and the callers then fail on their first
	 * field access.
	 */
	private static AppOpenManager manager(MyApplication app) {
		List<Application.ActivityLifecycleCallbacks> callbacks =
				ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
		for (Object c : callbacks) {
			if (c instanceof AppOpenManager) {
				return (AppOpenManager) c;
			}
		}
		return null;
	}

	@Test
	public void appStartInitializesSdkAndRegistersManager() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		assertSame(app, AdsSdk.getInstance().context);
		assertSame(app, manager(app).application);
	}

	@Test
	public void appOpenAdLoadsShowsAndReloads() {
		AppOpenManager m = manager((MyApplication) RuntimeEnvironment.getApplication());
		assertNull(m.appOpenAd);

		// First activity start: ON_START reaches onStart, which has no ad and loads one.
		long before = new java.util.Date().getTime();
		// setup() starts the first activity, so ON_START reaches the manager, and because
		// AppOpenAd.load calls back at once, the ad is set on return.
		ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
		AppOpenAd first = m.appOpenAd;
		assertNotNull(first);
		assertTrue(m.loadTime >= before);
		assertSame(c.get(), m.currentActivity);

		// Back to the foreground within four hours: shown, then dismissed, cleared and reloaded.
		c.pause().stop().restart().resume();
		// AppOpenAd.show calls onShown and then onDismissed before it returns, so by this point
		// the manager is no longer showing and already holds a fresh ad.
		assertNotNull(first.contentCallback);
		assertFalse(m.showingAd);
		AppOpenAd second = m.appOpenAd;
		assertNotSame(first, second);

		// A second dispatch with the same logger is skipped.
		AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(m);
		Registry logger = new Registry(1);
		adapter.callMethods(Lifecycle.Event.ON_START, false, logger);
		AppOpenAd third = m.appOpenAd;
		assertNotNull(second.contentCallback);
		adapter.callMethods(Lifecycle.Event.ON_START, false, logger);
		assertSame(third, m.appOpenAd);
		assertNull(third.contentCallback);

		// An ad older than four hours is not shown; a fresh one replaces it.
		m.loadTime -= 14400000L;
		c.pause().stop().restart().resume();
		assertNull(third.contentCallback);
		assertNotSame(third, m.appOpenAd);
	}
}
