/*
 * Download handling of DownloadListenerImpl, run with the consent dialog's activity as its
 * context.
 */
package app.ad.shell;

import com.elnotra.ad.DialogAgree;

/** Hands a download link of the consent page to the system. */
public class DialogDownloadListener extends DownloadListenerImpl {
	public DialogDownloadListener(DialogAgree dialog) {
		super(dialog.activity);
	}
}
