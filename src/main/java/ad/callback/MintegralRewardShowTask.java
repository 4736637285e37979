/*
 * Runnable that shows the V1 Mintegral reward video. AdUtils.showMtRewardVideoWithListener posts
 * it to the UI thread once the handler is ready.
 */
package ad.callback;

import ad.config.AdConfig3;
import app.ads.util.AdUtils;

/**
 * Shows rewardId through AdUtils.mtRewardVideoHandler with AdConfig3.mtUserId, both fields read
 * when run.
 */
public final class MintegralRewardShowTask implements Runnable {
    
    public final String rewardId;

    public MintegralRewardShowTask(String rewardId) {
        this.rewardId = rewardId;
    }

    @Override
    public void run() {
        AdUtils.mtRewardVideoHandler.show(rewardId, AdConfig3.mtUserId);
    }
}
