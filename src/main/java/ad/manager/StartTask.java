/*
 * Runnable that calls start on the stored AdLoader when run, so a load can be queued.
 */
package ad.manager;

/**
 * 一个启动任务
 */

public final class StartTask implements Runnable {
    public AdLoader loader;

    public StartTask(AdLoader loader){
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.start();
    }
}
