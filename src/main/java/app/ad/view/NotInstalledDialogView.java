/*
 * Builds and shows a modal dialog over the top activity that lists downloaded APKs not yet
 * installed. showUninstalledDialog creates the dialog, builds this view, registers it as the
 * package receiver's controller and sizes the window. The constructor lays out a green title bar
 * with a drawn close cross, a warning line, a divider and a ListView backed by DownloadAdapter.
 * The adapter field is shared with RemoveApkRunnable, which takes entries out by package name, and
 * DialogDismissListener clears the receiver link and dismisses the dialog.
 */
package app.ad.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ad.click.AppUtils;
import app.ad.click.DebugLog;
import app.callback.DownloadRecord;
import app.reward.adapter.DownloadAdapter;
import ad.manager.AdSdk;
import ad.manager.PackageAddedReceiver;

import java.util.List;

/**
 * 未安装应用包 提示
 */
public final class NotInstalledDialogView extends FrameLayout {

    /**
     * ARGB colour of the title bar; the leading 0xff byte makes it opaque.
     */
    public int backgroundColor = 0xff1abf63;

    public Activity activity;

    public List<DownloadRecord> apkList;

    public Dialog dialog;

    public DownloadAdapter adapter;

    /**
     * Converts dp to pixels against the activity, so activity must be set first; the constructor
     * assigns it before any call.
     */
    public final int dpToPx(int dp) {
        return AppUtils.dpToPx(activity,dp);
    }


    /**
     * 创建Dialog信息
     *
     * @param apkList apk文件列表
     * @return true显示弹窗，false未显示弹窗
     */
    public static boolean showUninstalledDialog(List<DownloadRecord> apkList) {
        // A null or empty list shows nothing and returns false, so callers can tell whether the
        // dialog appeared.
        if (apkList == null || apkList.size() == 0) {
            return false;
        }
        // With no foreground activity there is no window to attach the dialog to, so false is
        // returned.
        Activity topActivity = AppUtils.getTopActivity();
        if (topActivity == null) {
            return false;
        }
        Dialog dialog = new NoBackDialog(topActivity);
        // Taps outside the window do not close it, which leaves the close cross as the way to
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setFeatureInt(Window.FEATURE_NO_TITLE, 1);
        // A transparent window background lets the rounded corners of the title bar and the list
        // show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("ViewConstructor") NotInstalledDialogView view = new NotInstalledDialogView(topActivity,apkList,dialog);
        // The receiver keeps this view as its controller until DialogDismissListener clears it.
        PackageAddedReceiver receiver = AdSdk.getInstance(null).receiver;
        if (receiver != null) {
            receiver.controller = view;
        }
        // Size comes from the screen. In landscape it is a square of the screen height, so
        // 1920x1080 gives 1080x1080. In portrait the height is 1.2 times the width, so a 1080-wide
        // screen gives 1080x1296.
        int w = topActivity.getResources().getDisplayMetrics().widthPixels;
        int h = topActivity.getResources().getDisplayMetrics().heightPixels;
        if (w > h) {
            w = h;
        } else {
            h = (int) (w * 1.2D);
        }
        dialog.setContentView(view, new ViewGroup.LayoutParams(w, h));
        // Returns true only after show has been called.
        dialog.show();
        return true;
    }

    /**
     * 创建Dialog信息
     *
     * @param ctx     activity
     * @param apkList apk文件列表
     */
    public NotInstalledDialogView(Activity ctx,List<DownloadRecord> apkList,Dialog dialog) {
        super(ctx);
        this.activity = ctx;
        this.apkList = apkList;
        this.dialog = dialog;
        removeAllViews();

        DebugLog.logDebug("not install apk size: " + (this.apkList == null ? 0 : this.apkList.size()));

        // 判断apk文件 数量
        if (this.apkList == null || this.apkList.size() == 0) {
            return;
        }

        // 10dp surrounds the whole view and 7dp pads the title vertically.
        final int padding = dpToPx(10);
        final int smallPadding = dpToPx(7);
        setPadding(padding, padding, padding, padding);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        float topRadius = 15;
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded, by 15 px.
        float[] corners = new float[]{topRadius, topRadius, topRadius, topRadius, 0, 0, 0, 0};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(corners);
        drawable.setColor(backgroundColor);
        top.setBackgroundDrawable(drawable);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView titleText = new TextView(activity);
        titleText.setPadding(padding / 2, smallPadding, padding, smallPadding);
        titleText.setText("检测到您已下载的应用需要安装");
        titleText.setTextSize(18);
        titleText.setTextColor(Color.WHITE);
        // A zero width with weight 1 lets the title take all the width the close icon leaves free.
        top.addView(titleText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        ImageView imageView = new ImageView(activity);
        int size = dpToPx(16);
        // The close cross is drawn into a 16dp square bitmap as two white 4dp diagonal lines, so
        // no image resource is needed.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(dpToPx(4));
        canvas.drawLine(0, 0, size, size, paint);
        canvas.drawLine(size, 0, 0, size, paint);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setPadding(dpToPx(10), 0, dpToPx(10), 0);
        top.addView(imageView, layoutParams);
        imageView.setImageBitmap(bitmap);

        imageView.setClickable(true);//可以点击 注册点击事件需要
        imageView.setFocusable(true);
        imageView.setFocusableInTouchMode(false);
        // Tapping the cross runs DialogDismissListener, which unhooks the receiver and dismisses
        // the dialog.
        imageView.setOnClickListener(new DialogDismissListener(this));

        layout.addView(top, topParams);

        TextView hintText = new TextView(activity);
        hintText.setText("未安装应用占用资源，建议安装");
        hintText.setTextSize(15);
        int pd = dpToPx(5);
        hintText.setPadding(pd, pd, pd, pd);
        // Opaque dark red text on a white strip.
        hintText.setTextColor(0xff990000);
        hintText.setBackgroundColor(Color.WHITE);
        layout.addView(hintText);

        ListView list = new ListView(activity);
        // The adapter is kept in a field so RemoveApkRunnable can edit its items and refresh the
        // list.
        adapter = new DownloadAdapter(apkList);
        list.setAdapter(adapter);
        list.setDividerHeight(1);
        list.setFastScrollEnabled(false);
        list.setVerticalScrollBarEnabled(false);

        float bottomRadius = 15;
        // These radii mirror the title's corners, rounding only the bottom two, so the title and
        // the list form one rounded card.
        float[] listCorners = new float[]{0, 0, 0, 0, bottomRadius, bottomRadius, bottomRadius, bottomRadius};
        GradientDrawable listBackground = new GradientDrawable();
        listBackground.setCornerRadii(listCorners);
        listBackground.setColor(Color.WHITE);
        list.setBackgroundDrawable(listBackground);
        // The bottom padding is twice the small padding, 14dp, because the shift by one doubles
        // it.
        list.setPadding(0, 0, 0, smallPadding << 1);

        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // @tag 加入分割线
        View view = new View(activity);
        view.setBackgroundColor(0xFFDDDDDD);
        // The 1 px grey line is added before the list so that it sits between the hint and the
        // list.
        layout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, 1);

        // A MATCH_PARENT height in the vertical layout gives the list the space left below the
        // fixed rows.
        layout.addView(list, listParams);
    }
}
