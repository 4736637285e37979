/*
 * Wraps one loaded native ad from one of three sources (a CSJ feed ad, a CSJ template ad, a GDT
 * template view or an XD NativeView) in a common holder. Each constructor sets adType and the
 * matching source reference, and copies title, description, icon and preview image URLs where that
 * source offers them, plus a video flag. Callers can read those fields for their own layout, then
 * call render, which switches on adType. GDT and XD ads are attached or rendered directly. CSJ ads
 * get interaction, dislike, download or video listeners that record each event in
 * V2AdStateRegistry when a V2AdSrc is given, otherwise in AdStateRegistry, and then pass it on to
 * the optional NAdShowListener.
 */
package com.valdavo.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.obnero.view.NativeView;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.util.Lg;
import com.qq.e.ads.nativ.NativeExpressADView;

import ad.config.AdConfig3;
import ad.sdk.init.AdStateRegistry;
import ad.sdk.init.V2AdStateRegistry;

import java.util.ArrayList;
import java.util.List;

import static ad.config.AdConfig2.appContext;
import static ad.config.AdConfig2.noAdMessage;
import static ad.config.AdConfig2.nullActivityMessage;
import static app.ads.util.AdUtils.firstOrEmpty;
import static app.ads.util.AdUtils.splitByComma;

/**
 * 原生广告对象
 */
public class NativeInfo {

    /**
     * Set by every constructor and read only by render's switch, which has no default branch, so
     * an adType other than GDT, XD or CSJ makes render do nothing.
     */
    public SdkTypeEnum adType;//广告源头，用于区分广告显示的逻辑
    /**
     * title, desc and iconUrl start empty and stay empty for CSJ template and GDT ads, because
     * those constructors never assign them.
     */
    public String title = "";//广告标题
    public String desc = "";//广告描述
    public String iconUrl = "";//广告icon图标url
    /**
     * Holds at most three URLs in the CSJ feed and XD paths and stays empty for template ads and
     * CSJ video modes. getImgList hands out this same list, so a caller's changes to it are seen
     * here.
     */
    public List<String> imgList = new ArrayList<>();//用于显示的广告预览图片url集合
    public boolean isVideo = false;//是否是视频类型广告

    /**
     * Only the reference that matches adType is assigned by a constructor. The other three stay
     * null, and render reads only the one for the current adType.
     */
    public NativeView xdAd;
    public TTFeedAd csjAd;
    public TTNativeExpressAd csjTTNativeExpressAd;
    public NativeExpressADView gdtAd;

    /**
     * Copies title, description and icon URL, then uses the image mode to fill imgList or set
     * isVideo. Both video modes leave imgList empty.
     */
    public NativeInfo(TTFeedAd ad) {
        this.adType = SdkTypeEnum.CSJ;
        this.csjAd = ad;
        this.csjTTNativeExpressAd = null;

        this.title = csjAd.getTitle();
        this.desc = csjAd.getDescription();
        this.iconUrl = csjAd.getIcon().getImageUrl();

        switch (csjAd.getImageMode()) {
            case TTAdConstant.IMAGE_MODE_VIDEO://视频
                isVideo = true;
                break;

            case TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL:
                isVideo = true;
                break;

            // A group ad with five images yields three URLs, one with two yields two, and an empty
            // image list adds nothing.
            case TTAdConstant.IMAGE_MODE_GROUP_IMG:
                if (csjAd.getImageList().size() == 1) {
                    imgList.add(csjAd.getImageList().get(0).getImageUrl());
                } else if (csjAd.getImageList().size() == 2) {
                    // Indexed adds on a list that starts empty put the URLs in the SDK's order,
                    // the same as plain appends.
                    imgList.add(0, csjAd.getImageList().get(0).getImageUrl());
                    imgList.add(1, csjAd.getImageList().get(1).getImageUrl());
                } else if (csjAd.getImageList().size() >= 3) {
                    imgList.add(0, csjAd.getImageList().get(0).getImageUrl());
                    imgList.add(1, csjAd.getImageList().get(1).getImageUrl());
                    imgList.add(2, csjAd.getImageList().get(2).getImageUrl());
                }
                break;

            // This branch reads element 0 with no size check, so it expects the SDK to supply at
            // least one image for these modes.
            default://其他图片模式只取第一张图
                imgList.add(csjAd.getImageList().get(0).getImageUrl());
                break;
        }
    }

