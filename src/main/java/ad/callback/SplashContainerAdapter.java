/*
 * Handles splash callbacks like SplashAdapter but also holds a ViewGroup that it empties when the
 * ad is dismissed. Each callback first logs through Lg.d with an APIXD showXDSplash prefix. It
 * then records to AdStateRegistry with AdTypeEnum.splash and a slot id from AdConfig3.xdSplashId,
 * and then forwards to the SplashListener. Tick is forwarded but not recorded, and load success is
 * recorded but not forwarded.
 */
package ad.callback;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.AdStateRegistry;
import android.view.ViewGroup;
import app.ads.util.AdUtils;
import com.obnero.listener.AdListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;

public final class SplashContainerAdapter implements AdListener {

    /**
     * Set per instance and read only by onNoAD.
     */
    public final boolean reportFailure;

    /**
     * Null is allowed; forwarding callbacks check it.
     */
    public final SplashListener splashListener;

    /**
     * Must be non-null by dismissal, because onADDismissed calls removeAllViews on it without a
     * check.
     */
    public final ViewGroup container;

    public SplashContainerAdapter(boolean reportFailure, SplashListener splashListener, ViewGroup container) {
        this.reportFailure = reportFailure;
        this.splashListener = splashListener;
        this.container = container;
    }

    @Override
    public void onADLoad() {
        Lg.d("APIXD showXDSplash onADLoad");
        // The slot id is recomputed from AdConfig3.xdSplashId through AdUtils.splitByComma and
        // AdUtils.firstOrEmpty on every callback.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdSplashId)), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.splash, true);
    }

    @Override
    public void onADTick() {
        Lg.d("APIXD showXDSplash onADTick");
        if (null != splashListener) {
            splashListener.onTick();
        }
    }

    @Override
    public void onADClicked() {
        Lg.d("APIXD showXDSplash onADClicked");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdSplashId)), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.splash, true);
        if (null != splashListener) {
            splashListener.onClick();
        }
    }

    @Override
    public void onADShow() {
        Lg.d("APIXD showXDSplash onADShow");
        // Exposure is recorded before onShow, so the registry has it even if the listener throws.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdSplashId)), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.splash, true);
        if (null != splashListener) {
            splashListener.onShow();
        }
    }

    @Override
    public void onADDismissed() {
        Lg.d("APIXD showXDSplash onADDismissed");
        // Views are cleared before the close is recorded and before onClosed, so the listener sees
        // an empty container.
        container.removeAllViews();
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdSplashId)), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        if (null != splashListener) {
            splashListener.onClosed();
        }
    }

    @Override
    public void onNoAD(String errorCode, String msg) {
        Lg.d("APIXD showXDSplash onNoAD " + msg);
        // reportFailure affects only this failure record. Only msg is logged and forwarded;
        // errorCode is dropped.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdSplashId)), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.splash, reportFailure);
        if (null != splashListener) {
            splashListener.onError(msg);
        }
    }
}
