/*
 * Bridges a native ad SDK's callbacks to this app's listeners. The load result goes to the
 * NAdLoadListener given at construction, while click, close and show go to whatever
 * AdUtils.nativeShowListener holds when the event fires. Every callback records its event with
 * SdkTypeEnum.XD and AdTypeEnum.xxl under the source passed in. Only load failure records the
 * caller's v2 flag; the others pass true.
 */
package ad.callback;

import com.obnero.listener.NativeListener;
import com.obnero.view.NativeView;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

import app.ads.util.AdUtils;
import ad.config.AdConfig2;
import ad.sdk.init.V2AdStateRegistry;

public final class XdNativeListener implements NativeListener {
    public final V2AdSrc src;
    /**
     * Raw type, so onReady accepts the NativeInfo built in onLoad without a generic check.
     */
    public final NAdLoadListener loadListener;
    /**
     * Used only when recording a load failure.
     */
    public final boolean v2;

    @Override
    public void onClicked() {
        Lg.d("loadXDNativeAd onClicked");
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.xxl, true);
        // Read when the event fires, so a show listener set after loading still receives events.
        // When it is null, the event is only recorded.
        NAdShowListener showListener = AdUtils.nativeShowListener;
        if (showListener != null) {
            showListener.onClick();
        }

    }

    @Override
    public void onClose() {
        Lg.d("loadXDNativeAd onClose");
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.xxl, true);
        NAdShowListener showListener = AdUtils.nativeShowListener;
        if (showListener != null) {
            showListener.onClosed();
        }

    }

    @Override
    public void onShow() {
        Lg.d("loadXDNativeAd onShow");
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
        NAdShowListener showListener = AdUtils.nativeShowListener;
        if (showListener != null) {
            showListener.onShow();
        }
    }

    public XdNativeListener(V2AdSrc adSrc, NAdLoadListener loadListener, boolean v2) {
        src = adSrc;
        this.loadListener = loadListener;
        this.v2 = v2;
    }

    @Override
    public void onError(String msg) {
        Lg.d("loadXDNativeAd onError " + msg);
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.xxl, v2);
        if (loadListener != null) {
            loadListener.onError(msg);
        }
    }

    /**
     * Wraps the loaded view in a NativeInfo for the load listener. Success is recorded with true,
     * whatever v2 was.
     */
    @Override
    public void onLoad(NativeView v) {
        Lg.d("loadXDNativeAd onLoad");
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.xxl, true);
        if (loadListener != null) {
            loadListener.onReady(new NativeInfo(v));
        }
    }
}
