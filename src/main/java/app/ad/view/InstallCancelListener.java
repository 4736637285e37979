/*
 * Cancel-button handler for an InstallDialogView that closes the dialog.
 */
package app.ad.view;

import android.view.View;

import app.callback.DownloadTaskListener;
import com.obnero.view.InstallDialogView;

public final class InstallCancelListener implements View.OnClickListener {

    public InstallDialogView dialogView;

    public InstallCancelListener(InstallDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        if (dialogView.cancelCallback != null) {
            DownloadTaskListener callback = dialogView.cancelCallback;
        }
        // The dialog is cancelled whether or not a cancelCallback is set.
        dialogView.cancel();
    }
}
