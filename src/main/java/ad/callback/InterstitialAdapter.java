/*
 * Turns interstitial events from the com.obnero AdListener interface into AdStateRegistry records
 * tagged AdTypeEnum.cp and SdkTypeEnum.XD, plus AdvertListener calls. Each recording callback
 * builds the same argument list from AdConfig2.appContext, AdConfig3.xdAppId and a slot id from
 * AdConfig3.xdCpId. Only the status constant and the last flag change between callbacks.
 * Forwarding callbacks record first, then notify.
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
 * Interstitial bridge keyed by AdConfig3.xdCpId, read on every call. It records each event and
 * forwards everything except load and tick to advertListener.
 */
public final class InterstitialAdapter implements AdListener {

    /**
     * Set once per instance and read by onNoAD for the last recordState argument.
     */
    public final boolean reportFailure;

    /**
     * Null is accepted; each forwarding callback checks it before calling.
     */
    public final AdvertListener advertListener;

    public InterstitialAdapter(boolean reportFailure, AdvertListener advertListener) {
        this.reportFailure = reportFailure;
        this.advertListener = advertListener;
    }

    @Override
    public void onADLoad() {
        // The slot id is derived anew through AdUtils.splitByComma and AdUtils.firstOrEmpty here
        // and in every other callback, so records follow the current AdConfig3.xdCpId.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdCpId)), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.cp, true);
    }

    @Override
    public void onADTick() {

    }

    @Override
    public void onADClicked() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdCpId)), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.cp, true);
        if (null != advertListener) {
            advertListener.onClick();
        }
    }

    @Override
    public void onADShow() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdCpId)), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.cp, true);
        if (null != advertListener) {
            advertListener.onShow();
        }
    }

    @Override
    public void onADDismissed() {
        // Because the record comes before onClosed, a listener that throws still leaves the close
        // recorded.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdCpId)), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.cp, true);
        if (null != advertListener) {
            advertListener.onClosed();
        }
    }

    @Override
    public void onNoAD(String errorCode, String msg) {
        // reportFailure controls only this record. Only msg reaches the listener.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdCpId)), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.cp, reportFailure);
        if (null != advertListener) {
            advertListener.onError(msg);
        }
    }
}
