/*
 * Static facade over V1YAPI that wraps each callback against null and keeps shared load state for
 * the full-screen and reward videos. Show methods either show an already loaded video and preload
 * the next one, or load first and re-enter. Banner and interstitial entry points can run endless
 * loops on a main-looper Handler: each outcome reschedules a runnable that calls the entry point
 * again. The intervals, banner placement and showingCp are static fields that these loops read on
 * every tick.
 */
package com.valdavo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.view.NativeInfo;

import ad.sdk.init.ActivityTracker;

public class V1YAd {
    /**
     * Bound to the main looper, so the loop runnables always run on the UI thread, whatever thread
     * scheduled them.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set true when a reward load reports ready; cleared by a load error, by a show, and by a show
     * error.
     */
    public static boolean videoLoaded = false;
    public static boolean fullVideoLoaded = false;
    /**
     * Set by the load branches of the show methods just before they show the video they loaded,
     * and taken by that show. A failed show of such a video reaches the callback.
     */
    public static boolean videoLoadedNow = false;
    /**
     * Full-screen counterpart of videoLoadedNow, read and cleared by showFullScreenVideo.
     */
    public static boolean fullVideoLoadedNow = false;


    /**
     * True from an auto-displayed interstitial's show until its close or error, so a timer tick
     * during that time reschedules instead of loading another.
     */
    public static boolean showingCp = false;
    /**
     * Interstitial loop interval in seconds; looperCP multiplies it by 1000, so 120 gives a 120000
     * ms delay.
     */
    public static int cpSecond = 120;
    /**
     * One tick of the interstitial loop: it waits again while an interstitial is on screen,
     * otherwise it loads and shows a new one.
     */
    public static Runnable runnableCp = new Runnable() {
        @Override
        public void run() {
            if (V1YAd.showingCp) {
                V1YAd.looperCP();
            } else {
                V1YAd.display();
            }
        }
    };
    public static void display(){
        // Reuses the last stored interval, 120 seconds unless display(int) changed it.
        display(cpSecond);
    }
    public static void display(int second){
        // Stored first, so every later tick of this loop uses the new interval.
        cpSecond = second;
        final Activity activity = ActivityTracker.getTopActivity();
        if(activity != null){
            loadCP(activity, new LoadListener() {
                @Override
                public void onError(String msg) {
                    // A failed load does not stop the loop; the next attempt comes cpSecond
                    // seconds later.
                    looperCP();
                }

                @Override
                public void onReady() {
                    // autoDisplay true makes the show, the close and any error each reschedule the
                    // loop.
                    showCP(activity, null, true);
                }
            }, true);
        }else {
            // With no top activity there is nothing to load into, so this only retries after the
            // interval.
            looperCP();
        }
    }
    public static void loadCP(Activity activity, LoadListener callback){
        loadCP(activity, callback, false);
    }

