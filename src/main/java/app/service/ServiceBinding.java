/*
 * Two Android service callbacks: return a binder on bind, and handle start commands.
 */
package app.service;

import android.content.Intent;
import android.os.IBinder;

public interface ServiceBinding {

	IBinder onBind(Intent intent);

	void onStartCommand(Intent intent, int flags, int startId);
	
}
