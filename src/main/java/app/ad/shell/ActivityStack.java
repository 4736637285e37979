/*
 * Re-shows a splash when the app returns from the background. register hooks the shared
 * ForegroundMonitor into the Application and adds an ActivityStack to its listeners; onForeground
 * then has the Callback close SDK activities and show the splash.
 */
package app.ad.shell;

import android.app.Application;

import com.elnotra.ad.SplashActivity;

import app.util.ForegroundMonitor;

/**
 * Hands the return of the app from the background to a Callback, over ForegroundMonitor's list of
 * activities.
 */
public final class ActivityStack implements ForegroundMonitor.ForegroundListener {

	public interface Callback {
		void finishSdkActivities();

		void showSplash();
	}

	public static final ForegroundMonitor registry = ForegroundMonitor.lifecycle;
	public static boolean splashEnabled = true;
	public final Callback callback;

	public ActivityStack(Callback callback) {
		this.callback = callback;
	}

	public static void register(Application application, Callback callback) {
		// Each call registers the shared monitor again and adds another listener, so every call
		// adds one more handling of each foreground event.
		application.registerActivityLifecycleCallbacks(registry);
		registry.listeners.add(new ActivityStack(callback));
	}

	@Override
	public void onForeground() {
		// The first start, and a return to a splash that is still up, need no second splash
		if (registry.activities.isEmpty() || registry.activities.getLast() instanceof SplashActivity) return;
		// SDK activities are finished before the splash is shown.
		callback.finishSdkActivities();
		callback.showSplash();
	}

	@Override
	public void onBackground() {
	}
}
