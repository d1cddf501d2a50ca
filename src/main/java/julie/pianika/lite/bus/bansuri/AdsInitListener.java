/*
 * An empty listener; onInitialized is a no-op, so nothing waits on the SDK being ready.
 */
package julie.pianika.lite.bus.bansuri;

import sdk.AdsSdk;

/**
 * The ads SDK's init listener: the app has nothing to do once the SDK is ready.
 */
public final class AdsInitListener implements AdsSdk.InitListener {

	@Override
	public void onInitialized() {
	}
}
