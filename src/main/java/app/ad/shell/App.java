/*
 * Stores the application as a static singleton, registers the activity tracker, and starts the ad
 * SDK only once the user has agreed.
 */
package app.ad.shell;

import android.annotation.SuppressLint;
import android.app.Application;

@SuppressLint("Registered")
public class App extends Application {
    public static App instance;
    @Override
    public void onCreate() {
        super.onCreate();
        // SpUtils reads App.instance, so this must be set before SdkInit.isAgreed runs below.
        instance = this;
        ActivityStack.register(this, new SdkActivityCallback());
		if (SdkInit.isAgreed()) {
			SdkInit.initYsdk(this);
		}
    }
}
