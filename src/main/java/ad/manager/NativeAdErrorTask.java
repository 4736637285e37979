/*
 * Runs on the UI thread to pass the loader's listener a fixed no-ad error message.
 */
package ad.manager;

public final class NativeAdErrorTask implements Runnable {
    public NativeAdLoadTask loader;

    public NativeAdErrorTask(NativeAdLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.manager.listener.onError("无广告");
    }
}
