package com.valdavo;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ads.util.AdUtils;

import com.obnero.XDAPI;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.bean.V2AdTag;
import com.valdavo.bean.V2AdType;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.ui.YSplashAllActivity;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

import ad.callback.CsjAds;
import ad.callback.GdtAds;
import ad.callback.VideoPlayAdapter;
import ad.callback.XdSplashListener;
import ad.config.AdConfig2;
import ad.sdk.init.ActivityTracker;
import ad.sdk.init.AdSdkInit;

/**
 * Declares no fields, so two calls for the same ad interact only through the init flags in
 * YSDKInit and the state kept in the SDK helper classes.
 */
public class YLoadAd {

    /**
     * Requests a CSJ banner for the given tag through CsjAds.loadBanner, which receives the same
     * loadListener. Errors found here are reported as AdConfig2 message strings. showCSJBanner is
     * the separate call that displays through CsjAds, and it takes no tag or source.
     */
    public static void loadCSJBanner(final @NonNull Activity activity, final LoadListener loadListener, final String adTag) {
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // The activity's parameters were applied just above, before this check, so they take
        // effect even when the call ends with an init error. Only the success flag lets the load
        // go on. The status flag below decides whether an init may be started from this call.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                // Init runs on AdConfig2.appContext rather than on the activity. The anonymous
                // listener captures activity, loadListener and adTag so that the same request can
                // be replayed later.
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay starts again at step 1, so parameters are reapplied and every
                        // check below runs with the original arguments.
                        loadCSJBanner(activity,loadListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(loadListener!=null){
                            // This is the only report the caller gets for the failed init. The
                            // follow-up initAsync passes a null listener, so its result never
                            // reaches this caller and never replays the load.
                            loadListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                // Init cannot be started from this state, so the call ends with
                // initializingMessage. Nothing is retried.
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.initializingMessage);
                }
            }
            // All three init outcomes return here. A load proceeds only in a call that finds the
            // success flag already set; for a first call made before init, that is the replay from
            // onSuccess.
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)){
            // Init has succeeded but CSJ is not enabled in the current configuration. The call
            // reports unsupportedPlatformMessage and stops before any ad type lookup.
            if(loadListener!=null){
                loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.banner);
        // A missing ad type and a type with no tags both report tagWithoutSlotMessage. So does a tag
        // with no sources, checked below. The caller cannot tell which level came up empty.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // The caller's tag goes to findAdTagBySdk unchanged, together with the SDK type. The
            // tagless overload passes an empty string, and how an empty or unknown tag matches is
            // decided inside that lookup.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.CSJ);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // Scans the tag's sources in list order and keeps the first whose SDK is CSJ. Example:
            // sources [GDT, CSJ x, CSJ y] give x, and the break leaves y untouched.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.CSJ){
                    adSrc=item;
                    // setTag is called on the list element itself, so the chosen source carries
                    // the tag entry's tag into the loader. The other sources keep whatever tag
                    // they had.
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            CsjAds.loadBanner(activity,loadListener,adSrc,true);
        }
    }

    /**
     * The cp-type counterpart of loadCSJBanner, ending in CsjAds.loadInteractionExpress with the
     * listener before the source. Of the tagless overloads, only the one for this method passes
     * null as the tag.
     */
    public static void loadCSJCP(final @NonNull Activity activity, final LoadListener loadListener,String adTag) {
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // Same gate as the banner loader: whenever the success flag is false, this block returns,
        // whichever of the three init outcomes follows.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // adTag is not declared final, but the anonymous class can still capture
                        // it because the method never reassigns it.
                        loadCSJCP(activity,loadListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        // The msg argument from onFail is dropped. The caller always receives
                        // AdConfig2.initFailedMessage rather than the SDK's own text.
                        if(loadListener!=null){
                            loadListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(loadListener!=null){
                    // Sent when neither flag is set. No init is started from this call, and no
                    // replay is scheduled.
                    loadListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType( AdTypeEnum.cp);
        // This lookup is for the cp type, so it is the cp tags, not the banner tags, that must
        // hold a CSJ entry for the load to go on.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // When the request came through the tagless overload, adTag is null here and is passed
            // to the lookup as null.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.CSJ);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // When a tag lists several CSJ sources, the order of getSrcs decides which one wins.
            // Only the first is ever loaded by this call.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.CSJ){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            CsjAds.loadInteractionExpress(activity,loadListener,adSrc,true);
        }
    }

    /**
     * Loads a CSJ fullvideo ad. It differs from loadCSJBanner only in the ad type it looks up and
     * in the final call, CsjAds.loadFullScreenVideo. showCSJFullScreenVideo is the matching show
     * method.
     */
    public static void loadCSJFullScreenVideo(final @NonNull Activity activity, final LoadListener loadListener,String adTag) {
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // The success flag is read fresh on every call, including each replay, so a replay that
        // runs after init has completed goes straight to the SDK check.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // Replaying through the public method, rather than jumping to step 2,
                        // means the init flags are checked again before anything is loaded.
                        loadCSJFullScreenVideo(activity,loadListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(loadListener!=null){
                            loadListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(loadListener!=null){
                    // Like every error in this method, this is reported synchronously, before the
                    // method returns.
                    loadListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.fullvideo);
        // A configuration that has a fullvideo type but an empty tag list fails here in the same
        // way as one with no such type at all.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.CSJ);
            // The type exists with tags, but no CSJ tag entry with at least one source was found
            // for this tag.
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // Picks the first CSJ source. Example: with one source [CSJ z], z is chosen; with [GDT
            // only], the loop ends without choosing one.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.CSJ){
                    adSrc=item;
                    // The break right after the assignment means the loop writes a tag onto at
                    // most one source.
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            CsjAds.loadFullScreenVideo(activity,loadListener,adSrc,true);
        }
    }

    /**
     * Reward video loader for CSJ. Unlike the other CSJ loaders, its final call passes two boolean
     * flags to CsjAds.loadRewardVideo, both true. showCSJRewardVideo is the matching show call.
     */
    public static void loadCSJRewardVideo(final @NonNull Activity activity, final LoadListener loadListener,String adTag) {
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // Gate on the success flag. Parameters have already been applied from the activity above,
        // whether or not the load goes on.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay reuses the activity captured at the first call, even if init
                        // completes after that activity has moved on.
                        loadCSJRewardVideo(activity,loadListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(loadListener!=null){
                            loadListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(loadListener!=null){
                    // Reported when status is false: the caller is told init is in progress and
                    // must call again later itself, since nothing here retries.
                    loadListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.rewardvideo);
        // Checks the rewardvideo type, which the GDT, XD and MTG reward loaders in this class also
        // look up, each then filtering tags by its own SDK.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.CSJ);
            // A matching tag entry whose source list is null or empty ends here with
            // tagWithoutSlotMessage.
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // First CSJ source in list order wins. Example: [MTG, CSJ r] yields r.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.CSJ){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            CsjAds.loadRewardVideo(activity,loadListener,adSrc,true,true);
        }
    }

    /**
     * Native ad loader for CSJ, reporting through an NAdLoadListener of NativeInfo rather than a
     * LoadListener. CsjAds.loadNativeExpress takes the source before the listener, the reverse of
     * the CSJ banner loader's order.
     */
    public static void loadCSJNativeAd(final @NonNull Activity activity, final NAdLoadListener<NativeInfo> nativeListener, String adTag) {
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // Native loads use the same init gate as the other loaders, with nativeListener as the
        // only channel for errors.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay passes the same typed listener, so any NativeInfo produced
                        // after init arrives on the listener from the first call.
                        loadCSJNativeAd(activity,nativeListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(nativeListener!=null){
                            // nativeListener.onError takes the same AdConfig2 strings as the other
                            // listener types.
                            nativeListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(nativeListener!=null){
                    nativeListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)){
            // CSJ is disabled: no xxl lookup happens and no loader is called.
            if(nativeListener!=null){
                nativeListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.xxl);
        // The xxl type holds the native ad tags. The GDT and XD native loaders also search it,
        // each filtering by its own SDK.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(nativeListener!=null){
                nativeListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // The tagless overload sends an empty string here.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.CSJ);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(nativeListener!=null){
                    nativeListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // Takes the first CSJ entry among the xxl tag's sources and stamps it with the tag
            // entry's tag.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.CSJ){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            CsjAds.loadNativeExpress(activity,adSrc,nativeListener,true);
        }
    }

    /**
     * GDT banner loader. Same sequence as the CSJ banner, but gated on GDT support and ending in
     * GdtAds.loadBanner, which takes the source before the listener.
     */
    public static void loadGDTBanner(final @NonNull Activity activity, final LoadListener loadListener,String adTag) {
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // Parameters from this activity are applied before the init check, as in every loader in
        // this class.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay keeps the GDT banner path: activity, loadListener and adTag
                        // are the values from the first call.
                        loadGDTBanner(activity,loadListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(loadListener!=null){
                            // One failure report, then a second init attempt with no listener
                            // attached.
                            loadListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)){
            // Gated on GDT, not CSJ. A configuration can enable one and disable the other, and
            // only the SDK named in the method matters here.
            if(loadListener!=null){
                loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.banner);
        // Looks up the same banner type as loadCSJBanner. The SDK filter that follows is what
        // separates the two.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // Finds a tag entry for GDT. A tag that exists only for CSJ does not match here.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.GDT);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // Only sources whose SDK is GDT qualify. Example: [CSJ a, GDT b, GDT c] gives b.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.GDT){
                    adSrc=item;
                    // Stamps the chosen GDT source with the tag entry's tag before GdtAds receives
                    // it.
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            GdtAds.loadBanner(activity,adSrc, loadListener,true);
        }

    }

    /**
     * GDT cp loader, ending in GdtAds.loadInterstitial. showGDTCP displays the result and
     * closeGDTCP closes it.
     */
    public static void loadGDTCP(final @NonNull Activity activity, final LoadListener loadListener,String adTag) {
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // Loads that start before init succeeds end in this block, either with an error or with an
        // init whose success replays the call.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay repeats the whole method, including the cp type lookup.
                        loadGDTCP(activity,loadListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(loadListener!=null){
                            // Failure of the first init attempt is reported once to loadListener,
                            // never to the listener of the second attempt, which is null.
                            loadListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)){
            // GDT disabled: unsupportedPlatformMessage, and the cp lookup never runs.
            if(loadListener!=null){
                loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.cp);
        // The cp type is shared with loadCSJCP and loadXDCP; the SDK filter below tells them
        // apart.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // Looks for the GDT entry of this cp tag.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.GDT);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // First GDT source in order. The break keeps the later ones unstamped.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.GDT){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            GdtAds.loadInterstitial(activity,adSrc,loadListener,true);
        }

    }

    /**
     * GDT fullvideo loader, ending in GdtAds.loadFullScreenAd. showGDTFullScreenVideo is its show
     * call.
     */
    public static void loadGDTFullScreenVideo(final @NonNull Activity activity, final LoadListener loadListener,String adTag) {
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // The same two-flag init gate; only the success flag lets the request reach the lookup.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay brings back the original activity, loadListener and adTag.
                        loadGDTFullScreenVideo(activity,loadListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(loadListener!=null){
                            // initFailedMessage is sent to loadListener, and a listenerless init
                            // is then started.
                            loadListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)){
            // Reached only after init has succeeded, so an unsupported-platform error means the
            // GDT integration is switched off, not that init is still running.
            if(loadListener!=null){
                loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.fullvideo);
        // Same fullvideo lookup as the CSJ variant, filtered for GDT below.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.GDT);
            // No GDT entry with sources for this tag ends the call.
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // Picks the first GDT fullvideo source and stamps its tag.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.GDT){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            GdtAds.loadFullScreenAd(activity,adSrc,loadListener,true);
        }

    }

    /**
     * GDT reward video loader, ending in GdtAds.loadRewardVideo with a single boolean flag, unlike
     * the two flags the CSJ reward loader passes.
     */
    public static void loadGDTRewardVideo(final @NonNull Activity activity, final LoadListener loadListener,String adTag) {
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // A load request before init has succeeded ends in this block without reaching GdtAds.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay repeats the whole reward flow, from applying parameters to
                        // the source search.
                        loadGDTRewardVideo(activity,loadListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(loadListener!=null){
                            // The caller sees one initFailedMessage; the second init's result is
                            // not forwarded.
                            loadListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)){
            // GDT disabled: the rewardvideo lookup is skipped.
            if(loadListener!=null){
                loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }

        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.rewardvideo);
        // Shares the rewardvideo type with the CSJ, XD and MTG reward loaders.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // Requires a GDT tag entry under rewardvideo that has at least one source.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.GDT);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // First GDT source wins; example: [GDT g1, GDT g2] gives g1.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.GDT){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            GdtAds.loadRewardVideo(activity,adSrc,loadListener,true);
        }

    }

    /**
     * The only loader that takes a plain Context instead of an Activity. That context is used both
     * for applyAdParam and for GdtAds.loadNativeAd, and results arrive as NativeInfo on
     * nativeListener.
     */
    public static void loadGDTNativeAd(final @NonNull Context context, final NAdLoadListener<NativeInfo> nativeListener,String adTag) {
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(context,null,null);
        // applyAdParam received the context above, so any Context, not just an activity, feeds the
        // parameters.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                // Init still uses AdConfig2.appContext, regardless of which context the caller
                // passed.
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay passes the original context back in. If it is an activity,
                        // the listener keeps it reachable until init reports.
                        loadGDTNativeAd(context,nativeListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(nativeListener!=null){
                            // initFailedMessage goes to nativeListener once, and no NativeInfo is
                            // produced by this call.
                            nativeListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(nativeListener!=null){
                    nativeListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)){
            // GDT native is gated on the same GDT support flag as the GDT banner and video
            // loaders.
            if(nativeListener!=null){
                nativeListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.xxl);
        // Looks up the xxl type, as the CSJ and XD native loaders do.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(nativeListener!=null){
                nativeListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // Finds the GDT entry for this xxl tag.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.GDT);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(nativeListener!=null){
                    nativeListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // First GDT xxl source, stamped with the tag before loading.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.GDT){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            GdtAds.loadNativeAd(context,adSrc,nativeListener,true);
        }

    }

    /**
     * XD cp request with no activity parameter. It takes the currently tracked top activity,
     * reports through an AdvertListener, and ends in AdUtils.showCpAd rather than a load call.
     * This class has no separate XD cp show method.
     */
    public static void loadXDCP(final AdvertListener advertListener, final String tagName) {
        //1. make sure the SDK is initialized
        Activity activity=ActivityTracker.getTopActivity();
        // The top activity may be null; then parameters are not applied, but the init check and
        // all later steps still run.
        if(activity!=null){
            AdSdkInit.applyAdParam(activity,null,null);
        }
        // The init gate runs whether or not a top activity was found.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay asks ActivityTracker again, so it may apply parameters from a
                        // different top activity than the first attempt saw.
                        loadXDCP(advertListener,tagName);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(advertListener!=null){
                            // The failure is reported to advertListener, the same listener that
                            // receives the later result.
                            advertListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(advertListener!=null){
                    advertListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.XD)){
            // XD disabled: no lookup and no call to AdUtils.showCpAd.
            if(advertListener!=null){
                advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.cp);
        // The cp type again; its tags must hold an XD entry for this request to continue.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // This method names its tag parameter tagName; it is passed to the lookup as given,
            // and the tagless overload passes an empty string.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,tagName,SdkTypeEnum.XD);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(advertListener!=null){
                    advertListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // First XD source among the tag's sources is used and stamped.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.XD){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            AdUtils.showCpAd(adSrc, advertListener,true);
        }

    }

    /**
     * XD native loader. It matches the CSJ native flow but ends in AdUtils.loadNativeAd with the
     * activity, source and nativeListener. showXDNativeAd later renders a NativeInfo.
     */
    public static void loadXDNativeAd(final @NonNull Activity activity, final NAdLoadListener<NativeInfo> nativeListener,String adTag) {
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // Parameters are applied from the activity before the init check.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay carries the same activity, listener and tag.
                        loadXDNativeAd(activity,nativeListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(nativeListener!=null){
                            // Init failure reaches nativeListener as initFailedMessage.
                            nativeListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(nativeListener!=null){
                    nativeListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.XD)){
            // XD disabled: the xxl lookup is not attempted.
            if(nativeListener!=null){
                nativeListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.xxl);
        // The xxl type must exist and have tags.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(nativeListener!=null){
                nativeListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // Needs an XD entry for this xxl tag that lists sources.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.XD);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(nativeListener!=null){
                    nativeListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // The first XD source among them is chosen and stamped.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.XD){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            AdUtils.loadNativeAd(activity,adSrc,nativeListener,true);
        }

    }

    /**
     * XD reward video loader with no activity parameter. Like loadXDCP it uses the top activity
     * only for parameters, and AdUtils.loadRewardVideoAd receives just the source, listener and
     * flag. showXDRewardVideo shows the result through XDAPI.
     */
    public static void loadXDRewardVideo(final LoadListener loadListener,String adTag) {
        //1. make sure the SDK is initialized
        Activity activity=ActivityTracker.getTopActivity();
        // Parameters are applied only when a top activity exists; otherwise the load continues
        // without them.
        if(activity!=null){
            AdSdkInit.applyAdParam(activity,null,null);
        }
        // The same two-flag init gate, shared with every loader.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay looks up the top activity again before reapplying parameters.
                        loadXDRewardVideo(loadListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(loadListener!=null){
                            // One failure report to loadListener; the follow-up init has no
                            // listener.
                            loadListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.XD)){
            // XD disabled: unsupportedPlatformMessage.
            if(loadListener!=null){
                loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.rewardvideo);
        // Looks up the rewardvideo type, filtered for XD below.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.XD);
            // An XD entry with sources is needed for this tag.
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // First XD rewardvideo source is used. Example: [CSJ, XD v] gives v.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.XD){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            AdUtils.loadRewardVideoAd(adSrc,loadListener,true);
        }

    }

    /**
     * Context-based CSJ splash. After the init gate and the CSJ support check, it starts
     * YSplashAllActivity with the listener, the tag and SdkTypeEnum.CSJ and does no type or tag
     * lookup here. The view-based overload further down does its own lookup and loads into a given
     * group.
     */
    public static void showCSJSplash(final @NonNull Context context, final SplashListener splashListener, String adTag){
        Lg.d("YLoadAd showCSJSplash activity方式");
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(context,null,null);
        // The context, not an activity, supplies parameters above, and init is gated as in the
        // loaders.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay reuses the original context. If the caller passed an
                        // activity, it stays referenced until init reports back.
                        showCSJSplash(context, splashListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(splashListener!=null){
                            // The splash caller learns of init failure through
                            // splashListener.onError.
                            splashListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(splashListener!=null){
                    splashListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)){
            // CSJ disabled: YSplashAllActivity is not started.
            if(splashListener!=null){
                splashListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        YSplashAllActivity.start(context,splashListener,adTag,SdkTypeEnum.CSJ);

    }

    /**
     * Context-based GDT splash. It has the same flow as the CSJ context splash and starts
     * YSplashAllActivity with SdkTypeEnum.GDT; source selection is not done in this class for this
     * path.
     */
    public static void showGDTSplash(final @NonNull Context context, final SplashListener splashListener, String adTag){
        Lg.d("YLoadAd showGDTSplash activity方式");
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(context,null,null);
        // The init gate runs before the activity start, so YSplashAllActivity is started only once
        // init has succeeded.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay restarts the method, including its debug log line and
                        // parameter step.
                        showGDTSplash(context, splashListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(splashListener!=null){
                            // initFailedMessage goes to splashListener, then a listenerless init
                            // is started.
                            splashListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(splashListener!=null){
                    splashListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)){
            // GDT disabled: unsupportedPlatformMessage, and no activity is started.
            if(splashListener!=null){
                splashListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        YSplashAllActivity.start(context,splashListener,adTag,SdkTypeEnum.GDT);
    }

    /**
     * Context-based XD splash. Unlike the CSJ and GDT context variants, it selects the source
     * itself, validates the slot id and app id, applies the source's settings and then calls
     * XDAPI.showSplash with an XdSplashListener that wraps the source and the caller's listener.
     */
    public static void showXDSplash(final @NonNull Context context, final SplashListener splashListener, String adTag){
        Lg.d("YLoadAd showXDSplash activity方式");
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(context,null,null);
        // Parameters come from the given context and are applied before the init gate.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay repeats the full selection and validation against the
                        // configuration present at that time.
                        showXDSplash(context, splashListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(splashListener!=null){
                            // The caller is told once; no splash is shown for this call.
                            splashListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(splashListener!=null){
                    splashListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.XD)){
            // XD disabled: no lookup, no applyAdConfig, no XDAPI call.
            if(splashListener!=null){
                splashListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.splash);
        // The splash type holds the splash tags used by this method and by the view-based CSJ, GDT
        // and XD splash methods.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(splashListener!=null){
                splashListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // Needs an XD entry for this splash tag with at least one source.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.XD);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(splashListener!=null){
                    splashListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // Takes the first XD splash source. Unlike the other lookups, its result is checked
            // below before use.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.XD){
                    adSrc=item;
                    // The tag is written onto the source before the slot id and app id checks, so
                    // even a source that fails those checks has been stamped.
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            // The chosen source must exist and carry a slot id before anything is applied. A null
            // or empty slot id reports emptySlotMessage. The app id is checked second.
            if(adSrc==null||TextUtils.isEmpty(adSrc.getSlotId())){
                if(splashListener!=null){
                    splashListener.onError(AdConfig2.emptySlotMessage);
                }
                return;
            }
            // An empty app id gets its own message, missingAppIdMessage, and stops before
            // applyAdConfig runs.
            if(TextUtils.isEmpty(adSrc.getAppId())){
                if(splashListener!=null){
                    splashListener.onError(AdConfig2.missingAppIdMessage);
                }
                return;
            }
            //4. apply the source's settings
            AdUtils.applyAdConfig(adSrc,AdTypeEnum.splash);
            //5. show the splash
            XDAPI.showSplash(context,new XdSplashListener(adSrc,true,splashListener));
        }
    }



    /**
     * XD banner shown into the caller's group. The context comes from group.getContext(), and the
     * chosen source and group go together to AdUtils.showBannerWithSrc, so loading and placement
     * happen in one call with no separate show step in this class.
     */
    public static void showXDBanner(final @NonNull ViewGroup group,
                                   final AdvertListener advertListener,
                                   String adTag){

        //1. make sure the SDK is initialized
        final Context context=group.getContext();
        // The group's context supplies parameters, so the group must already be attached to a
        // context, which every Android view is.
        AdSdkInit.applyAdParam(context,null,null);
        // The init gate applies to this banner as it does to the loaders.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay keeps a reference to group, so the same container receives
                        // the banner once init succeeds.
                        showXDBanner(group, advertListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(advertListener!=null){
                            // On init failure, advertListener receives initFailedMessage and the
                            // group is left unchanged by this call.
                            advertListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(advertListener!=null){
                    advertListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.XD)){
            // XD disabled: the banner lookup is skipped.
            if(advertListener!=null){
                advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }

        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.banner);
        // Uses the banner type shared with the CSJ and GDT banner loaders.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // Needs an XD entry for this banner tag with sources.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.XD);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(advertListener!=null){
                    advertListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // First XD banner source, stamped with the tag entry's tag.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.XD){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. show the banner in the group
            AdUtils.showBannerWithSrc(group,adSrc,advertListener,true);
        }
    }


    /**
     * MTG reward video loader, ending in AdUtils.loadMtRewardVideoFromSrc with the activity,
     * source and listener. showMTGRewardVideo is the matching show call.
     */
    public static void loadMTGRewardVideo(final @NonNull Activity activity, final LoadListener loadListener,String adTag) {
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // The init gate; parameters have already been applied from the activity.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay carries the original activity and tag.
                        loadMTGRewardVideo(activity,loadListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(loadListener!=null){
                            // initFailedMessage is sent once to loadListener.
                            loadListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.MTG)){
            // Gated on MTG support, which is separate from the CSJ, GDT and XD flags.
            if(loadListener!=null){
                loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.rewardvideo);
        // The rewardvideo type, the same one the other reward loaders use.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(loadListener!=null){
                loadListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // Needs an MTG entry for this reward tag.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.MTG);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(loadListener!=null){
                    loadListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // First MTG source in list order is used and stamped.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.MTG){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load the ad
            AdUtils.loadMtRewardVideoFromSrc(activity,adSrc,loadListener,true);
        }


    }







    /**
     * Shows a GDT banner in group. Unlike the other show methods, it applies parameters from the
     * activity first. It has no init gate and no tag, and GdtAds.showBanner takes only the
     * activity, group and listener.
     */
    public static void showGDTBanner(final @NonNull Activity activity, final @NonNull ViewGroup group, final AdvertListener advertListener){
        // Parameters are applied even when the support check below fails.
        AdSdkInit.applyAdParam(activity,null,null);
        //check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        GdtAds.showBanner(activity,group,advertListener);
    }

    /**
     * Delegates to GdtAds with no support check, so it runs even when GDT is disabled.
     */
    public static void closeGDTBanner(){
        GdtAds.closeBanner();
    }

    /**
     * Closes the GDT cp ad through GdtAds.closeInterstitial with no checks.
     */
    public static void closeGDTCP(){
        GdtAds.closeInterstitial();
    }

    /**
     * Displays a GDT cp ad through GdtAds.showInterstitial after the GDT support check. No
     * parameters are applied and there is no init gate.
     */
    public static void showGDTCP(final Activity activity,final AdvertListener advertListener){
        //check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        GdtAds.showInterstitial(activity,advertListener);
    }

    /**
     * Never calls CsjAds. After the CSJ support check, the caller's error depends only on whether
     * activity is null: nullActivityMessage when it is, loadFirstMessage otherwise.
     */
    public static void showCSJCP(final Activity activity,final AdvertListener advertListener){
        //check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //always ends with an error
        if(activity==null){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.nullActivityMessage);
            }
            return;
        }else{
            if(advertListener!=null){
                advertListener.onError(AdConfig2.loadFirstMessage);
            }
            return;
        }
    }

    /**
     * Delegates straight to CsjAds.closeBanner with no support check.
     */
    public static void closeCSJBanner(){
        CsjAds.closeBanner();
    }

    public static void closeCSJCP(){

    }


    /**
     * Displays through CsjAds.showBanner into group after the CSJ support check, without a tag or
     * source, so it works with whatever CsjAds holds.
     */
    public static void showCSJBanner(final Activity activity, final @NonNull ViewGroup group, final AdvertListener advertListener){
        //check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        CsjAds.showBanner(activity,group,advertListener);
    }

    /**
     * CSJ support check, then CsjAds.showRewardVideo. No init gate and no parameters applied.
     */
    public static void showCSJRewardVideo(final @NonNull Activity activity, final AdvertListener advertListener){
        //check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        CsjAds.showRewardVideo(activity,advertListener);
    }

    /**
     * CSJ support check, then CsjAds.showFullScreenVideo with the activity and listener.
     */
    public static void showCSJFullScreenVideo(final @NonNull Activity activity, final AdvertListener advertListener){
        //check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        CsjAds.showFullScreenVideo(activity,advertListener);
    }

    public static void showGDTFullScreenVideo(final Activity activity, final AdvertListener advertListener){
        //check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        GdtAds.showFullScreenAd(activity,advertListener);
    }

    /**
     * GDT support check, then GdtAds.showRewardVideo with the activity and listener.
     */
    public static void showGDTRewardVideo(final @NonNull Activity activity, final AdvertListener advertListener){
        //check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        GdtAds.showRewardVideo(activity,advertListener);
    }

    /**
     * Needs no activity. After the XD support check, the caller's AdvertListener is wrapped so
     * XDAPI can drive it.
     */
    public static void showXDRewardVideo(final AdvertListener advertListener){
        //check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.XD)){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        // VideoPlayAdapter adapts advertListener to the callback type XDAPI.showRewardVideo
        // expects.
        XDAPI.showRewardVideo(new VideoPlayAdapter(advertListener));
    }

    /**
     * Only MTG support is checked before AdUtils.showMtRewardVideoFromSrc runs with the given activity.
     */
    public static void showMTGRewardVideo(final @NonNull Activity activity, final AdvertListener advertListener){
        //check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.MTG)){
            if(advertListener!=null){
                advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        AdUtils.showMtRewardVideoFromSrc(activity,advertListener);
    }





    /**
     * View-based CSJ splash without a tag; it forwards an empty string as the tag.
     */
    public static void showCSJSplash(final @NonNull Activity activity, final ViewGroup group, final SplashListener splashListener){
        showCSJSplash(activity,group,splashListener,"");
    }
    /**
     * View-based GDT splash with an empty tag.
     */
    public static void showGDTSplash(final @NonNull Activity activity, final ViewGroup group, final SplashListener splashListener){
        showGDTSplash(activity,group,splashListener,"");
    }
    /**
     * View-based XD splash with an empty tag.
     */
    public static void showXDSplash(final @NonNull Activity activity, final ViewGroup group, final SplashListener splashListener){
        showXDSplash(activity,group,splashListener,"");
    }
    /**
     * View-based CSJ splash. After the gate and support check it looks up the splash source itself
     * and passes the activity, group and source to CsjAds.loadSplash. The context-based overload
     * instead leaves selection to YSplashAllActivity.
     */
    public static void showCSJSplash(final @NonNull Activity activity, final ViewGroup group, final SplashListener splashListener, String adTag){
        Lg.d("YLoadAd showCSJSplash view方式");
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // Parameters were applied from the activity above; the init gate follows.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay keeps both activity and group, so the splash still targets
                        // the original container.
                        showCSJSplash(activity,group, splashListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(splashListener!=null){
                            // splashListener gets initFailedMessage, and nothing is placed in the
                            // group.
                            splashListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(splashListener!=null){
                    splashListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)){
            // CSJ disabled: no splash lookup and no load into the group.
            if(splashListener!=null){
                splashListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }

        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.splash);
        // The splash type must exist with tags.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(splashListener!=null){
                splashListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // Needs the CSJ entry for this splash tag.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.CSJ);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(splashListener!=null){
                    splashListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // First CSJ splash source, stamped before CsjAds.loadSplash receives it.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.CSJ){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load and show the splash in the group
            CsjAds.loadSplash(activity, group,adSrc, splashListener,true);
        }

    }

    /**
     * View-based GDT splash. Same selection as the CSJ view splash, ending in GdtAds.showSplash
     * with the activity, group and source.
     */
    public static void showGDTSplash(final @NonNull Activity activity, final ViewGroup group, final SplashListener splashListener, String adTag){
        Lg.d("YLoadAd showGDTSplash view方式");
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // The init gate for the view-based GDT path.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay reuses activity, group, listener and tag.
                        showGDTSplash(activity,group, splashListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(splashListener!=null){
                            // A single initFailedMessage goes to splashListener.
                            splashListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(splashListener!=null){
                    splashListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)){
            // GDT disabled: no lookup, and the group is left unchanged by this call.
            if(splashListener!=null){
                splashListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }

        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.splash);
        // Checks the splash type for tags.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(splashListener!=null){
                splashListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // Needs the GDT entry for this splash tag with sources.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.GDT);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(splashListener!=null){
                    splashListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // First GDT splash source is chosen and stamped.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.GDT){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load and show the splash in the group
            GdtAds.showSplash(activity, group,adSrc, splashListener,true);
        }
    }

    /**
     * View-based XD splash. Unlike the context-based XD splash, it hands the source straight to
     * AdUtils.showXdSplash with the activity and group, without the slot id and app id checks or
     * the applyAdConfig call made in that overload.
     */
    public static void showXDSplash(final @NonNull Activity activity, final ViewGroup group, final SplashListener splashListener, String adTag){
        Lg.d("YLoadAd showXDSplash view方式");
        //1. make sure the SDK is initialized
        AdSdkInit.applyAdParam(activity,null,null);
        // The init gate for the view-based XD path.
        if(!YSDKInit.getInitSDKSuccess()){
            if(YSDKInit.getInitSDKStatus()){
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The replay keeps the original group as the target container.
                        showXDSplash(activity,group, splashListener,adTag);//retry once initialized
                    }

                    @Override
                    public void onFail(String msg) {
                        if(splashListener!=null){
                            // initFailedMessage goes to splashListener once.
                            splashListener.onError(AdConfig2.initFailedMessage);
                        }
                        //try to initialize again
                        AdSdkInit.initAsync(AdConfig2.appContext,null);
                    }
                });
            }else{
                if(splashListener!=null){
                    splashListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        //2. check that this SDK is enabled
        if(!AdUtils.isSupportedSdk(SdkTypeEnum.XD)){
            // XD disabled: unsupportedPlatformMessage.
            if(splashListener!=null){
                splashListener.onError(AdConfig2.unsupportedPlatformMessage);
            }
            return;
        }
        //3. find the ad source for the ad type and tag
        V2AdType adType=AdUtils.findAdType(AdTypeEnum.splash);
        // Checks that the splash type exists and has tags.
        if(adType==null||adType.getTags()==null||adType.getTags().size()==0){
            if(splashListener!=null){
                splashListener.onError(AdConfig2.tagWithoutSlotMessage);
            }
            return;
        }else{
            // Needs the XD entry for this splash tag.
            V2AdTag adTagItem=AdUtils.findAdTagBySdk(adType,adTag,SdkTypeEnum.XD);
            if(adTagItem==null||adTagItem.getSrcs()==null||adTagItem.getSrcs().size()==0){
                if(splashListener!=null){
                    splashListener.onError(AdConfig2.tagWithoutSlotMessage);
                }
                return;
            }
            V2AdSrc adSrc=null;
            // First XD splash source in order, stamped with its tag entry's tag.
            for (V2AdSrc item : adTagItem.getSrcs()) {
                if(item.getSdkTypeEnum()==SdkTypeEnum.XD){
                    adSrc=item;
                    adSrc.setTag(adTagItem.getTag());
                    break;
                }
            }
            //4. load and show the splash in the group
            AdUtils.showXdSplash(activity,group,adSrc, splashListener,true);
        }
    }




    /**
     * Tagless XD native load; passes an empty tag.
     */
    public static void loadXDNativeAd(@NonNull Activity activity,NAdLoadListener<NativeInfo> nativeListener){
        loadXDNativeAd(activity,nativeListener,"");
    }
    /**
     * Tagless GDT native load; like the tagged form, it accepts any Context.
     */
    public static void loadGDTNativeAd(@NonNull Context context, NAdLoadListener<NativeInfo> nativeListener){
        loadGDTNativeAd(context,nativeListener,"");
    }
    /**
     * Tagless CSJ native load with an empty tag.
     */
    public static void loadCSJNativeAd(@NonNull Activity activity,NAdLoadListener<NativeInfo> nativeListener){
        loadCSJNativeAd(activity,nativeListener,"");
    }
    /**
     * Tagless XD reward load; the top activity is still looked up inside.
     */
    public static void loadXDRewardVideo(LoadListener loadListener){
        loadXDRewardVideo(loadListener,"");
    }
    /**
     * Tagless MTG reward load with an empty tag.
     */
    public static void loadMTGRewardVideo(@NonNull Activity activity, LoadListener loadListener){
        loadMTGRewardVideo(activity,loadListener,"");
    }
    /**
     * Tagless GDT reward load with an empty tag.
     */
    public static void loadGDTRewardVideo(@NonNull Activity activity, LoadListener loadListener){
        loadGDTRewardVideo(activity,loadListener,"");
    }
    /**
     * Tagless GDT fullvideo load with an empty tag.
     */
    public static void loadGDTFullScreenVideo(@NonNull Activity activity,LoadListener loadListener){
        loadGDTFullScreenVideo(activity,loadListener,"");
    }
    /**
     * Tagless CSJ reward load with an empty tag.
     */
    public static void loadCSJRewardVideo(@NonNull Activity activity,LoadListener loadListener){
        loadCSJRewardVideo(activity,loadListener,"");
    }
    /**
     * Tagless CSJ fullvideo load with an empty tag.
     */
    public static void loadCSJFullScreenVideo(@NonNull Activity activity,LoadListener loadListener){
        loadCSJFullScreenVideo(activity,loadListener,"");
    }
    /**
     * The only tagless overload that passes null rather than an empty string, so findAdTagBySdk
     * receives null for cp requests made through it.
     */
    public static void loadCSJCP(@NonNull Activity activity,LoadListener loadListener){
        loadCSJCP(activity,loadListener,null);
    }
    /**
     * Tagless XD cp request with an empty tag; no activity is needed.
     */
    public static void loadXDCP(final AdvertListener advertListener){
        loadXDCP(advertListener,"");
    }
    /**
     * Tagless GDT cp load with an empty tag.
     */
    public static void loadGDTCP(@NonNull Activity activity,LoadListener loadListener){
        loadGDTCP(activity,loadListener,"");
    }
    /**
     * Tagless CSJ banner load with an empty tag.
     */
    public static void loadCSJBanner(@NonNull Activity activity,LoadListener loadListener){
        loadCSJBanner(activity,loadListener,"");
    }
    /**
     * Tagless GDT banner load with an empty tag.
     */
    public static void loadGDTBanner(@NonNull Activity activity, LoadListener loadListener){
        loadGDTBanner(activity,loadListener,"");
    }
    /**
     * Renders an XD NativeInfo into group. The show listener is kept in the static
     * AdUtils.nativeShowListener rather than passed to render.
     */
    public static void showXDNativeAd(final ViewGroup group,final NativeInfo info, final NAdShowListener nativeShowListener){
        // Stored before the null check below, so each call replaces the listener held from the
        // previous one.
        AdUtils.nativeShowListener=nativeShowListener;
        // A null info returns silently: no error is reported, but the stored listener has already
        // been replaced.
        if (info == null) {
            return;
        }
        info.render(group);
    }
    /**
     * Tagless XD banner into the group with an empty tag.
     */
    public static void showXDBanner(final @NonNull ViewGroup group, final AdvertListener advertListener){
        showXDBanner(group,advertListener,"");
    }
    /**
     * Tagless context-based GDT splash; the empty tag is passed to YSplashAllActivity.
     */
    public static void showGDTSplash(final @NonNull Context context, final SplashListener splashListener){
        showGDTSplash(context,splashListener,"");
    }
    /**
     * Tagless context-based XD splash; the empty tag goes to its own lookup.
     */
    public static void showXDSplash(final @NonNull Context context, final SplashListener splashListener){
        showXDSplash(context,splashListener,"");
    }
    /**
     * Tagless context-based CSJ splash; the empty tag is passed to YSplashAllActivity.
     */
    public static void showCSJSplash(final @NonNull Context context, final SplashListener splashListener){
        showCSJSplash(context,splashListener,"");
    }
    /**
     * Renders a GDT NativeInfo. Like the XD variant, the listener goes into a static field, here
     * GdtAds.nativeShowListener.
     */
    public static void showGDTNativeAd(final ViewGroup group,final NativeInfo info, final NAdShowListener nativeShowListener){
        // Assigned before the null check, so a null info still replaces the listener held in
        // GdtAds.
        GdtAds.nativeShowListener=nativeShowListener;
        if (info == null) {
            return;
        }
        info.render(group);
    }
    /**
     * CSJ native rendering differs from the XD and GDT variants: the listener is passed directly
     * to render with the activity and CsjAds.nativeSrc, and nothing is stored in a static field.
     */
    public static void showCSJNativeAd(final @NonNull Activity activity, final ViewGroup group, final NativeInfo info, final NAdShowListener nativeShowListener){
        if (info == null) {
            return;
        }
        // CsjAds.nativeSrc is read only after info has proved non-null, so a null info returns
        // before the static is touched.
        info.render(group,activity,nativeShowListener,CsjAds.nativeSrc);
    }

    /**
     * Returns the version string held in AdConfig2; nothing here computes or checks it.
     */
    public static String getVersion() {
        return AdConfig2.sdkVersion;
    }
}
