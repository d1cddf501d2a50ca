// Stand-in for androidx's ProcessLifecycleOwner. The real one (lifecycle-process, an AAR) needs
// lifecycle-runtime and androidx.startup to start, and calls only adapters that implement its
// GeneratedAdapter, which the app's adapter does not. get().getLifecycle().addObserver(observer)
// makes the observer's generated <Observer>_LifecycleAdapter and calls it with ON_START each time
// the application's started activities go from none to one.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;

import registry.Registry;

public final class ProcessLifecycleOwner {
	private static final ProcessLifecycleOwner OWNER = new ProcessLifecycleOwner();
	private final ProcessLifecycle lifecycle = new ProcessLifecycle();

	public static ProcessLifecycleOwner get() {
		return OWNER;
	}

	public ProcessLifecycle getLifecycle() {
		return lifecycle;
	}

	public static final class ProcessLifecycle {
		public void addObserver(LifecycleObserver observer) {
			try {
				Object adapter = Class.forName(observer.getClass().getName() + "_LifecycleAdapter")
						.getConstructor(observer.getClass()).newInstance(observer);
				Method callMethods = adapter.getClass()
						.getMethod("callMethods", Lifecycle.Event.class, boolean.class, Registry.class);
				Application application = (Application) Class.forName("android.app.ActivityThread")
						.getMethod("currentApplication").invoke(null);
				application.registerActivityLifecycleCallbacks(new Starts(adapter, callMethods));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static final class Starts implements Application.ActivityLifecycleCallbacks {
		final Object adapter;
		final Method callMethods;
		int started;

		Starts(Object adapter, Method callMethods) {
			this.adapter = adapter;
			this.callMethods = callMethods;
		}

		@Override
		public void onActivityStarted(Activity activity) {
			// Only ON_START is ever sent, and only when the started count leaves zero. androidx's
			// ProcessLifecycleOwner also sends ON_CREATE, ON_RESUME, ON_PAUSE and ON_STOP, and its
			// addObserver brings a new observer up to the current state at once.
			if (started++ == 0) {
				try {
					callMethods.invoke(adapter, Lifecycle.Event.ON_START, false, new Registry(1));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}

		@Override
		public void onActivityStopped(Activity activity) {
			started--;
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	}
}
