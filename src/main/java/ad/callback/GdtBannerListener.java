/*
 * Turns banner SDK callbacks into AdStateRegistry records and listener calls, all under
 * AdTypeEnum.banner, AdConfig3.gdtAppId and the first entry of the comma-split
 * AdConfig3.gdtBannerId. The per-request loadListener hears only load success or failure. Show,
 * click and close go to the shared AdUtils.bannerListener instead. On close and on no ad,
 * AdUtils.releaseBanner runs before the matching listener is told.
 */
package ad.callback;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.Lg;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.AdStateRegistry;
import app.ads.util.AdUtils;

public final class GdtBannerListener implements UnifiedBannerADListener {
    /**
     * Passed to recordState only for the load-failure record in onNoAD; every other record here
     * passes true.
     */
    public final boolean reportLoadFail;
    public final LoadListener loadListener;

    public GdtBannerListener(boolean reportLoadFail, LoadListener loadListener) {
        this.reportLoadFail = reportLoadFail;
        this.loadListener = loadListener;
    }

    @Override
    public void onADReceive() {
        Lg.d("loadGDTBanner onADReceive");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(
                        AdConfig3.gdtBannerId)), SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.banner, true);
        
        // loadListener may be null, in which case only the success record is made.
        if (loadListener != null) {
            loadListener.onReady();
        }
    }

    @Override
    public void onADExposure() {
        Lg.d("loadGDTBanner onADExposure");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtBannerId)), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.banner, true);
        // bannerListener is read from AdUtils on each call, so whichever listener is set at
        // exposure time hears it, not one fixed at construction.
        if(AdUtils.bannerListener != null){
            AdUtils.bannerListener.onShow();
        }
    }

    @Override
    public void onADClosed() {
        Lg.d("loadGDTBanner onADClosed");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtBannerId)), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
        // The banner is released before bannerListener.onClosed, so anything the listener does
        // runs after the shared banner state is released.
        AdUtils.releaseBanner();
        if(AdUtils.bannerListener != null){
            AdUtils.bannerListener.onClosed();
        }
    }

    @Override
    public void onADClicked() {
        Lg.d("loadGDTBanner onADClicked");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtBannerId)), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.banner, true);
        if(AdUtils.bannerListener != null){
            AdUtils.bannerListener.onClick();
        }
    }

    /**
     * Leaving the app and opening or closing an overlay are only logged: no record, no listener
     * call.
     */
    @Override
    public void onADLeftApplication() {
        Lg.d("loadGDTBanner onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Lg.d("loadGDTBanner onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Lg.d("loadGDTBanner onADCloseOverlay");
    }

    @Override
    public void onNoAD(AdError error) {
        Lg.d("loadGDTBanner onNoAD" + error.getErrorMsg());
        // The shared banner view is emptied first, so earlier ad content does not stay inside it
        // after a failed load.
        if (AdUtils.bannerView != null) {
            AdUtils.bannerView.removeAllViews();
        }
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtBannerId)), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.banner, reportLoadFail);

        // Release comes before loadListener.onError, so a retry started from onError begins after
        // the shared banner has been released.
        AdUtils.releaseBanner();
        if (loadListener != null) {
            loadListener.onError(error.getErrorMsg());
        }
    }
}
