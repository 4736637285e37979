/*
 * Tracks the top activity through lifecycle callbacks on one shared instance. The activity is held
 * only through a WeakReference, so the tracker never keeps a finished activity in memory.
 */
package ad.sdk.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity on top, for ads that need one. Registered by YSDKInit.init.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ActivityTracker instance = new ActivityTracker();
    private static Application registered;
    private static WeakReference<Activity> topActivity;

    /** Registers once per Application object. */
    public static synchronized void register(Application application) {
        // Compares by identity: registering the same Application again does nothing. A different
        // Application is also registered, and the earlier one keeps its callbacks.
        if (registered != application) {
            registered = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * The most recently created or resumed activity that is not destroyed, or null.
     */
    public static Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on create as well as resume, so a new activity counts as top before its first
        // onResume.
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the reference. Destroying any other activity leaves the
        // top unchanged.
        if (getTopActivity() == activity) {
            topActivity = null;
        }
    }
}
