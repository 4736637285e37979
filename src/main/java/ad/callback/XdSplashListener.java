/*
 * Forwards a splash SDK's callbacks to a SplashListener. Click, dismiss, load, exposure and no-ad
 * events are recorded under the given source with SdkTypeEnum.XD and AdTypeEnum.splash. Only the
 * no-ad failure records the caller's v2 flag; the other records pass true.
 */
package ad.callback;

import com.obnero.listener.AdListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.SplashListener;

import ad.config.AdConfig2;
import ad.sdk.init.V2AdStateRegistry;

public final class XdSplashListener implements AdListener {
    public final V2AdSrc src;
    public final boolean v2;
    public final SplashListener splashListener;

    public XdSplashListener(V2AdSrc adSrc, boolean v2, SplashListener splashListener) {
        src = adSrc;
        this.v2 = v2;
        this.splashListener = splashListener;
    }

    @Override
    public void onADClicked() {
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.splash, true);
        if (splashListener != null) {
            splashListener.onClick();
        }
    }

    @Override
    public void onADDismissed() {
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        if (splashListener != null) {
            splashListener.onClosed();
        }
    }

    @Override
    public void onADLoad() {
        // A load is recorded only; splashListener is not told of it.
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.splash, true);
    }

    @Override
    public void onADShow() {
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.splash, true);
        if (splashListener != null) {
            splashListener.onShow();
        }

    }

    @Override
    public void onADTick() {
        // Ticks go to splashListener without being recorded.
        if (splashListener != null) {
            splashListener.onTick();
        }
    }

    @Override
    public void onNoAD(String errorCode, String msg) {
        // errorCode is dropped, and only msg reaches splashListener.
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.splash, v2);
        if (splashListener != null) {
            splashListener.onError(msg);
        }
    }
}
