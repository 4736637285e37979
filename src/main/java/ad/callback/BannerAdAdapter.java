/*
 * Bridges a banner ad callback to the app's state log and its AdvertListener. Each event first
 * writes one banner record through V2AdStateRegistry, keyed by the ad source's app id, slot id and
 * tag, and then forwards the matching call to the listener. A load success is recorded but not
 * forwarded, so the listener only sees show, click, close and error.
 */
package ad.callback;

import com.obnero.listener.AdListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.AdvertListener;

import ad.config.AdConfig2;
import ad.sdk.init.V2AdStateRegistry;

public final class BannerAdAdapter implements AdListener {

    /**
     * Read on every callback to build the record key, so it must not be null once callbacks start
     * arriving.
     */
    public final V2AdSrc adSrc;
    public final boolean reportOnFail;
    /**
     * May be null; each forward checks it, and the record is written either way.
     */
    public final AdvertListener listener;

    public BannerAdAdapter(V2AdSrc v2AdSrc, boolean reportOnFail, AdvertListener listener) {
        this.adSrc = v2AdSrc;
        this.reportOnFail = reportOnFail;
        this.listener = listener;
    }

    @Override
    public void onADClicked() {
        V2AdStateRegistry.recordState(
                AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(),
                SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.banner, true);
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onADDismissed() {
        V2AdStateRegistry.recordState(
                AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(),
                SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void onADLoad() {
        // No listener call follows, so a successful load is visible only through the registry.
        V2AdStateRegistry.recordState(
                AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(),
                SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.banner, true);
    }

    @Override
    public void onADShow() {
        // The exposure is recorded before onShow is forwarded, so the registry holds the state
        // even if the listener throws.
        V2AdStateRegistry.recordState(
                AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(),
                SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.banner, true);
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onADTick() {

    }

    /**
     * Only the load-failure record uses reportOnFail; every other state passes true. The listener
     * receives msg, and errorCode is not used.
     */
    @Override
    public void onNoAD(String errorCode, String msg) {
        V2AdStateRegistry.recordState(
                AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(),
                SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.banner,
                reportOnFail
        );
        if (listener != null) {
            listener.onError(msg);
        }
    }
}
