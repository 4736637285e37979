package app.ad.view;

import android.view.View;

import app.callback.DownloadListener2;
import com.obnero.view.InstallDialogView;

public final class InstallCancelListener implements View.OnClickListener {

    public InstallDialogView dialogView;

    public InstallCancelListener(InstallDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        if (dialogView.cancelCallback != null) {
            DownloadListener2 callback = dialogView.cancelCallback;
        }
        dialogView.cancel();
    }
}
