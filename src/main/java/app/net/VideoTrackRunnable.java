/*
 * Follows the same reporting flow as TrackAdRunnable, but for video events. URLs and POST bodies
 * go through TrackManager.replaceMacros with the current PlayProgress, so playback-dependent
 * macros are filled in. Each matching entry fires one HttpTask per URL, using DeviceProperty.sUa
 * as the user agent when set. Its URL list is then cleared so the event cannot be sent twice.
 */
package app.net;

import android.text.TextUtils;

import com.obnero.bean.AdTrack;
import com.obnero.bean.DeviceProperty;

import app.ad.click.DebugLog;

import java.util.List;

public final class VideoTrackRunnable implements Runnable {

    public int type;
    public List tracks;
    /**
     * The same PlayProgress object is given to every URL and body replacement of one run.
     */
    public TrackManager.PlayProgress playProgress;

    public VideoTrackRunnable(int type, List tracks, TrackManager.PlayProgress playProgress) {
        this.type = type;
        this.tracks = tracks;
        this.playProgress = playProgress;
    }

    @Override
    public final void run() {
        // type 17 is reported after a short delay
        if (this.type == 17) {
            try {
                // Blocks the calling thread for 500 ms, so run must not be on the UI thread; an
                // interrupt is only printed.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        DebugLog.logDebug("TrackUtil trackV2Video: type:" + this.type);
        if (this.tracks == null || this.tracks.size() == 0) {
            DebugLog.logDebug("TrackUtil trackV2Video empty");
            return;
        }
        for (AdTrack adTrack : (List<AdTrack>) this.tracks) {
            if (this.type == adTrack.getType()) {
                DebugLog.logDebug("TrackUtil trackV2Video: type find:" + this.type);
                if (adTrack.getUrls() == null || adTrack.getUrls().size() <= 0) {
                    continue;
                }
                DebugLog.logDebug("TrackUtil trackV2Video: 上报" + this.type);
                for (String url : adTrack.getUrls()) {
                    HttpTask httpTask = new HttpTask(TrackManager.replaceMacros(url, this.playProgress));
                    if (DeviceProperty.sUa != null) {
                        httpTask.userAgent = DeviceProperty.sUa;
                    }
                    DebugLog.logDebug("TrackUtil trackV2: ua " + httpTask.userAgent);
                    String content;
                    if ("POST".equalsIgnoreCase(adTrack.getMethod())) {
                        httpTask.method = "POST";
                        // The replaced body is stored back in the entry, while _TIMESTAMP_ is
                        // substituted only in the copy that is sent; an empty or null body is
                        // passed through unchanged.
                        adTrack.setContent(TrackManager.replaceMacros(adTrack.getContent(), this.playProgress));
                        content = TextUtils.isEmpty(adTrack.getContent()) ? adTrack.getContent() : adTrack.getContent().replace("_TIMESTAMP_", "" + System.currentTimeMillis());
                        httpTask.content = content;
                    } else {
                        httpTask.method = "GET";
                    }
                    httpTask.contentType = adTrack.getContentType();
                    httpTask.execute();
                }
                // Clears the entry's URLs in place, so a repeated run for this type sends nothing
                // for it.
                adTrack.getUrls().clear();
            }
        }
    }
}
