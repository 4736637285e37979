/*
 * Receives the result of a native ad load for one ad row. On success it checks that the row and
 * activity are still usable, posts a UI update that fills the row, and asks YAPI to show the ad in
 * the row's container. On failure it hides the row on the UI thread.
 */
package app.advert;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.valdavo.YAPI;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.view.NativeInfo;

import app.util.DebugLog;

public class NativeAdLoader implements NAdLoadListener {
	public final AdvertAdapter.AdvertViewHolder holder;
	public final Activity activity;

	public NativeAdLoader(AdvertAdapter adapter, AdvertAdapter.AdvertViewHolder holder, Activity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public void onReady(Object obj) {
		/*
		* nativeInfo.getTitle() 标题
		* nativeInfo.getDesc() 描述
		* nativeInfo.getImgList() 图片地址
		* */
		NativeInfo nativeInfo = (NativeInfo) obj;
		DebugLog.log("AdvertProvider loadNativeAd onReady " );
		// A finishing or destroyed activity gets no UI update and no show call; isDestroyed is
		// called only on API levels above 17, where the method exists.
		if (holder.linearAdContainer == null
				|| activity.isFinishing()
				|| (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
			return;
		}
		activity.runOnUiThread(new NativeAdUiUpdater(NativeAdLoader.this, nativeInfo));
		/*
		 * activity 弹框所在的activity对象
		 * nativeInfo 加载广告中返回的信息
		 * layout 展示广告的布局
		 * NAdShowListener 广告监听器对象
		 * */
		YAPI.showNativeAd(activity, nativeInfo, holder.linearAdContainer, new NativeAdShowListener(NativeAdLoader.this));
	}

	@Override
	public void onError(String message) {
		DebugLog.log("AdvertProvider loadNativeAd onError " + message);
		if (holder.linearAdContainer == null) {
			return;
		}
		// Views must be changed on the UI thread, so hiding the row is posted there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				holder.linearAdContainer.setVisibility(View.GONE);
			}
		});
	}
}