    /**
     * A template ad draws its own view, so only the video flag is derived. Text, icon and images
     * keep their empty defaults.
     */
    public NativeInfo(TTNativeExpressAd ad) {
        this.adType = SdkTypeEnum.CSJ;
        this.csjAd = null;
        this.csjTTNativeExpressAd = ad;

        // Horizontal and vertical video modes both count as video, the same as in the feed
        // constructor.
        if (csjTTNativeExpressAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || csjTTNativeExpressAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
            isVideo = true;
        }
    }

    /**
     * Each of the three image URLs is added only when it is neither null nor empty, so blanks are
     * skipped and the order is kept. For example, with img1 and img3 set and img2 empty, the list
     * holds two URLs and img3 is at index 1.
     */
    public NativeInfo(NativeView ad) {
        this.xdAd = ad;
        this.adType = SdkTypeEnum.XD;

        this.title = xdAd.getTitle();
        this.desc = xdAd.getDesc();
        this.iconUrl = xdAd.getIconUrl();

        if (!TextUtils.isEmpty(xdAd.getImg1Url())) {
            imgList.add(xdAd.getImg1Url());
        }
        if (!TextUtils.isEmpty(xdAd.getImg2Url())) {
            imgList.add(xdAd.getImg2Url());
        }
        if (!TextUtils.isEmpty(xdAd.getImg3Url())) {
            imgList.add(xdAd.getImg3Url());
        }
    }

    /**
     * Only the video flag is taken from the bound data. Any pattern type other than 2 leaves
     * isVideo false, and text and images stay empty.
     */
    public NativeInfo(NativeExpressADView ad) {
        this.adType = SdkTypeEnum.GDT;
        this.gdtAd = ad;

        if (ad.getBoundData().getAdPatternType() == 2) {//视频类型
            isVideo = true;
        }
    }

    public SdkTypeEnum getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the live field, not a copy.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public boolean getIsVideo() {
        return isVideo;
    }

    /**
     * Renders with no Activity, listener or V2AdSrc. The CSJ template branch depends on the
     * Activity.
     */
    public void render(final ViewGroup viewGroupAd) {
        // Both the activity and the listener are null here, so a CSJ template ad neither renders
        // nor reports an error through this overload.
        render(viewGroupAd, null);
    }

    public void render(final ViewGroup viewGroupAd, final Activity activity) {
        // With no V2AdSrc, every recorded event goes to AdStateRegistry using the AdConfig3
        // values.
        render(viewGroupAd, activity, null);
    }

    public void render(final ViewGroup viewGroupAd, final Activity activity, final NAdShowListener mNAdShowListener) {
        render(viewGroupAd, activity, mNAdShowListener, null);
    }

