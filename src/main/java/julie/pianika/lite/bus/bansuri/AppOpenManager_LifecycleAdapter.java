/*
 * Dispatches lifecycle events to AppOpenManager: ON_START goes to onStart, while calls made for
 * any event and all other events are ignored. When a Registry is passed, its map keeps bit flags
 * per method name, so repeated dispatches with the same registry run onStart once.
 */
package julie.pianika.lite.bus.bansuri;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

import registry.Registry;

public class AppOpenManager_LifecycleAdapter {
	
	public final AppOpenManager appOpenManager;
	
	public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
		this.appOpenManager = appOpenManager;
	}

	public void callMethods(Lifecycle.Event event, boolean onAny, Registry logger) {
		boolean hasLogger = (logger != null);
		if (onAny) {
			return;
		}
		if (event == Lifecycle.Event.ON_START) {
			if (hasLogger) {
				// Skip onStart when the logger already recorded a call to it.
				HashMap<String, Object> calls = logger.map;
				Integer previous = (Integer) calls.get("onStart");
				// A missing entry counts as no flags. Example: the first call sees 0, stores 1 and
				// proceeds; a second call sees 1 and returns.
				int flags = previous != null ? previous : 0;
				boolean alreadyCalled = (flags & 1) != 0;
				calls.put("onStart", flags | 1);
				if (alreadyCalled) {
					return;
				}
			}
			appOpenManager.onStart();
			return;
		}
	}
}
