/*
 * Sends ad tracking pings off the calling thread through the SDK executor. Url macros are filled
 * from the last recorded touch and, for video, from a play progress snapshot. recordClick must see
 * the touch events first so the touch macros hold real values; until then they hold zeros. The
 * touch fields are shared statics, so every ping uses the most recent touch on any ad view.
 * AdTrack lists are sent by the runnables they are handed to, while PlayTrack urls are taken and
 * sent here.
 */
package app.net;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.obnero.bean.AdDefineKey;
import com.obnero.bean.AdTrack;
import com.obnero.bean.DeviceProperty;
import com.obnero.bean.video.PlayTrack;

import ad.manager.AdSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the tracking pings of an ad. Each AdTrack's urls are cleared once sent, so a url is sent
 * only once.
 */
public final class TrackManager {

    /**
     * Play state the video macros are filled from: the position in ms, 1 when the last frame was
     * reached, and the status (0 playing, 1 loaded, 2 failed).
     */
    public static final class PlayProgress {
        public int position;
        public int lastFrame;
        public int status;

        public PlayProgress(int position, int lastFrame, int status) {
            this.position = position;
            this.lastFrame = lastFrame;
            this.status = status;
        }
    }

    // The last touch on an ad view, for the touch macros
    public static int width;
    /**
     * Size of the last view recordClick saw, in pixels.
     */
    public static int height;
    /**
     * Coordinates of the last down and up events relative to the view; the raw fields below hold
     * screen coordinates.
     */
    public static float downX, downY, upX, upY;
    public static float downRawX, downRawY, upRawX, upRawY;
    /**
     * Wall-clock ms of the last down and up, used for the event start and end time macros.
     */
    public static long downTime, upTime;

    public static void trackByType(List<AdTrack> tracks, int type) {
        // Returns at once; TrackAdRunnable does the sending for tracks of the given type on the
        // executor.
        AdSdk.getExecutor().execute(new TrackAdRunnable(type, tracks));
    }

    public static void trackByTypeWithListener(List<AdTrack> tracks, int type, PlayProgress playProgress) {
        // Like trackByType, but the runnable also gets the play snapshot for the video macros.
        AdSdk.getExecutor().execute(new VideoTrackRunnable(type, tracks, playProgress));
    }

    /**
     * Fills the click id into the urls of the given type before sending them.
     */
    public static void trackWithIds(List<AdTrack> tracks, int type, String clickId, String dstLink) {
        // Without a click id the urls are sent unchanged; for matching tracks the url lists are
        // edited in place, so the caller's AdTrack objects keep the substitution.
        if (tracks != null && !TextUtils.isEmpty(clickId)) {
            for (AdTrack adTrack : tracks) {
                List<String> urls = adTrack.getUrls();
                if (adTrack.getType() != type || urls == null) {
                    continue;
                }
                for (int i = 0; i < urls.size(); i++) {
                    // Replaces every occurrence of the click id macro; urls.set needs the list
                    // from getUrls to be mutable.
                    urls.set(i, urls.get(i).replace(AdDefineKey.Gdt_Click_ID, clickId));
                }
            }
        }
        // Sending happens whether or not any substitution was made, including for a null list.
        trackByType(tracks, type);
    }

