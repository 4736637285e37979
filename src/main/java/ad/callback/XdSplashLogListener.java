/*
 * Behaves like XdSplashListener, forwarding splash callbacks to a SplashListener and recording
 * them with SdkTypeEnum.XD and AdTypeEnum.splash. Each callback first passes a line naming itself
 * to Lg.d. Only onNoAD records the caller's v2 flag; the others pass true.
 */
package ad.callback;

import com.obnero.listener.AdListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;

import ad.config.AdConfig2;
import ad.sdk.init.V2AdStateRegistry;

public final class XdSplashLogListener implements AdListener {
    public final V2AdSrc src;
    public final boolean v2;
    public final SplashListener splashListener;

    public XdSplashLogListener(V2AdSrc adSrc, boolean v2, SplashListener splashListener) {
        src = adSrc;
        this.v2 = v2;
        this.splashListener = splashListener;
    }

    @Override
    public void onADClicked() {
        Lg.d("APIXD showXDSplash onADClicked");
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.splash, true);
        if (splashListener != null) {
            splashListener.onClick();
        }
    }

    @Override
    public void onADDismissed() {
        Lg.d("APIXD showXDSplash onADDismissed");
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        if (splashListener != null) {
            splashListener.onClosed();
        }
    }

    @Override
    public void onADLoad() {
        Lg.d("APIXD showXDSplash onADLoad");
        // Recorded with true and not forwarded to splashListener.
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.splash, true);
    }

    @Override
    public void onADShow() {
        Lg.d("APIXD showXDSplash onADShow");
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.splash, true);
        if (splashListener != null) {
            splashListener.onShow();
        }
    }

    @Override
    public void onADTick() {
        // The tick is passed on but not recorded.
        Lg.d("APIXD showXDSplash onADTick");
        if (splashListener != null) {
            splashListener.onTick();
        }
    }

    @Override
    public void onNoAD(String errorCode, String msg) {
        // msg goes into the Lg.d line and on to splashListener, while errorCode is not used.
        Lg.d("APIXD showXDSplash onNoAD " + msg);
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.splash, v2);
        if (splashListener != null) {
            splashListener.onError(msg);
        }
    }
}
