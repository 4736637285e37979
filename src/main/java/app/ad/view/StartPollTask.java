/*
 * Timer task scheduled every 200 ms when playback resumes; each run posts message 0 to the
 * container's handler.
 */
package app.ad.view;

import java.util.TimerTask;

public final class StartPollTask extends TimerTask {

    public VideoPreparedListener preparer;

    public StartPollTask(VideoPreparedListener preparer) {
        this.preparer = preparer;
    }

    @Override
    public void run() {
        preparer.container.handler.sendEmptyMessage(0);
    }
}