    public static void trackUrls(final List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // All urls go out one after another in a single executor task; a failing url does not stop
        // the rest, because HttpTask returns null instead of throwing.
        AdSdk.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    // Macros are filled when the task runs, not when trackUrls was called, so a
                    // touch recorded in between and the send-time timestamp are used.
                    HttpTask httpTask = new HttpTask(replaceMacrosSimple(url));
                    if (DeviceProperty.sUa != null) {
                        httpTask.userAgent = DeviceProperty.sUa;
                    }
                    httpTask.execute();
                }
            }
        });
    }

    /**
     * With the video's PlayTracks, sends those whose point is the given second; with AdTracks, the
     * given number is the track type.
     */
    public static void trackVideoProgress(List<?> tracks, int secondOrType, final PlayProgress playProgress) {
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        // The kind of list is judged from its first entry only, so when the first entry is a
        // PlayTrack every entry must be one for the cast below.
        if (!(tracks.get(0) instanceof PlayTrack)) {
            trackByTypeWithListener((List<AdTrack>) tracks, secondOrType, playProgress);
            return;
        }
        for (Object track : tracks) {
            final PlayTrack playTrack = (PlayTrack) track;
            // Example: when called with second 5, a PlayTrack with point 5 and urls is sent and
            // the others are skipped; a track whose urls an earlier send already cleared is
            // skipped too.
            if (playTrack.getPoint() != secondOrType || playTrack.getUrls() == null || playTrack.getUrls().isEmpty()) {
                continue;
            }
            // One executor task is queued for each matching PlayTrack.
            AdSdk.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Taken and cleared at once: the same list may sit in more than one PlayTrack
                    List<String> urls;
                    synchronized (playTrack.getUrls()) {
                        urls = new ArrayList<>(playTrack.getUrls());
                        playTrack.getUrls().clear();
                    }
                    for (String url : urls) {
                        // Every url gets the same play snapshot, read when the task runs, so later
                        // changes to its fields by the caller show up.
                        HttpTask httpTask = new HttpTask(replaceMacros(url, playProgress));
                        if (DeviceProperty.sUa != null) {
                            httpTask.userAgent = DeviceProperty.sUa;
                        }
                        httpTask.execute();
                    }
                }
            });
        }
    }

    public static void recordClick(View view, MotionEvent event) {
        // Size is taken on every event, so the size macros follow the view of the latest touch.
        width = view.getWidth();
        height = view.getHeight();
        // Only down and up are recorded; move and cancel events leave the earlier values.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                upRawX = event.getRawX();
                upRawY = event.getRawY();
                upTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the size, touch and time macros.
     */
    public static String replaceMacrosSimple(String url) {
        // A null or empty url comes back as given.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Raw screen coordinates appear twice, as floats for the Float keys and truncated to int
        // for Down_X and the like, while the view-relative ones appear only as ints; for example,
        // downRawX 120.7 gives 120.7 and 120.
        return url.replace(AdDefineKey.AD_WIDTH, "" + width)
                .replace(AdDefineKey.AD_HEIGHT, "" + height)
                .replace(AdDefineKey.Down_Float_X, "" + downRawX)
                .replace(AdDefineKey.Down_Float_Y, "" + downRawY)
                .replace(AdDefineKey.Up_Float_X, "" + upRawX)
                .replace(AdDefineKey.Up_Float_Y, "" + upRawY)
                .replace(AdDefineKey.RLT_Down_X, "" + (int) downX)
                .replace(AdDefineKey.RLT_Down_Y, "" + (int) downY)
                .replace(AdDefineKey.RLT_Up_X, "" + (int) upX)
                .replace(AdDefineKey.RLT_Up_Y, "" + (int) upY)
                .replace(AdDefineKey.Down_X, "" + (int) downRawX)
                .replace(AdDefineKey.Down_Y, "" + (int) downRawY)
                .replace(AdDefineKey.Up_X, "" + (int) upRawX)
                .replace(AdDefineKey.Up_Y, "" + (int) upRawY)
                .replace(AdDefineKey.EVENT_TIME_START, "" + downTime)
                .replace(AdDefineKey.EVENT_TIME_END, "" + upTime)
                .replace(AdDefineKey._TIMESTAMP_, "" + System.currentTimeMillis());
    }

    /**
     * replaceMacrosSimple plus the video play macros.
     */
    public static String replaceMacros(String url, PlayProgress playProgress) {
        // The touch and time macros are replaced first, then the video ones below, so a url can
        // carry both sets.
        url = replaceMacrosSimple(url);
        // A null progress leaves the video macros as written.
        if (TextUtils.isEmpty(url) || playProgress == null) {
            return url;
        }
        // Example: position 12500 ms gives play second 12, millisecond 12500, end time 12 and
        // first frame 0; begin time is always 0, and first frame is 1 only at position 0.
        return url.replace(AdDefineKey.V__PLAY_SECOND__, "" + playProgress.position / 1000)
                .replace(AdDefineKey.V__PLAY_MILLSECOND__, "" + playProgress.position)
                .replace(AdDefineKey.V__BEGIN_TIME__, "0")
                .replace(AdDefineKey.V__END_TIME__, "" + playProgress.position / 1000)
                .replace(AdDefineKey.V__STATUS__, "" + playProgress.status)
                .replace(AdDefineKey.V__PLAY_FIRST_FRAME__, playProgress.position == 0 ? "1" : "0")
                .replace(AdDefineKey.V__PLAY_LAST_FRAME__, "" + playProgress.lastFrame);
    }
}
