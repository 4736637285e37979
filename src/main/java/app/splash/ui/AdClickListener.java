/*
 * Turns a tap on the splash view into AdClickHandler.handleClick for the activity's current ad
 * under the splash slot.
 */
package app.splash.ui;

import android.view.View;

import com.obnero.ui.AActivity;

import app.ad.click.AdClickHandler;
import app.net.AdHttpManager;

public final class AdClickListener implements View.OnClickListener {

    public final AActivity activity;
    public final AActivity.JumpFlags jumpFlags;

    public AdClickListener(AActivity aActivity) {
        this.activity = aActivity;
        // Holds the same JumpFlags object as the activity, so flag changes made on either side are
        // seen by both.
        this.jumpFlags = aActivity.jumpFlags;
    }

    @Override
    public final void onClick(View view) {
        AdClickHandler.handleClick(activity.currentAd,
                AdHttpManager.SLOT_SPLASH, this.activity, null,
                new AdClickCallback(this));
    }
}
