/*
 * Closes the not-installed-apps dialog when its close cross is tapped, first removing the dialog
 * view from the SDK's package receiver.
 */
package app.ad.view;

import android.app.Dialog;
import android.view.View;

import ad.manager.AdSdk;
import ad.manager.PackageAddedReceiver;

public final class DialogDismissListener implements View.OnClickListener {

    public NotInstalledDialogView dialogView;

    public DialogDismissListener(NotInstalledDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        // 关闭弹窗
        NotInstalledDialogView view = dialogView;
        // Clearing controller drops the receiver's reference to the view that
        // showUninstalledDialog stored there.
        PackageAddedReceiver receiver = AdSdk.getInstance(null).receiver;
        if (receiver != null) {
            receiver.controller = null;
        }
        Dialog dialog = view.dialog;
        // dismiss is called only while the dialog is showing, so a repeated tap does nothing.
        if (dialog != null && dialog.isShowing()) {
            view.dialog.dismiss();
        }
    }

}
