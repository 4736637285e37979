/*
 * Handles taps on the close icon that SkipTimer shows. Web-type splashes first tell adListener of
 * a dismissal and then null it so it fires only once; every type then finishes the activity.
 */
package app.splash.ui;

import android.view.View;

import com.obnero.ui.AActivity;

public final class SkipClickListener implements View.OnClickListener {

    public SkipTimer countdown;

    public SkipClickListener(SkipTimer skipTimer) {
        this.countdown = skipTimer;
    }

    @Override
    public final void onClick(View view) {
        if (AActivity.adListener != null && countdown.activity.type == AActivity.TYPE_WEB) {
            AActivity.adListener.onADDismissed();
            AActivity.adListener = null;
        }
        countdown.activity.finish();
    }
}
