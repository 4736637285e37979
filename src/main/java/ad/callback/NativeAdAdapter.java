/*
 * Converts native-ad callbacks from the com.obnero NativeListener into AdStateRegistry records
 * tagged AdTypeEnum.xxl and SdkTypeEnum.XD. Load outcomes are delivered to the listener held by
 * this instance. Show, click and close go to whatever AdUtils.nativeShowListener holds, read at
 * the moment of each callback rather than stored. Each callback logs through Lg.d, then records,
 * then forwards.
 */
package ad.callback;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.AdStateRegistry;
import app.ads.util.AdUtils;
import com.obnero.listener.NativeListener;
import com.obnero.view.NativeView;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

/**
 * Splits native-ad callbacks across two listeners. The load outcome goes to the constructor's
 * loadListener, while show, click and close go to AdUtils.nativeShowListener.
 */
public final class NativeAdAdapter implements NativeListener {

    /**
     * May be null; onLoad and onError check it before calling.
     */
    public final NAdLoadListener loadListener;

    public final boolean reportFailure;

    public NativeAdAdapter(NAdLoadListener loadListener, boolean reportFailure) {
        this.loadListener = loadListener;
        this.reportFailure = reportFailure;
    }

    @Override
    public void onLoad(NativeView nativeView) {
        // Every callback's log message starts with loadXDNativeAd, so filtering the log on that
        // prefix shows the full event sequence.
        Lg.d("loadXDNativeAd onLoad");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdXxlId)), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.xxl, true);
        if (null != loadListener) {
            // The SDK's NativeView is wrapped in a new NativeInfo on each load, so the caller
            // receives the valdavo type rather than the SDK view itself.
            loadListener.onReady(new NativeInfo(nativeView));
        }
    }

    @Override
    public void onShow() {
        Lg.d("loadXDNativeAd onShow");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdXxlId)), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
        // Copying the static field into a local means the null check and the call use the same
        // reference, even if the field is reassigned in between.
        NAdShowListener showListener = AdUtils.nativeShowListener;
        if (null != showListener) {
            showListener.onShow();
        }
    }

    @Override
    public void onClicked() {
        Lg.d("loadXDNativeAd onClicked");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdXxlId)), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.xxl, true);
        NAdShowListener showListener = AdUtils.nativeShowListener;
        if (null != showListener) {
            showListener.onClick();
        }
    }

    @Override
    public void onClose() {
        Lg.d("loadXDNativeAd onClose");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdXxlId)), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.xxl, true);
        NAdShowListener showListener = AdUtils.nativeShowListener;
        if (null != showListener) {
            showListener.onClosed();
        }
    }

    @Override
    public void onError(String msg) {
        Lg.d("loadXDNativeAd onError " + msg);
        // Only the failure record uses reportFailure; every other record passes true. All records
        // use AdConfig3.xdXxlId as it stands at callback time.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdXxlId)), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.xxl, reportFailure);
        if (null != loadListener) {
            loadListener.onError(msg);
        }
    }
}
