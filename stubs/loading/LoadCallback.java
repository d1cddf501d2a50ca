// Plain stand-in for the ads SDK's load callback (not rebuilt, no network).
package loading;

import admodel.LoadError;

public abstract class LoadCallback {
	public abstract void onLoaded(Object ad);

	public void onLoadFailed(LoadError error) {
	}
}
