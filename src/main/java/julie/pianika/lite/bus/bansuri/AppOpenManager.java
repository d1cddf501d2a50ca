/*
 * Keeps one app open ad loaded and shows it when the process comes to the foreground. The
 * constructor registers for activity callbacks, which track currentActivity, and for process
 * lifecycle events, whose ON_START runs onStart. onStart shows the cached ad when it is fresh and
 * not already showing. Otherwise it calls loadAd, whose AdLoadCallback writes the result back into
 * appOpenAd and loadTime.
 */
package julie.pianika.lite.bus.bansuri;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import admodel.LoadRequest;
import ads.AppOpenAd;
import registry.Registry;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

	/**
	 * Null until the first successful load.
	 */
	public AppOpenAd appOpenAd = null;
	public AdLoadCallback adLoadCallback;
	public boolean showingAd = false;
	public final MyApplication application;
	/**
	 * Epoch milliseconds of the last successful load; 0 before any load.
	 */
	public long loadTime = 0;
	public Activity currentActivity;

	public AppOpenManager(MyApplication myApplication) {
		this.application = myApplication;
		this.application.registerActivityLifecycleCallbacks(this);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
	}

	public final void loadAd() {
		// Keep an ad that was loaded less than four hours ago.
		if (appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L) {
			return;
		}

		// A new callback is made for each request, and it writes its result into this manager.
		adLoadCallback = new AdLoadCallback(this);
		Registry extras = new Registry(10);
        LoadRequest request = new LoadRequest(extras);
        AppOpenAd.load(application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, 2, adLoadCallback);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {
		// Example: an ad loaded at time T can be shown on starts up to T + 14,399,999 ms; from
		// then on a start takes the else branch and calls loadAd.
		if (!showingAd && appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L) {
			Log.d("AppOpenManager", "Will show ad.");
			AppOpenContentCallback fullScreenContentCallback =
					new AppOpenContentCallback(this);
			// The content callback is attached before show, so it is in place when the ad is
			// displayed.
			appOpenAd.contentCallback = fullScreenContentCallback;
			// currentActivity is the activity last started or resumed, and it is null after any
			// activity is destroyed.
			appOpenAd.show(currentActivity);
		} else {
			Log.d("AppOpenManager", "Can not show ad.");
			loadAd();
		}
		Log.d("AppOpenManager", "onStart");
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Cleared on every activity destruction, so a destroyed activity is not kept referenced.
		currentActivity = null;
	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		currentActivity = activity;
	}
	@Override
	public void onActivityStopped(Activity activity) {

	}

}
