/*
 * Application entry point that starts the ads SDK with AdsInitListener and then creates
 * AppOpenManager. The manager registers itself for lifecycle callbacks, so it stays reachable
 * without a field here.
 */
package julie.pianika.lite.bus.bansuri;

import sdk.AdsSdk;

import android.app.Application;

public class MyApplication extends Application {

	@Override
	public void onCreate()
	{
		super.onCreate();

		AdsInitListener initCallback =
				new AdsInitListener();
		// Initialize the mobile ads SDK.
		AdsSdk.getInstance().initialize(this, initCallback);

		new AppOpenManager(this);

	}
}
