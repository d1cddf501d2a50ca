// Plain stand-in for the mobile ads SDK's entry point (the SDK is not rebuilt, no network):
// initializing keeps the context and tells the listener at once.
package sdk;

import android.content.Context;

public final class AdsSdk {
	public interface InitListener {
		void onInitialized();
	}

	private static final AdsSdk INSTANCE = new AdsSdk();
	public Context context;

	public static AdsSdk getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context, InitListener listener) {
		this.context = context;
		listener.onInitialized();
	}
}
