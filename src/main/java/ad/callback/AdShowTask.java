package ad.callback;

import ad.config.AdConfig3;
import app.ads.util.AdUtils;

/**
 * Shows adId through AdUtils.mtRewardVideoHandler with AdConfig3.mtUserId, both fields read
 * when run.
 */
public final class AdShowTask implements Runnable {
    
    public final String adId;

    public AdShowTask(String adId) {
        this.adId = adId;
    }

    @Override
    public void run() {
        AdUtils.mtRewardVideoHandler.show(adId, AdConfig3.mtUserId);
    }
}
