/*
 * Carries the AdClickListener that began a click into AdClickHandler's jump callback.
 */
package app.splash.ui;

import app.ad.click.AdClickHandler;

public final class AdClickCallback implements AdClickHandler.JumpCallback {
    public AdClickListener owner;

    public AdClickCallback(AdClickListener adClickListener) {
        this.owner = adClickListener;
    }
}
