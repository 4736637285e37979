/*
 * Timer task scheduled every 200 ms after the first prepare; each run posts message 0 so that
 * ProgressHandler does the progress work on the handler's thread.
 */
package app.ad.view;

import java.util.TimerTask;

public final class PreparePollTask extends TimerTask {

    public VideoPreparedListener preparer;

    public PreparePollTask(VideoPreparedListener preparer) {
        this.preparer = preparer;
    }

    @Override
    public void run() {
        preparer.container.handler.sendEmptyMessage(0);
    }
}