    /**
     * Full render; the shorter overloads pass null for the missing arguments. When v2AdSrc is
     * non-null, every event goes to V2AdStateRegistry under its app id, slot id and tag. Otherwise
     * it goes to AdStateRegistry with AdConfig3 values. The CSJ template branch uses the activity.
     */
    public void render(final ViewGroup viewGroupAd, final Activity activity, final NAdShowListener mNAdShowListener, final V2AdSrc v2AdSrc) {

        // Only GDT and CSJ ads are recorded in a registry. The XD branch leaves events to the XD
        // view itself.
        switch (adType) {
            case GDT:
                // Clears the container, detaches the ad view from any earlier parent, and adds it.
                // The detach is needed because Android's addView throws IllegalStateException for
                // a view that already has a parent.
                Runnable attach = new Runnable() {
                    @Override
                    public void run() {
                        viewGroupAd.removeAllViews();


                        if (gdtAd.getParent() != null) {//防止重复添加到容器中出现一个空间多个广告的异常
                            ((ViewGroup) gdtAd.getParent()).removeView(gdtAd);
                        }

                        viewGroupAd.addView(gdtAd);
                    }
                };
                // Without an Activity the container's own UI queue attaches it.
                if (activity != null) {
                    // runOnUiThread runs the attach at once when called on the UI thread.
                    // Otherwise, as with post, the attach is queued and so runs after
                    // gdtAd.render() below has been called.
                    activity.runOnUiThread(attach);
                } else {
                    viewGroupAd.post(attach);
                }

                // GDT events are neither recorded nor passed to the listener here.
                gdtAd.render();

                break;
            case XD:
                // Returns from render quietly when no XD view is held, and the listener is not
                // told.
                if (xdAd == null) {
                    return;
                }

                // The XD view draws into the container itself, and this class records no state for
                // it.
                xdAd.render(viewGroupAd);
                break;
            case CSJ:
                // The template reference is checked first, and the feed ad is used only when it is
                // null. When both are null, nothing happens.
                if (csjTTNativeExpressAd != null) {//模板
                    // The dislike callback below needs an Activity. Without one the listener gets
                    // nullActivityMessage and no listeners are set and nothing is rendered.
                    if (activity == null) {
                        // The error goes only to the listener. No registry state is written for
                        // this case.
                        if (mNAdShowListener != null) {
                            mNAdShowListener.onError(nullActivityMessage);
                        }
                        return;
                    }
                    // Clicks, exposure and render failures are recorded with ad type xxl. The
                    // listener is notified after the record is written.
                    csjTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Lg.d("APICSJ loadExpressNativeAd onAdClicked: ");
                            // Every callback below follows this choice. A V2AdSrc sends its app
                            // id, slot id and tag to V2AdStateRegistry. Otherwise the slot id is
                            // computed from AdConfig3.csjXxlId by splitByComma and firstOrEmpty on
                            // each event, so a config change made between events shows up in later
                            // records.
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.xxl, true);
                            }
                            if (mNAdShowListener != null) {
                                mNAdShowListener.onClick();
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Lg.d("APICSJ loadExpressNativeAd onAdShow: ");
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
                            }
                            if (mNAdShowListener != null) {
                                mNAdShowListener.onShow();
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Lg.d("APICSJ loadExpressNativeAd onRenderFail: ");
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.xxl, true);
                            }
                            if (mNAdShowListener != null) {
                                mNAdShowListener.onError(msg);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // The template view is known only on render success. Clearing first
                            // keeps the container to a single ad view. Exposure and onShow come
                            // from onAdShow.
                            viewGroupAd.removeAllViews();
                            viewGroupAd.addView(view);
                        }
                    });

                    // Uses the activity that was checked above. Only onSelected acts: it records a
                    // close, calls onClosed, then empties the container on the UI thread. Cancel
                    // and refuse do nothing.
                    csjTTNativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int i, String s) {
                            Lg.d("APICSJ loadExpressNativeAd onClosed ");
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.xxl, true);
                            }
                            if (mNAdShowListener != null) {
                                mNAdShowListener.onClosed();
                            }

                            // activity cannot be null here, because the template branch returns
                            // earlier when it is.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewGroupAd.removeAllViews();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onRefuse() {
                        }
                    });

                    // Only download start, download finish and install are recorded. Idle, pause
                    // and failure are only logged, and none of these download events reach the
                    // NAdShowListener.
                    csjTTNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Lg.d("APICSJ loadExpressNativeAd onIdle ");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Lg.d("APICSJ loadExpressNativeAd onDownloadActive ");
                            // A callback with zero bytes received is taken as the start. A
                            // download whose first callback already reports bytes records no
                            // start, and each further zero-byte callback records the start again.
                            if (currBytes == 0) {
                                if (v2AdSrc != null) {
                                    V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_download_start, AdTypeEnum.xxl, true);
                                } else {
                                    AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_download_start, AdTypeEnum.xxl, true);
                                }
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Lg.d("APICSJ loadExpressNativeAd onDownloadPaused ");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Lg.d("APICSJ loadExpressNativeAd onDownloadFailed ");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Lg.d("APICSJ loadExpressNativeAd onDownloadFinished ");
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_download_finish, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_download_finish, AdTypeEnum.xxl, true);
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Lg.d("APICSJ loadExpressNativeAd onInstalled ");
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_install_finish, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_install_finish, AdTypeEnum.xxl, true);
                            }
                        }
                    });
                    // All listeners are set before render, so onRenderSuccess, which attaches the
                    // view, is in place when rendering finishes.
                    csjTTNativeExpressAd.render();
                } else if (csjAd != null) {//非模板
                    // A null activity is passed through as it is. Unlike the template branch, the
                    // feed branch does not stop for it.
                    csjAd.setActivityForDownloadApp(activity);
                    // Video events are recorded in the registry. Of these, only video errors and
                    // completion are passed on to the listener.
                    csjAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            Lg.d("loadCSJNativeAd onVideoLoad");
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (csjAd != null) {
                                Lg.d("loadCSJNativeAd onVideoError: " + csjAd.getTitle() + "，error code: " + errorCode);
                            }
                            // A video error is recorded as a video load failure. The listener gets
                            // noAdMessage, not the SDK error codes.
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_video_load_fail, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_video_load_fail, AdTypeEnum.xxl, true);
                            }
                            if (mNAdShowListener != null) {
                                mNAdShowListener.onError(noAdMessage);
                            }
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            Lg.d("loadCSJNativeAd onVideoAdStartPlay");
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_video_start, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_video_start, AdTypeEnum.xxl, true);
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            Lg.d("loadCSJNativeAd onVideoAdPaused");
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_video_pause, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_video_pause, AdTypeEnum.xxl, true);
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            Lg.d("loadCSJNativeAd onVideoAdContinuePlay");
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_video_continue, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_video_continue, AdTypeEnum.xxl, true);
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            // Integer percent, truncated: current 2500 of duration 10000 gives 25,
                            // and 2599 of 10000 still gives 25. Each call whose truncated percent
                            // is exactly 25, 50 or 75 records that quartile again. A quartile that
                            // no call lands on is never recorded. A zero duration (length not yet
                            // known) counts as 0.
                            long progress = duration > 0 ? current * 100 / duration : 0;
                            if (progress == 25) {
                                if (v2AdSrc != null) {
                                    V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_video_25, AdTypeEnum.xxl, true);
                                } else {
                                    AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_video_25, AdTypeEnum.xxl, true);
                                }
                            } else if (progress == 50) {
                                if (v2AdSrc != null) {
                                    V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_video_50, AdTypeEnum.xxl, true);
                                } else {
                                    AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_video_50, AdTypeEnum.xxl, true);
                                }
                            } else if (progress == 75) {
                                if (v2AdSrc != null) {
                                    V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_video_75, AdTypeEnum.xxl, true);
                                } else {
                                    AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_video_75, AdTypeEnum.xxl, true);
                                }
                            }
                            // Logs every progress call, including those that record no quartile.
                            Lg.d("loadCSJNativeAd onProgressUpdate current:" + current + " duration:" + duration);
                            Lg.d("loadCSJNativeAd onProgressUpdate progress:" + progress);
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            Lg.d("loadCSJNativeAd onVideoAdComplete");
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_video_complete, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_video_complete, AdTypeEnum.xxl, true);
                            }
                            if (mNAdShowListener != null) {
                                mNAdShowListener.onVideoComplete();
                            }
                        }
                    });

                    // Only the horizontal video mode attaches the SDK's video view here. Vertical
                    // video and image modes leave the container as it is.
                    if (csjAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
                        // The view is muted only when it is the SDK's NativeVideoTsView. Other
                        // view types play with their default sound setting.
                        View video = csjAd.getAdView();
                        if (video instanceof NativeVideoTsView) {
                            ((NativeVideoTsView) video).setIsQuiet(true);
                        }
                        // The video view is attached only while it has no parent, so a repeated
                        // render does not try to add it a second time. The removal and add are
                        // posted through the activity, or without one through the container's own
                        // UI queue, so the container changes on the UI thread.
                        if (video != null && video.getParent() == null) {
                            Runnable attachVideo = new Runnable() {
                                @Override
                                public void run() {
                                    viewGroupAd.removeAllViews();

                                    viewGroupAd.addView(video);
                                }
                            };
                            if (activity != null) {
                                activity.runOnUiThread(attachVideo);
                            } else {
                                viewGroupAd.post(attachVideo);
                            }
                        }
                    }

                    // The whole container is registered both as the click area and as the creative
                    // area, so a tap anywhere in it counts for the ad.
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(viewGroupAd);
                    List<View> creativeViews = new ArrayList<>();
                    creativeViews.add(viewGroupAd);
                    // Registration runs on the calling thread, while the video attach above may
                    // still be waiting in the UI queue.
                    csjAd.registerViewForInteraction(viewGroupAd, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            Lg.d("loadCSJNativeAd onAdClicked");
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.xxl, true);
                            }
                            if (mNAdShowListener != null) {
                                mNAdShowListener.onClick();
                            }
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            Lg.d("loadCSJNativeAd onAdCreativeClick");
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.xxl, true);
                            }
                            if (mNAdShowListener != null) {
                                mNAdShowListener.onClick();
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            Lg.d("loadCSJNativeAd onAdShow");
                            if (v2AdSrc != null) {
                                V2AdStateRegistry.recordState(appContext, v2AdSrc.getAppId(), v2AdSrc.getSlotId(), v2AdSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
                            } else {
                                AdStateRegistry.recordState(appContext, AdConfig3.csjAppId, firstOrEmpty(splitByComma(AdConfig3.csjXxlId)), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
                            }
                            if (mNAdShowListener != null) {
                                mNAdShowListener.onShow();
                            }
                        }
                    });
                }

                break;
        }
    }
}
