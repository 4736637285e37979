/*
 * A dialog that lists downloaded APK files, one row each with the file name and an install button,
 * plus buttons to install all or to cancel. Each install button carries its File as the view tag,
 * so the shared InstallOpenListener type can tell which file was chosen. The whole layout is built
 * in the constructor, and every click listener is handed this dialog.
 */
package com.obnero.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad.click.AppUtils;
import app.ad.view.ApkInstallAllClickListener;
import app.ad.view.InstallCancelListener;
import app.ad.view.InstallOpenListener;
import app.callback.DownloadTaskListener;

import java.io.File;
import java.util.List;

/**
 * 安装提示框：逐个安装、全部安装或取消
 */
public class InstallDialogView extends Dialog {

    public Context ctx;
    public List<File> apkfiles;
    /**
     * Not set anywhere in this class, so it stays null unless a caller assigns it.
     */
    public DownloadTaskListener cancelCallback;

    public InstallDialogView(Context ctx, List<File> apkfiles) {
        super(ctx);
        this.ctx = ctx;
        this.apkfiles = apkfiles;
        // Window features must be requested before content is set, which is why this comes before
        // setContentView at the end.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The same 10 dp serves as the outer padding and as the gap above each row and above the
        // button bar.
        int padding = AppUtils.dpToPx(ctx, 10);
        LinearLayout layout = new LinearLayout(ctx);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(ctx);
        title.setText("以下应用已下载完成，是否安装");
        title.setTextSize(16);
        title.setTextColor(0xff333333);
        layout.addView(title);

        // An empty list leaves only the title and the button bar.
        for (File apkFile : apkfiles) {
            LinearLayout row = new LinearLayout(ctx);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, padding, 0, 0);
            TextView name = new TextView(ctx);
            name.setText(apkFile.getName());
            name.setTextColor(0xff333333);
            // Zero width with weight 1 lets the file name take all spare width, pushing the
            // install button to the right edge.
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView open = button("安装");
            open.setTag(apkFile);
            open.setOnClickListener(new InstallOpenListener(this));
            row.addView(open);
            layout.addView(row);
        }

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setGravity(Gravity.RIGHT);
        buttons.setPadding(0, padding, 0, 0);
        TextView all = button("全部安装");
        all.setOnClickListener(new ApkInstallAllClickListener(this));
        TextView cancel = button("取消");
        cancel.setOnClickListener(new InstallCancelListener(this));
        // Cancel is added first, so install-all ends up rightmost in the right-aligned bar.
        buttons.addView(cancel);
        buttons.addView(all);
        layout.addView(buttons);
        setContentView(layout);
    }

    /**
     * Builds a text-only button with 8 dp padding and colored text; its click behaviour is left to
     * the caller.
     */
    private TextView button(String text) {
        TextView button = new TextView(ctx);
        int padding = AppUtils.dpToPx(ctx, 8);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(0xff1abf63);
        return button;
    }
}
