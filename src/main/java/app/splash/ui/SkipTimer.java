/*
 * Shows the skip delay counting down once per second. When time is up it swaps the seconds label
 * for a 28 dp close icon whose tap finishes the activity, and allows back presses from then on
 * through canBack.
 */
package app.splash.ui;

import android.os.CountDownTimer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnero.ui.AActivity;

import app.ad.click.AppUtils;

public final class SkipTimer extends CountDownTimer {

    public final AActivity activity;

    public SkipTimer(AActivity aActivity,
              long millisInFuture,
              TextView textView,
              AActivity.SkipLayout skipLayout,
              ImageView imageView,
              FrameLayout.LayoutParams layoutParams) {
        // A 1000 ms interval gives one onTick per second.
        super(millisInFuture, 1000);
        this.activity = aActivity;

        this.skipText = textView;
        this.container = skipLayout;
        this.imageView = imageView;
        this.layoutParams = layoutParams;
    }

    public TextView skipText;
    public AActivity.SkipLayout container;
    public ImageView imageView;
    public FrameLayout.LayoutParams layoutParams;

    @Override
    public final void onTick(long millisUntilFinished) {
        // Adding 10 ms before dividing keeps a tick that arrives at 2995 ms showing 3s instead of
        // 2s.
        skipText.setText(((millisUntilFinished + 10) / 1000) + "s");
    }

    @Override
    public final void onFinish() {
        activity.canBack = true;
        container.removeView(skipText);
        // The 28 dp size is converted to pixels so the icon has the same size at every density;
        // the passed layout params are resized and reused.
        int dpToPx = AppUtils.dpToPx(imageView.getContext(), 28);
        layoutParams.width = dpToPx;
        layoutParams.height = dpToPx;
        container.addView(imageView, layoutParams);
        // Marks that the container now shows the close icon instead of the label.
        container.closeShown = true;
        imageView.setOnClickListener(new SkipClickListener(this));
    }
}
