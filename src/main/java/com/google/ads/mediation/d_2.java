package com.google.ads.mediation;

import admodel.LoadError;
import julie.pianika.lite.bus.bansuri.AppOpenManager;

/**
 * The app-open ad's content callback: while the ad is up the manager shows no other; once it is
 * gone the ad is dropped and the next one loaded.
 */
public class d_2 {

	public final AppOpenManager manager;

	public d_2(AppOpenManager manager) {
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
		onDismissed();
	}
}
