/*
 * Runnable posted by AdUtils.showMtRewardVideoFromSrc. It shows the video with the first "/" part
 * of the slot id, e.g. "r1/u1" gives "r1".
 */
package ad.callback;

import app.ads.util.AdUtils;

public final class V2MintegralRewardShowTask implements Runnable {
    public final String userId;

    @Override
    public void run() {
        // Reads AdUtils.currentAdSrc when the task runs, not when it is created.
        AdUtils.mtSrcRewardVideoHandler.show(AdUtils.splitBy(AdUtils.currentAdSrc.getSlotId(), "/").get(0), userId);
    }

    public V2MintegralRewardShowTask(String userId) {
        this.userId = userId;
    }
}
