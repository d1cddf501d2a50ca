// Plain stand-in for the ads SDK's interstitial ad (not rebuilt, no network): a load hands a
// blank ad to the callback; show only records that it was shown.
package ads;

import android.app.Activity;
import android.content.Context;

import admodel.LoadRequest;
import loading.LoadCallback;

public class FullScreenAd {
	public boolean shown;

	public static void load(Context context, String unitId, LoadRequest request, LoadCallback callback) {
		callback.onLoaded(new FullScreenAd());
	}

	public void show(Activity activity) {
		shown = true;
	}
}
