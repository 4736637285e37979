/*
 * Dialog whose back-key handler is overridden with an empty body, so back presses never cancel it.
 */
package app.ad.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 不可返回的对话框
 */
public final class NoBackDialog extends Dialog {
	public NoBackDialog(Context context) {
		super(context);
	}
	
	//屏蔽返回键
	@Override
	public void onBackPressed() {
		// 父级方法未调用 屏蔽返回键
	}
}
