/*
 * Static entry point over YAPI for banner, interstitial, native, splash, full-screen video and
 * reward video ads; each method forwards to YAPI and passes callbacks on to an optional caller
 * listener, so a null listener is accepted. Banner and interstitial rotation keep their interval
 * and position in static fields and reschedule themselves through one main-thread Handler, with
 * each show or failure queuing the next round. The two video show methods share loaded flags with
 * their load methods. A show uses a preloaded video when one is flagged and otherwise loads first
 * and re-enters itself; each successful show clears the flag and starts the next preload.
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

/**
 * 接口调用入口
 */
public class YAd {
    /**
     * Bound to the main looper, so both rotation runnables run on the UI thread whatever thread
     * called banner() or display().
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true when loadRewardVideo reports ready, and false on its error or after a reward
     * video shows; showRewardVideo reads it to choose between showing at once and loading first.
     */
    public static boolean videoLoaded = false;
    /**
     * Follows the same rule as videoLoaded, but for full-screen video and showFullScreenVideo.
     */
    public static boolean fullVideoLoaded = false;
    /**
     * Set by the load branches of showRewardVideo and showFullScreenVideo just before they show
     * the video they loaded, and taken by that show. A failed show of such a video reaches the
     * listener instead of loading again.
     */
    public static boolean videoLoadedNow = false;
    /**
     * Counterpart of videoLoadedNow for full-screen video: the load branch of showFullScreenVideo
     * sets it, and the show that follows clears it.
     */
    public static boolean fullVideoLoadedNow = false;
    /**
     * While this is true, a due interstitial tick only reschedules itself instead of loading
     * another. The rotation's show sets it; close and error clear it.
     */
    public static boolean showingCp = false;
    /**
     * Interstitial rotation interval in seconds, overwritten by display(int); looperCP multiplies
     * it by 1000, so the default 120 gives a 120000 ms delay.
     */
    public static int cpSecond = 120;
    /**
     * One rotation tick: while an interstitial is on screen it only waits another cpSecond,
     * otherwise it starts a new load-and-show through display(), which reuses the stored cpSecond.
     */
    public static Runnable runnableCp = new Runnable() {
        @Override
        public void run() {
            if (showingCp) {
                looperCP();
            } else {
                display();
            }
        }
    };
    /**
     * Last position given to banner(boolean, int); showBannerAsPopup passes it to YAPI on every
     * call, so later non-rotating popups reuse it too.
     */
    public static boolean bottom = false;
    /**
     * Banner rotation interval in seconds, stored by banner(boolean, int) and read by
     * looperBanner.
     */
    public static int second = 120;
    /**
     * Rotation tick that re-enters banner with the stored position, and banner then reads the
     * stored interval.
     */
    public static Runnable runnableBanner = new Runnable() {
        @Override
        public void run() {
            banner(bottom);
        }
    };

    /**
     * 默认轮播顶部banner，2分钟循环
     */
    public static void banner() {
        // Reuses the stored position, which stays false until a call with a position changes it.
        banner(bottom);
    }

    public static void banner(boolean bottom) {
        banner(bottom, second);
    }

    /**
     * 轮播banner
     *
     * @param bottom 是否轮播底部banner,否为顶部
     * @param second 轮播间隔，单位秒，默认120秒
     */
    public static void banner(boolean bottom, int second) {
        // Both values are stored first because runnableBanner and looperBanner read these fields
        // on later ticks, not these parameters.
        YAd.bottom = bottom;
        YAd.second = second;
        // With no activity on top the banner cannot show, so the round is only deferred and
        // retried after the interval; with one, the popup's own callbacks schedule the next round.
        Activity currentActivity = ActivityTracker.getTopActivity();
        if (currentActivity != null) {
            showBannerAsPopup(currentActivity, null, true);
        } else {
            looperBanner();
        }
    }

    /**
     * 默认轮播插屏
     */
    public static void display() {
        display(cpSecond);
    }

