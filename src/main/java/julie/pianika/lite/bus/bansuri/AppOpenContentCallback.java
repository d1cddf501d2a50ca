/*
 * Keeps AppOpenManager's showingAd flag and appOpenAd in step with the app-open ad's life, and
 * starts loading the next ad after each one ends.
 */
package julie.pianika.lite.bus.bansuri;

import admodel.LoadError;

/**
 * The app-open ad's content callback: while the ad is up the manager shows no other; once it is
 * gone the ad is dropped and the next one loaded.
 */
public class AppOpenContentCallback {

	public final AppOpenManager manager;

	public AppOpenContentCallback(AppOpenManager manager) {
		this.manager = manager;
	}

	public void onShown() {
		manager.showingAd = true;
	}

	public void onDismissed() {
		manager.appOpenAd = null;
		manager.showingAd = false;
		manager.loadAd();
	}

	public void onShowFailed(LoadError error) {
		// A failed show is handled as a dismissal, so the flag clears and a new ad loads rather
		// than this one being retried.
		onDismissed();
	}
}
