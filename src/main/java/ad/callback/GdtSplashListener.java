/*
 * Records splash ad stages in AdStateRegistry under AdTypeEnum.splash and the first comma-split
 * entry of AdConfig3.gdtSplashId. Present, tick, click, close and errors are forwarded to the one
 * SplashListener given at construction. Load success and exposure are recorded but not forwarded,
 * so on success the listener's first signal is onShow from onADPresent. Only the load-failure
 * record follows reportLoadFail.
 */
package ad.callback;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.AdStateRegistry;
import app.ads.util.AdUtils;

public final class GdtSplashListener implements SplashADListener {
    public final SplashListener splashListener;
    /**
     * Used only by the failure record in onNoAD; every other record passes true.
     */
    public final boolean reportLoadFail;

    public GdtSplashListener(boolean reportLoadFail, SplashListener splashListener) {
        this.reportLoadFail = reportLoadFail;
        this.splashListener = splashListener;
    }

    @Override
    public void onADDismissed() {
        // Dismissal is recorded as status_ad_close and then reported as onClosed; a null
        // splashListener leaves only the record.
        Lg.d("showGDTSplash onADDismissed");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(
                        AdConfig3.gdtSplashId)), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        
        if (splashListener != null) {
            splashListener.onClosed();
        }
    }

    @Override
    public void onNoAD(final AdError error) {
        Lg.d("showGDTSplash onNoAD " + error.getErrorMsg());
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtSplashId)), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.splash, reportLoadFail);

        if (splashListener != null) {
            // The SDK message is passed through unchanged, so the caller sees the SDK's own
            // wording rather than a fixed message.
            splashListener.onError(error.getErrorMsg());
        }
    }

    /**
     * Presentation is not recorded; the display record comes from onADExposure instead.
     */
    @Override
    public void onADPresent() {
        Lg.d("showGDTSplash onADPresent");
        if(splashListener != null){
            splashListener.onShow();
        }
    }

    /**
     * expireTimestamp is neither logged nor stored, and the caller is not told here that loading
     * succeeded.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        Lg.d("showGDTSplash onADLoaded");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtSplashId)), SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.splash, true);
    }

    @Override
    public void onADExposure() {
        Lg.d("showGDTSplash onADExposure");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtSplashId)), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.splash, true);
    }

    @Override
    public void onADClicked() {
        Lg.d("showGDTSplash onADClicked");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtSplashId)), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.splash, true);
        // The click is recorded before onClick, so the record exists even when no listener is set.
        if (splashListener != null) {
            splashListener.onClick();
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // The remaining time is only logged. onTick carries no value, so a listener that shows a
        // countdown must keep its own.
        Lg.d("showGDTSplash onADTick " + millisUntilFinished);
        if(splashListener != null){
            splashListener.onTick();
        }
    }
}
