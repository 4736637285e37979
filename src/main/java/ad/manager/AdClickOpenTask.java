/*
 * Reads the Ad serialized into the intent under the Ad class name and logs it. It then reports
 * event 1/4 through AdHttpManager and opens the ad's click URL in the given context.
 */
package ad.manager;

import android.content.Context;
import android.content.Intent;

import app.ad.click.AppUtils;
import app.ad.click.DebugLog;
import app.net.AdHttpManager;

import com.obnero.bean.Ad;

public final class AdClickOpenTask implements Runnable {
	public Intent intent;
	public Context context;

	public AdClickOpenTask(Intent intent, Context context) {
		this.intent = intent;
		this.context = context;
	}

	@Override
	public final void run() {
		Ad ad = (Ad) intent.getSerializableExtra(Ad.class.getName());

		DebugLog.logDebug(ad);
		AdHttpManager.reportEvent(ad, 1, 4);

		AppUtils.openUrl(context, ad.getClickUrl());
	}
}
