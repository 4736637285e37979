/*
 * Installs the single APK carried in the clicked view's tag, then cancels the InstallDialogView.
 */
package app.ad.view;

import android.view.View;

import app.ad.click.AppUtils;
import com.obnero.view.InstallDialogView;

import java.io.File;

public final class InstallOpenListener implements View.OnClickListener {

    public InstallDialogView dialogView;

    public InstallOpenListener(InstallDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        // 安装并关闭弹窗
        File apkFile = (File) v.getTag();
        // Uses the dialog's stored context rather than the view's, and the tag must be a File or
        // the cast throws.
        AppUtils.installApk(dialogView.ctx, apkFile);
        dialogView.cancel();
    }
}
