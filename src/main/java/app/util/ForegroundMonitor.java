/*
 * Counts started activities to tell when the app as a whole enters or leaves the foreground, and
 * keeps activities ordered with the most recently resumed one last. The shared instance must be
 * registered as the application's lifecycle callbacks before it sees any activity. Listeners are
 * called on the main thread, where these callbacks arrive.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Tracks the started activities and tells its listeners when the app comes to the foreground or
 * goes to the background.
 */
public final class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    /**
     * Shared instance; the static isForeground flag mirrors its state.
     */
    public static final ForegroundMonitor lifecycle = new ForegroundMonitor();
    public static boolean isForeground;

    /**
     * Creation adds an activity, each resume moves it to the end, and destruction removes it, so
     * the last entry is the most recently resumed live activity.
     */
    public final LinkedList<Activity> activities = new LinkedList<>();
    /**
     * Iterated with for-each inside the callbacks, so a listener must not add or remove listeners
     * from within onForeground or onBackground.
     */
    public final List<ForegroundListener> listeners = new ArrayList<>();
    public int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment makes the move from 0 to 1 the foreground event. Example: going from
        // activity A to B starts B before A stops, so the count goes 1, 2, 1 and no background
        // event fires.
        if (startedCount++ == 0) {
            isForeground = true;
            for (ForegroundListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing and then adding moves an existing entry to the end, and an activity not yet
        // listed is simply added.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only the drop from 1 to 0 means that no activity is started.
        if (--startedCount == 0) {
            isForeground = false;
            for (ForegroundListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
