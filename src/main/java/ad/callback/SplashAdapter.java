/*
 * Routes splash-ad callbacks from the com.obnero AdListener into AdStateRegistry records tagged
 * AdTypeEnum.splash and SdkTypeEnum.XD, and into a SplashListener. Unlike the banner and
 * interstitial adapters, it forwards the countdown tick, though without recording it. Load success
 * is recorded without any listener call. Recording callbacks write to the registry first and
 * notify the listener second.
 */
package ad.callback;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.AdStateRegistry;
import app.ads.util.AdUtils;
import com.obnero.listener.AdListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.SplashListener;

/**
 * Bridges splash callbacks to a SplashListener. Each event is recorded against
 * AdConfig3.xdSplashId, which is read fresh on every call rather than captured at construction.
 */
public final class SplashAdapter implements AdListener {

    public final boolean reportFailure;

    /**
     * Null is accepted; every forwarding callback checks it first.
     */
    public final SplashListener splashListener;

    /**
     * Unlike SplashContainerAdapter, this takes no container, so it leaves the ad's views in place
     * on dismissal.
     */
    public SplashAdapter(boolean reportFailure, SplashListener splashListener) {
        this.reportFailure = reportFailure;
        this.splashListener = splashListener;
    }

    @Override
    public void onADLoad() {
        // The slot id is AdConfig3.xdSplashId passed through AdUtils.splitByComma and
        // AdUtils.firstOrEmpty, the same derivation every recording callback repeats.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdSplashId)), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.splash, true);
    }

    @Override
    public void onADTick() {
        // Tick is the one event that reaches the listener without a registry record.
        if (null != splashListener) {
            splashListener.onTick();
        }
    }

    @Override
    public void onADClicked() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdSplashId)), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.splash, true);
        if (null != splashListener) {
            splashListener.onClick();
        }
    }

    @Override
    public void onADShow() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdSplashId)), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.splash, true);
        if (null != splashListener) {
            splashListener.onShow();
        }

    }

    @Override
    public void onADDismissed() {
        // Recording before onClosed keeps the close in the registry even if the listener's handler
        // throws.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdSplashId)), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        if (null != splashListener) {
            splashListener.onClosed();
        }
    }

    /**
     * Only this failure record follows reportFailure; every other event passes true. Only msg
     * reaches the listener, and errorCode is dropped.
     */
    @Override
    public void onNoAD(String errorCode, String msg) {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdSplashId)), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.splash, reportFailure);
        if (null != splashListener) {
            splashListener.onError(msg);
        }

    }
}
