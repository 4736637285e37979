/*
 * Acts on the activities that ActivityStack tracks. It can close every screen whose name matches
 * either ad SDK package, or open the splash screen over the newest activity when splash is
 * enabled.
 */
package app.ad.shell;

import android.app.Activity;

import com.elnotra.ad.SplashActivity;

import java.util.LinkedList;

public final class SdkActivityCallback implements ActivityStack.Callback {

	// Finishes the activities that belong to the ad SDKs
	@Override
	public void finishSdkActivities() {
		LinkedList<Activity> activities = ActivityStack.registry.activities;
		if (activities.isEmpty()) return;
		for (Activity activity: activities) {
			String name = activity.getLocalClassName();
			// Matching is by substring of the name relative to the package, so any class name
			// containing either string is finished.
			if (name.contains("com.cw.sdklibrary") || name.contains("com.valdavo")) {
				activity.finish();
			}
		}
	}

	// Shows the splash screen from the most recent activity
	@Override
	public void showSplash() {
		// getLast throws NoSuchElementException on an empty list, so at least one activity must be
		// tracked; the null check only covers a null entry.
		Activity activity = ActivityStack.registry.activities.getLast();
		if (activity != null && ActivityStack.splashEnabled) {
			SplashActivity.start(activity);
		}
	}
}
