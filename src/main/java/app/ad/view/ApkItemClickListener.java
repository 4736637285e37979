/*
 * Installs the APK attached to a clicked item view, using the clicked view's own context.
 */
package app.ad.view;

import android.view.View;

import app.ad.click.AppUtils;
import com.obnero.view.DownloadApkItemView;

import java.io.File;

public final class ApkItemClickListener implements View.OnClickListener {

    public DownloadApkItemView apkItemView;

    public ApkItemClickListener(DownloadApkItemView apkItemView) {
        this.apkItemView = apkItemView;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless the item view has a listener set, and that listener is not called
        // here.
        if (apkItemView.listener != null) {
            // The clicked view's tag must be a File, or this cast throws ClassCastException.
            File apkFile = (File) v.getTag();
            AppUtils.installApk(v.getContext(), apkFile);
        }
    }
}
