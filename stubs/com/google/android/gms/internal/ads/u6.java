// Plain stand-in for the ads SDK's app-open ad (not rebuilt, no network): a(...) hands a blank
// ad to the callback; b(activity) shows it, calling the content callback b.m's shown, then dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import admodel.LoadRequest;
import com.google.ads.mediation.d_2;
import loading.LoadCallback;

public class u6 {
	public static final class Content {
		public d_2 m;
	}

	public final Content b = new Content();

	public static void a(Context context, String unitId, LoadRequest request, int orientation, LoadCallback callback) {
		callback.onLoaded(new u6());
	}

	public void b(Activity activity) {
		b.m.onShown();
		b.m.onDismissed();
	}
}
