/*
 * Click handler that starts installation of every APK file held by an InstallDialogView, using the
 * dialog's stored context.
 */
package app.ad.view;

import android.view.View;

import app.ad.click.AppUtils;
import com.obnero.view.InstallDialogView;

import java.io.File;

public final class ApkInstallAllDialogListener implements View.OnClickListener {

    public InstallDialogView dialogView;

    public ApkInstallAllDialogListener(InstallDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        // 安装所有的应用包
        for (File apkFile : dialogView.apkfiles) {
            AppUtils.installApk(dialogView.ctx, apkFile);
        }
        // Installs are started one after another in list order, and the dialog is cancelled only
        // after all of them have been started.
        dialogView.cancel();
    }
}
