/*
 * Dialog whose onBackPressed is empty, so the back key does not dismiss it.
 */
package ad.manager;

import android.app.Dialog;
import android.content.Context;

/**
 * 一个不能通过返回键关闭的dialog
 */

public final class NoBackDialog extends Dialog {

    public NoBackDialog(Context context){
        super(context);
    }

    @Override
    public final void onBackPressed() {
    }
}
