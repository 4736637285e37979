/*
 * Runnable that calls AdLoader.onLoadComplete for the stored loader, so completion can run as a
 * queued task.
 */
package ad.manager;

/**
 * 一个用于加载完数据的任务
 */

public final class LoadCompleteTask implements Runnable {
    public AdLoader loader;

    public LoadCompleteTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        AdLoader.onLoadComplete(this.loader);
    }
}
