/*
 * Receives the ad SDK's initialisation result and writes a debug line; the failure message itself
 * is not logged.
 */
package app.ad.shell;

import com.valdavo.listener.InitStatusListener;
import com.valdavo.util.Lg;

public final class SdkInitListener implements InitStatusListener {
		@Override
		public void onSuccess() {
			Lg.d("YSDKInit init onSuccess");
		}
		@Override
		public void onFail(String message) {
			Lg.d("YSDKInit init onFail");
		}
	}
