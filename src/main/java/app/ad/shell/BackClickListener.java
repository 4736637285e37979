/*
 * Makes any clicked view act like the back key by calling the activity's onBackPressed.
 */
package app.ad.shell;

import android.view.View;

import com.elnotra.ad.WebViewActivity;

public class BackClickListener implements View.OnClickListener {
	public final WebViewActivity activity;
	public BackClickListener(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
