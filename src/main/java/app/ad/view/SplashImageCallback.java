/*
 * Handles the downloaded splash image. A file that exists and decodes is posted to the activity's
 * UI thread through BitmapDisplayTask, and onADLoad is reported right away, possibly before the
 * image appears. A missing or undecodable file, or onFinish, reports onNoAD with code "3".
 */
package app.ad.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.callback.AdCallback;
import com.obnero.view.XDSplashView;

import java.io.File;

public final class SplashImageCallback extends AdCallback {
	public final XDSplashView splashView;

	public SplashImageCallback(XDSplashView splashView) {
		this.splashView = splashView;
	}

	@Override
	public void onFileReady(File file) {
		//获取图像对象
		Bitmap bitmap = null;
		if (file.exists()) {
			bitmap = BitmapFactory.decodeFile(file.getPath());
		}
		//显示图像
		if (bitmap != null) {
			splashView.activity.runOnUiThread(new BitmapDisplayTask(this, bitmap));
			//广告加载完成
			if (splashView.adListener != null) splashView.adListener.onADLoad();
		} else {
			if (splashView.adListener != null) splashView.adListener.onNoAD("3", "api ad load error");
		}
	}

	@Override
	public void onFinish() {
		if (splashView.adListener != null) splashView.adListener.onNoAD("3", "api ad load error");
	}
}