    public static void loadCP(Activity activity, final LoadListener callback, final boolean display){
        // Forwards to V1YAPI, so a null callback is allowed.
        V1YAPI.loadCP(activity, new LoadListener() {
            @Override
            public void onError(String msg) {
                if(callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onReady() {
                if(callback != null) {
                    callback.onReady();
                }
            }
        });
    }

    public static void loadFullScreenVideo(Activity activity, final LoadListener callback) {
        V1YAPI.loadFullScreenVideo(activity, new LoadListener() {
            @Override
            public void onError(String msg) {
                // Keeps the flag in step with the last load, so showFullScreenVideo can choose
                // between showing now and loading first.
                fullVideoLoaded = false;
                if (callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onReady() {
                fullVideoLoaded = true;
                if (callback != null) {
                    callback.onReady();
                }
            }
        });
    }



    /**
     * Same as loadFullScreenVideo but updates videoLoaded; showRewardVideo passes a null callback
     * here when preloading after a show.
     */
    public static void loadRewardVideo(Activity activity, final LoadListener callback){
        V1YAPI.loadRewardVideo(activity, new LoadListener() {
            @Override
            public void onError(String msg) {
                videoLoaded = false;
                if(callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onReady() {
                videoLoaded = true;
                if(callback != null) {
                    callback.onReady();
                }
            }
        });
    }

    public static void loadNativeAd(Activity activity,NAdLoadListener<NativeInfo> listener) {
        // Direct pass-through; the listener goes to V1YAPI unwrapped.
        V1YAPI.loadNativeAd(activity,listener);
    }


    public static void banner(){
        // Reuses the last stored placement, false unless changed.
        banner(bottom);
    }
    //  显示横幅
    public static boolean bottom = false;
    public static void banner(boolean bottom){
        banner(bottom, second);
    }
    /**
     * Banner loop interval in seconds, read by looperBanner on each reschedule.
     */
    public static int second = 120;
    public static void banner(boolean bottom, int second){
        // Both settings are stored before showing, so the loop runnable repeats with them.
        V1YAd.bottom = bottom;
        V1YAd.second = second;
        final Activity activity = ActivityTracker.getTopActivity();
        if(activity != null){
            showBannerAsPopup(activity, null, true);
        }else {
            looperBanner();
        }
    }
    /**
     * If loaded, the video shows, the flag is cleared on show, and the next one is preloaded. A
     * show error clears the flag and re-enters, which then loads first. A load error, or a show
     * error of the video just loaded, ends the chain at the callback.
     */
    public static void showFullScreenVideo(final Activity activity, final AdvertListener callback) {
        if (fullVideoLoaded) {
            // Read into a local and cleared before the show, so only this show sees it; a later
            // call starts with it false. Trace: not loaded, load ready sets both flags, re-entry
            // takes true here, show fails, the error goes to the callback. Preloaded: takes false,
            // show fails, re-entry loads first, so at most one retry.
            final boolean loadedNow = fullVideoLoadedNow;
            fullVideoLoadedNow = false;
            V1YAPI.showFullScreenVideo(activity, new AdvertListener() {
                @Override
                public void onShow() {
                    if(callback != null) {
                        callback.onShow();
                    }
                    // Cleared on show so the next call will not reuse a shown video; the preload
                    // has a null callback, so its result only sets the flag.
                    fullVideoLoaded = false;
                    loadFullScreenVideo(activity, null);
                }

                @Override
                public void onClosed() {
                    if(callback != null) {
                        callback.onClosed();
                    }
                }

                @Override
                public void onClick() {
                    if(callback != null) {
                        callback.onClick();
                    }
                }

                @Override
                public void onVideoComplete() {
                    if(callback != null) {
                        callback.onVideoComplete();
                    }
                }

                @Override
                public void onError(String msg) {
                    fullVideoLoaded = false;
                    if (!loadedNow) {
                        showFullScreenVideo(activity, callback);
                    } else if (callback != null) {
                        callback.onError(msg);
                    }
                }
            });
        } else {
            V1YAPI.loadFullScreenVideo(activity, new LoadListener() {
                @Override
                public void onReady() {
                    fullVideoLoaded = true;
                    // Marks this video as loaded for an immediate show, so a failed show of it
                    // ends at the callback instead of looping.
                    fullVideoLoadedNow = true;
                    // Re-enters with fullVideoLoaded now true, which takes the show branch.
                    showFullScreenVideo(activity, callback);
                }

                @Override
                public void onError(String msg) {
                    if (callback != null) {
                        callback.onError(msg);
                    }
                }
            });
        }
    }

    public static void showSplash(Context context, SplashListener listener) {
        V1YAPI.showSplash(context, listener);
    }

    public static void showSplash(Activity activity, final ViewGroup container, SplashListener listener) {
        V1YAPI.showSplash(activity, container, listener);
    }

    /**
     * Same flow as showFullScreenVideo, driven by videoLoaded.
     */
    public static void showRewardVideo(final Activity activity, final AdvertListener callback){
        if(videoLoaded) {
            // Same capture-and-clear as the full-screen flow: only this show sees the value set by
            // a load that happened just before it.
            final boolean loadedNow = videoLoadedNow;
            videoLoadedNow = false;
            V1YAPI.showRewardVideo(activity, new AdvertListener() {
                @Override
                public void onShow() {
                    if(callback != null) {
                        callback.onShow();
                    }
                    // Cleared on show, with a preload whose callback is null, so the next call
                    // usually finds a video ready.
                    videoLoaded = false;
                    loadRewardVideo(activity, null);
                }

                @Override
                public void onClosed() {
                    if(callback != null) {
                        callback.onClosed();
                    }
                }

                @Override
                public void onClick() {
                    if(callback != null) {
                        callback.onClick();
                    }
                }

                @Override
                public void onVideoComplete() {
                    if(callback != null) {
                        callback.onVideoComplete();
                    }
                }

                @Override
                public void onError(String msg) {
                    videoLoaded = false;
                    if (!loadedNow) {
                        // A failed show of a preloaded video retries once by loading a fresh one.
                        showRewardVideo(activity, callback);
                    } else if (callback != null) {
                        callback.onError(msg);
                    }
                }
            });
        }else{
            V1YAPI.loadRewardVideo(activity, new LoadListener() {
                @Override
                public void onReady() {
                    videoLoaded = true;
                    // Marks a just-loaded video, so a failed show of it reports to the callback
                    // instead of retrying again.
                    videoLoadedNow = true;
                    showRewardVideo(activity, callback);
                }

                @Override
                public void onError(String msg) {
                    if(callback != null) {
                        callback.onError(msg);
                    }
                }
            });
        }
    }
    /**
     * Loads a banner and, once it is ready, shows it in the given container; every event goes to
     * the callback, and no loop is scheduled.
     */
    public static void showBanner(Activity activity, final ViewGroup container, final AdvertListener callback) {
        V1YAPI.loadBanner(activity, new LoadListener() {
            @Override
            public void onError(String msg) {
                if(callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onReady() {
                V1YAPI.showBanner(activity, container, new AdvertListener() {
                    @Override
                    public void onShow() {
                        if(callback != null) {
                            callback.onShow();
                        }
                    }

                    @Override
                    public void onClosed() {
                        if(callback != null) {
                            callback.onClosed();
                        }
                    }

                    @Override
                    public void onClick() {
                        if(callback != null) {
                            callback.onClick();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if(callback != null) {
                            callback.onVideoComplete();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if(callback != null) {
                            callback.onError(msg);
                        }
                    }
                });
            }
        });
    }

    public static void showBannerAsPopup(final Activity activity, AdvertListener callback) {
        // One-shot popup banner: with reloop false, no outcome schedules another banner.
        showBannerAsPopup(activity, callback, false);
    }

    /**
     * With reloop true, show, close, error and a load error each call looperBanner.
     */
    public static void showBannerAsPopup(final Activity activity, final AdvertListener callback, final boolean reloop) {
        V1YAPI.loadBanner(activity, new LoadListener() {
            @Override
            public void onError(String msg) {
                if(callback != null) {
                    callback.onError(msg);
                }
                if(reloop){
                    looperBanner();
                }
            }

            @Override
            public void onReady() {
                // Placement comes from the static bottom field, not from a parameter.
                V1YAPI.showBannerAsPopup(activity, new AdvertListener() {
                    @Override
                    public void onShow() {
                        if(callback != null) {
                            callback.onShow();
                        }

                        if(reloop){
                            // Rescheduled on show as well as on close; because looperBanner
                            // removes the pending tick first, a show then a close leave one tick,
                            // timed from the later call.
                            looperBanner();
                        }
                    }

                    @Override
                    public void onClosed() {
                        if(callback != null) {
                            callback.onClosed();
                        }
                        if(reloop){
                            looperBanner();
                        }
                    }

                    @Override
                    public void onClick() {
                        if(callback != null) {
                            callback.onClick();
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        if(callback != null) {
                            callback.onVideoComplete();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if(callback != null) {
                            callback.onError(msg);
                        }
                        if(reloop){
                            looperBanner();
                        }
                    }
                }, bottom);
            }
        });
    }
    public static void looperBanner(){
        // Removing first keeps at most one banner tick pending, so repeated calls restart the
        // delay instead of stacking; 120 seconds gives 120000 ms.
        handler.removeCallbacks(runnableBanner);
        handler.postDelayed(runnableBanner, second * 1000);
    }
    public static void looperCP(){
        // Same single-pending rule for the interstitial loop, using cpSecond.
        handler.removeCallbacks(runnableCp);
        handler.postDelayed(runnableCp, cpSecond * 1000);
    }
    public static Runnable runnableBanner = new Runnable() {
        @Override
        public void run() {
            // Re-enters banner with the current placement; banner(boolean) then reads the current
            // interval, so changes made between ticks take effect.
            V1YAd.banner(bottom);
        }
    };
    public static void showCP(final Activity activity,  AdvertListener listenerCP) {
        // With autoDisplay false no loop is scheduled, though close and error still clear
        // showingCp.
        showCP(activity, listenerCP, false);
    }

    /**
     * With autoDisplay true, show, close and error each schedule the next interstitial after cpSecond.
     */
    public static void showCP(final Activity activity, final AdvertListener callback, final boolean autoDisplay) {
        // Shows an interstitial that is expected to be loaded already; display calls this only
        // after loadCP reports ready.
        V1YAPI.showCP(activity, new AdvertListener() {
            @Override
            public void onShow() {
                if(callback != null) {
                    callback.onShow();
                }
                if(autoDisplay){
                    showingCp = true;
                    // Scheduled from the show, so the timer first fires cpSecond after the show;
                    // if the ad is still open then, runnableCp only waits another interval.
                    looperCP();
                }
            }

            @Override
            public void onClosed() {
                if(callback != null) {
                    callback.onClosed();
                }
                showingCp = false;
                if(autoDisplay){
                    // Restarts the timer from the close, so the next interstitial comes a full
                    // interval after it closes. For example, a close 30 seconds into a 120-second
                    // wait makes the next tick 120 seconds after the close.
                    looperCP();
                }
            }

            @Override
            public void onClick() {
                if(callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if(callback != null) {
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onError(String msg) {
                if(callback != null) {
                    callback.onError(msg);
                }
                // Cleared on error so the next tick loads a new interstitial instead of waiting
                // for a close that will not come.
                showingCp = false;
                if(autoDisplay){
                    looperCP();
                }
            }
        });
    }

    public static void showNativeAd(final Activity activity,final NativeInfo nativeInfo, final ViewGroup parent , final NAdShowListener listener) {
        // The activity must be non-null because it is used to post the work; runOnUiThread runs
        // the show at once when already on the UI thread, otherwise it queues it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                V1YAPI.showNativeAd(activity,nativeInfo,parent,listener);
            }
        });
    }
}
