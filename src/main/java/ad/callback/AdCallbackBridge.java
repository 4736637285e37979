/*
 * Turns the XD SDK's ad callbacks into state records and calls on the app's listener. Each
 * callback first writes a state (click, close, load success, exposure or load failure) into
 * V2AdStateRegistry. The state carries this bridge's app ID, slot ID and tag, the XD platform and
 * the cp ad type. The callback then forwards to the optional AdvertListener. AdConfig2.appContext
 * must be set before any callback arrives, since every record passes it.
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

public final class AdCallbackBridge implements AdListener {
    /**
     * Supplies the app ID, slot ID and tag for every record; a null source makes each callback
     * except onADTick throw.
     */
    public final V2AdSrc adSrc;
    public final boolean reportOnFail;
    public final AdvertListener listener;

    public AdCallbackBridge(V2AdSrc src, boolean reportOnFail, AdvertListener listener) {
        this.adSrc = src;
        this.reportOnFail = reportOnFail;
        this.listener = listener;
    }

    public void onADClicked() {
        V2AdStateRegistry.recordState(AdConfig2.appContext, this.adSrc.getAppId(), this.adSrc.getSlotId(), this.adSrc.getTag(), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.cp, true);
        if (this.listener != null) {
            this.listener.onClick();
        }
    }

    public void onADDismissed() {
        V2AdStateRegistry.recordState(AdConfig2.appContext, this.adSrc.getAppId(), this.adSrc.getSlotId(), this.adSrc.getTag(), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.cp, true);
        if (this.listener != null) {
            this.listener.onClosed();
        }
    }

    public void onADLoad() {
        // A successful load is recorded but not forwarded, so the listener hears nothing until the
        // ad shows.
        V2AdStateRegistry.recordState(AdConfig2.appContext, this.adSrc.getAppId(), this.adSrc.getSlotId(), this.adSrc.getTag(), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.cp, true);
    }

    public void onADShow() {
        V2AdStateRegistry.recordState(AdConfig2.appContext, this.adSrc.getAppId(), this.adSrc.getSlotId(), this.adSrc.getTag(), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.cp, true);
        if (this.listener != null) {
            this.listener.onShow();
        }
    }

    public void onADTick() {
    }

    public void onNoAD(String code, String message) {
        // Only the load-failure record takes reportOnFail as its final flag; every other callback
        // passes true.
        V2AdStateRegistry.recordState(AdConfig2.appContext, this.adSrc.getAppId(), this.adSrc.getSlotId(), this.adSrc.getTag(), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.cp, this.reportOnFail);
        if (this.listener != null) {
            this.listener.onError(message);
        }
    }
}
