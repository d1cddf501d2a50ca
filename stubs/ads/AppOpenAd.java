// Plain stand-in for the ads SDK's app-open ad (not rebuilt, no network): load(...) hands a blank
// ad to the callback; show(activity) calls the content callback's shown, then dismissed.
package ads;

import android.app.Activity;
import android.content.Context;

import admodel.LoadRequest;
import julie.pianika.lite.bus.bansuri.AppOpenContentCallback;
import loading.LoadCallback;

public class AppOpenAd {
	public AppOpenContentCallback contentCallback;

	public static void load(Context context, String unitId, LoadRequest request, int orientation, LoadCallback callback) {
		callback.onLoaded(new AppOpenAd());
	}

	public void show(Activity activity) {
		contentCallback.onShown();
		contentCallback.onDismissed();
	}
}
