/*
 * Turns banner events from the com.obnero AdListener interface into AdStateRegistry records and
 * AdvertListener calls. Every recording callback passes the same arguments: the context from
 * AdConfig2.appContext, the app id AdConfig3.xdAppId, a slot id from AdConfig3.xdBannerId,
 * SdkTypeEnum.XD and AdTypeEnum.banner. Only the status constant and the final flag vary between
 * callbacks. Where a callback also forwards, the record is made first and the listener call
 * second.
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
import com.valdavo.listener.AdvertListener;

/**
 * Banner bridge keyed by AdConfig3.xdBannerId, read on every call. It records each event and
 * forwards everything except load and tick to advertListener.
 */
public final class BannerAdapter implements AdListener {

    /**
     * Chosen once per instance and used as the last recordState argument when a load fails.
     */
    public final boolean reportFailure;

    /**
     * May be null; every forwarding callback checks it, so events are still recorded when no
     * listener was given.
     */
    public final AdvertListener advertListener;

    public BannerAdapter(boolean reportFailure, AdvertListener advertListener) {
        this.reportFailure = reportFailure;
        this.advertListener = advertListener;
    }

    @Override
    public void onADLoad() {
        // The slot id comes from passing the config string through AdUtils.splitByComma and then
        // AdUtils.firstOrEmpty, and every callback repeats this.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdBannerId)), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.banner, true);
    }

    @Override
    public void onADTick() {

    }

    @Override
    public void onADClicked() {
        // Recording before forwarding means a listener that throws cannot stop the click from
        // being recorded.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdBannerId)), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.banner, true);
        if (null != advertListener) {
            advertListener.onClick();
        }
    }

    @Override
    public void onADShow() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdBannerId)), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.banner, true);
        if (null != advertListener) {
            advertListener.onShow();
        }
    }

    @Override
    public void onADDismissed() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdBannerId)), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
        if (null != advertListener) {
            advertListener.onClosed();
        }
    }

    @Override
    public void onNoAD(String errorCode, String msg) {
        // reportFailure controls only this record. Only msg reaches the listener.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdBannerId)), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.banner, reportFailure);
        if (null != advertListener) {
            advertListener.onError(msg);
        }
    }
}
