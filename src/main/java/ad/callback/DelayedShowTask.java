package ad.callback;

import app.ads.util.AdUtils;

public final class DelayedShowTask implements Runnable {
    public final String slotName;

    @Override
    public void run() {
        // Reads AdUtils.currentAdSrc when the task runs, not when it is created.
        AdUtils.mtSrcRewardVideoHandler.show(AdUtils.splitBy(AdUtils.currentAdSrc.getSlotId(), "/").get(0), slotName);
    }

    public DelayedShowTask(String slotName) {
        this.slotName = slotName;
    }
}
