/*
 * Receives the downloaded splash image file. A file that decodes is shown on the UI thread. A
 * missing or undecodable file, or a call to onFinish, reports no ad with code -1 through
 * adListener and closes the splash.
 */
package app.splash.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnero.ui.AActivity;

import app.ad.click.DebugLog;
import app.callback.AdCallback;

import java.io.File;

public final class SplashImageCallback extends AdCallback {

    public final AActivity activity;

    public SplashImageCallback(AActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public final void onFileReady(File file) {
        DebugLog.logDebug("AActivity requestapi onfinish: ");
        Bitmap bitmap = null;
        if (file.exists()) {
            // decodeFile returns null for data it cannot decode, which falls through to the no-ad
            // path below.
            bitmap = BitmapFactory.decodeFile(file.getPath());
        }
        if (bitmap != null) {
            activity.runOnUiThread(new BitmapDisplayTask(this, bitmap));
            return;
        }
        if (AActivity.adListener != null) {
            AActivity.adListener.onNoAD("-1", "无法显示广告");
        }
        activity.finishSplash();
    }

    @Override
    public final void onFinish() {
        if (AActivity.adListener != null) {
            AActivity.adListener.onNoAD("-1", "无法显示广告");
        }
        activity.finishSplash();
    }
}
