/*
 * Shows one toast with the given text and duration and replaces whatever ToastCompat.current held.
 * It picks the system toast wrapper when notifications are enabled and the custom wrapper
 * otherwise. It then applies the styling kept in ToastCompat's static fields before showing the
 * toast. Those fields use -1, or -0x1000001 for colors, to mean unset.
 */
package app.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.CommonApplication;

public final class ToastShower implements Runnable {

    public final CharSequence message;
    public final int duration;

    public ToastShower(CharSequence message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    @SuppressLint("ShowToast")
    public void run() {

        // Cancelling the previous toast first leaves only the newest message visible.
        if (ToastCompat.current != null) {
            ToastCompat.current.cancel();
        }

        CommonApplication context = CommonApplication.application;
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            Toast toast = Toast.makeText(context, "", duration);
            toast.setText(message);
            ToastCompat.current = new ToastCompat.SystemToastWrapper(toast);
        } else {
            Toast toast = Toast.makeText(context, "", duration);
            toast.setText(message);
            ToastCompat.current = new ToastCompat.CustomToastWrapper(toast);
        }

        Log.e("ToastUtils", "getView " + ToastCompat.current.getView());
        //获取ToastCompat布局的TextView
        if (ToastCompat.current.getView() == null) {
            ToastCompat.current.show();
            return;
        }
        TextView messageView = ToastCompat.current.getView().findViewById(android.R.id.message);

        if (ToastCompat.textColor != -0x1000001) {
            messageView.setTextColor(ToastCompat.textColor);
        }

        if (ToastCompat.textSize != -1) {
            messageView.setTextSize(ToastCompat.textSize);
        }

        // Setting any one of the three applies all three; with only gravity set, setGravity
        // receives -1 for both offsets.
        if (ToastCompat.gravity != -1 || ToastCompat.xOffset != -1 || ToastCompat.yOffset != -1) {

            ToastCompat.current.toast.setGravity(ToastCompat.gravity, ToastCompat.xOffset, ToastCompat.yOffset);
        }
        // A background resource takes precedence over a background color.
        if (ToastCompat.backgroundRes != -1) {
            ToastCompat.current.getView().setBackgroundResource(ToastCompat.backgroundRes);
            messageView.setBackgroundColor(Color.TRANSPARENT);
        } else if (ToastCompat.backgroundColor != -0x1000001) {
            View toastView = ToastCompat.current.getView();
            Drawable toastDrawable = toastView.getBackground();
            Drawable messageViewDrawable = messageView.getBackground();
            // SRC_IN keeps each drawable's shape and replaces its color. When both views have a
            // background, the toast's is tinted and the message's is made transparent so that only
            // one colored layer shows. With no drawable on either view, the toast view gets a flat
            // color.
            if (toastDrawable != null && messageViewDrawable != null) {
                toastDrawable.setColorFilter(new PorterDuffColorFilter(ToastCompat.backgroundColor, PorterDuff.Mode.SRC_IN));
                messageView.setBackgroundColor(Color.TRANSPARENT);
            } else if (toastDrawable != null) {
                toastDrawable.setColorFilter(new PorterDuffColorFilter(ToastCompat.backgroundColor, PorterDuff.Mode.SRC_IN));
            } else if (messageViewDrawable != null) {
                messageViewDrawable.setColorFilter(new PorterDuffColorFilter(ToastCompat.backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                toastView.setBackgroundColor(ToastCompat.backgroundColor);
            }
        }

        ToastCompat.current.show();
    }
}
