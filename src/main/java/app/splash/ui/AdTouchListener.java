/*
 * Watches touches on the splash image. A finger lift tells the global adListener of a click, and
 * every event is passed to TrackManager.recordClick. Returning false leaves the event to the
 * view's own handlers.
 */
package app.splash.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.obnero.ui.AActivity;

import app.net.TrackManager;

public final class AdTouchListener implements View.OnTouchListener {
    public ImageView imageView;

    public AdTouchListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (AActivity.adListener != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            AActivity.adListener.onADClicked();
        }
        TrackManager.recordClick(imageView, motionEvent);
        return false;
    }
}