    /**
     * 轮播插屏
     *
     * @param second 轮播间隔，单位秒，默认120秒
     */
    public static void display(int second) {
        // Stored so that the tick from looperCP and the rescheduling in showCP both use the new
        // interval.
        cpSecond = second;
        Activity currentActivity = ActivityTracker.getTopActivity();
        if (currentActivity != null) {
            // A failed load only schedules a retry, while a ready load shows with autoDisplay on
            // and leaves rescheduling to showCP's callbacks. The activity is captured here, so the
            // show uses it even if another activity is on top by the time the load completes.
            loadCP(currentActivity, new LoadListener() {
                @Override
                public void onError(String message) {
                    looperCP();
                }

                @Override
                public void onReady() {
                    showCP(currentActivity, null, true);
                }
            }, true);
        } else {
            looperCP();
        }
    }

    /**
     * 缓存插屏
     *
     * @param activity 上下文
     * @param listener 监听器
     */
    public static void loadCP(final Activity activity, final LoadListener listener) {
        loadCP(activity, listener, false);
    }

    public static void loadCP(final Activity activity, final LoadListener listener, final boolean display) {
        YAPI.loadCP(activity, new LoadListener() {
            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onReady() {
                if (listener != null) {
                    listener.onReady();
                }
            }
        });
    }

