/*
 * Shows the stored interstitial ad as a popup window when run.
 */
package ad.callback;

import app.ads.util.AdUtils;

public final class InterstitialShowTask implements Runnable {
    @Override
    public void run() {
        AdUtils.interstitialAd.showAsPopupWindow();
    }
}
