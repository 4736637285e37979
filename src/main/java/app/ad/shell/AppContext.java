/*
 * Returns App.instance as a Context for code that has none of its own.
 */
package app.ad.shell;

import android.content.Context;

public final class AppContext {

	public static Context getContext() {
		return App.instance;
	}
}