    /**
     * 缓存全屏视频
     *
     * @param activity 上下文
     * @param listener 监听器
     */
    public static void loadFullScreenVideo(final Activity activity, final LoadListener listener) {
        YAPI.loadFullScreenVideo(activity, new LoadListener() {
            @Override
            public void onError(String message) {
                // The flag changes before the caller's listener runs, so a listener that calls
                // showFullScreenVideo from onReady takes the preloaded branch.
                fullVideoLoaded = false;
                if (listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onReady() {
                fullVideoLoaded = true;
                if (listener != null) {
                    listener.onReady();
                }
            }
        });
    }

    /**
     * 缓存信息流
     *
     * @param activity 上下文
     * @param listener 监听器
     */
    public static void loadNativeAd(Activity activity, NAdLoadListener<NativeInfo> listener) {
        YAPI.loadNativeAd(activity, listener);
    }

    /**
     * 缓存激励视频
     *
     * @param activity 上下文
     * @param listener 监听器
     */
    public static void loadRewardVideo(final Activity activity, final LoadListener listener) {
        YAPI.loadRewardVideo(activity, new LoadListener() {
            @Override
            public void onError(String message) {
                // Same flag handling as loadFullScreenVideo: videoLoaded is updated before the
                // caller's listener is called.
                videoLoaded = false;
                if (listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onReady() {
                videoLoaded = true;
                if (listener != null) {
                    listener.onReady();
                }
            }
        });
    }

    public static void looperBanner() {
        // Removing first keeps at most one pending banner tick, so repeated calls restart the
        // countdown instead of stacking rounds; with second at 120 the next tick comes 120000 ms
        // later.
        handler.removeCallbacks(runnableBanner);
        handler.postDelayed(runnableBanner, second * 1000);
    }

    public static void looperCP() {
        // Same single-pending-tick rule as looperBanner, timed by cpSecond.
        handler.removeCallbacks(runnableCp);
        handler.postDelayed(runnableCp, cpSecond * 1000);
    }

    /**
     * 在父容器中显示banner
     *
     * @param activity 上下文
     * @param parent   父容器
     * @param listener 监听器
     */
    public static void showBanner(final Activity activity, final ViewGroup parent, final AdvertListener listener) {
        // The banner is shown into parent only after the load reports ready; a load failure
        // reaches the listener's onError, and no path here schedules a rotation.
        YAPI.loadBanner(activity, new LoadListener() {
            @Override
            public void onReady() {
                YAPI.showBanner(activity, parent, new AdvertListener() {

                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }

                    @Override
                    public void onClosed() {
                        if (listener != null) {
                            listener.onClosed();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (listener != null) {
                            listener.onError(message);
                        }
                    }

                    @Override
                    public void onShow() {
                        if (listener != null) {
                            listener.onShow();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }
                });
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
    }

    /**
     * 以悬浮方式显示banner
     *
     * @param activity 上下文
     * @param listener 监听器
     */
    public static void showBannerAsPopup(Activity activity, AdvertListener listener) {
        // Shows a single popup banner and never schedules another round.
        showBannerAsPopup(activity, listener, false);
    }

    /**
     * @param reloop 显示、关闭或失败后是否继续轮播
     */
    public static void showBannerAsPopup(final Activity activity, final AdvertListener listener, final boolean reloop) {
        // With reloop, the show callbacks and a failed load here each schedule the next round.
        YAPI.loadBanner(activity, new LoadListener() {
            @Override
            public void onReady() {
                // The position comes from the static bottom field, not from a parameter, so it
                // follows the last banner() call.
                YAPI.showBannerAsPopup(activity, new AdvertListener() {
                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }

                    @Override
                    public void onClosed() {
                        if (listener != null) {
                            listener.onClosed();
                        }
                        if (reloop) {
                            YAd.looperBanner();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (listener != null) {
                            listener.onError(message);
                        }
                        if (reloop) {
                            YAd.looperBanner();
                        }
                    }

                    @Override
                    public void onShow() {
                        if (listener != null) {
                            listener.onShow();
                        }
                        // Scheduling at show time counts the next round from when this one
                        // appears; a later onClosed or onError reschedules again, and
                        // removeCallbacks restarts that countdown.
                        if (reloop) {
                            YAd.looperBanner();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }
                }, bottom);
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message);
                }
                if (reloop) {
                    YAd.looperBanner();
                }
            }
        });
    }

    /**
     * 显示插屏
     *
     * @param activity 上下文
     * @param listener 监听器
     */
    public static void showCP(Activity activity, AdvertListener listener) {
        // A single interstitial: it never schedules a tick or sets showingCp, though its close or
        // error still clears showingCp.
        showCP(activity, listener, false);
    }

    /**
     * @param autoDisplay 是否显示插屏循环
     */
    public static void showCP(final Activity activity, final AdvertListener listener, final boolean autoDisplay) {
        // With autoDisplay, onShow, onClosed and onError all schedule the next interstitial
        // cpSecond seconds later (looperCP keeps one timer pending).
        YAPI.showCP(activity, new AdvertListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onClosed();
                }
                // Cleared whatever autoDisplay is, so any interstitial close, a one-off one
                // included, lets a due rotation tick load again.
                showingCp = false;
                if (autoDisplay) {
                    looperCP();
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message);
                }
                showingCp = false;
                if (autoDisplay) {
                    looperCP();
                }
            }

            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onShow();
                }
                // Only rotation shows set showingCp; if the tick scheduled here fires while the ad
                // is still open, runnableCp just waits another interval.
                if (autoDisplay) {
                    showingCp = true;
                    looperCP();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        });
    }

    /**
     * 显示全屏视频
     *
     * @param activity 上下文
     * @param listener 监听器
     */
    public static void showFullScreenVideo(final Activity activity, final AdvertListener listener) {
        if (fullVideoLoaded) {
            // Captured before clearing so that this show's callbacks know whether their video came
            // from the load branch; clearing at once keeps a later show of a preloaded video from
            // inheriting the mark.
            final boolean loadedNow = fullVideoLoadedNow;
            fullVideoLoadedNow = false;
            YAPI.showFullScreenVideo(activity, new AdvertListener() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void onClosed() {
                    if (listener != null) {
                        listener.onClosed();
                    }
                }

                @Override
                public void onError(String message) {
                    // A failed show of a preloaded video clears the flag and re-enters this method,
                    // which then takes the load branch. A failed show of the video that branch
                    // just loaded reaches the listener.
                    fullVideoLoaded = false;
                    if (!loadedNow) {
                        showFullScreenVideo(activity, listener);
                    } else if (listener != null) {
                        listener.onError(message);
                    }
                }

                @Override
                public void onShow() {
                    if (listener != null) {
                        listener.onShow();
                    }
                    // The shown video is used up, so the flag drops and the next video is
                    // preloaded with no listener; the flag turns true again only if that preload
                    // reports ready.
                    fullVideoLoaded = false;
                    loadFullScreenVideo(activity, null);
                }

                @Override
                public void onVideoComplete() {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }
            });
        } else {
            // Example: with both flags false, a ready load sets fullVideoLoaded and
            // fullVideoLoadedNow to true, and the re-entry takes the show branch with loadedNow
            // true and fullVideoLoadedNow cleared. A load failure reaches the listener once, with
            // no retry.
            YAPI.loadFullScreenVideo(activity, new LoadListener() {
                @Override
                public void onReady() {
                    fullVideoLoaded = true;
                    fullVideoLoadedNow = true;
                    showFullScreenVideo(activity, listener);

                }

                @Override
                public void onError(String message) {
                    if (listener != null) {
                        listener.onError(message);
                    }
                }
            });
        }

    }

    /**
     * 显示信息流
     *
     * @param activity 上下文
     * @param info     缓存返回的信息流实例
     * @param parent   父容器
     * @param listener 监听器
     */
    public static void showNativeAd(final Activity activity, final NativeInfo info, final ViewGroup parent, final NAdShowListener listener) {
        // runOnUiThread runs the show immediately when already on the UI thread and posts it
        // otherwise, so callers may invoke this from a background load callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YAPI.showNativeAd(activity, info, parent, listener);
            }
        });
    }

    /**
     * 显示激励视频
     *
     * @param activity 上下文
     * @param listener 监听器
     */
    public static void showRewardVideo(final Activity activity, final AdvertListener listener) {
        if (videoLoaded) {
            // Same snapshot-and-clear as in showFullScreenVideo, so only the show that follows the
            // load branch sees loadedNow true.
            final boolean loadedNow = videoLoadedNow;
            videoLoadedNow = false;
            YAPI.showRewardVideo(activity, new AdvertListener() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void onClosed() {
                    if (listener != null) {
                        listener.onClosed();
                    }
                }

                @Override
                public void onError(String message) {
                    // Same recovery as for full-screen video: the flag is cleared, then the method
                    // falls back to loading and shows once the load is ready. A failed show of
                    // that freshly loaded video reaches the listener.
                    videoLoaded = false;
                    if (!loadedNow) {
                        showRewardVideo(activity, listener);
                    } else if (listener != null) {
                        listener.onError(message);
                    }
                }

                @Override
                public void onShow() {
                    if (listener != null) {
                        listener.onShow();
                    }
                    videoLoaded = false;
                    // Goes through the YAd wrapper rather than YAPI, so the preload's result
                    // updates videoLoaded.
                    YAd.loadRewardVideo(activity, null);
                }

                @Override
                public void onVideoComplete() {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }
            });
        } else {
            // Calls YAPI directly, so the flags are set here in onReady before the re-entry; a
            // load failure reaches the listener once and is not retried.
            YAPI.loadRewardVideo(activity, new LoadListener() {
                @Override
                public void onReady() {
                    videoLoaded = true;
                    videoLoadedNow = true;
                    showRewardVideo(activity, listener);
                }

                @Override
                public void onError(String message) {
                    if (listener != null) {
                        listener.onError(message);
                    }
                }
            });
        }

    }

    /**
     * 显示开屏
     *
     * @param activity 当前activity
     * @param parent   父容器
     * @param listener 监听器
     */
    public static void showSplash(Activity activity, ViewGroup parent, SplashListener listener) {
        // Passed straight to YAPI; no flag or timer in this class tracks splash state.
        YAPI.showSplash(activity, parent, listener);
    }

    /**
     * 显示开屏
     */
    public static void showSplash(Context context, SplashListener listener){
        YAPI.showSplash(context, listener);
    }
}
