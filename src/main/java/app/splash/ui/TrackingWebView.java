/*
 * A WebView that logs the coordinates of each touch event it receives and then handles the event
 * exactly as the base class does.
 */
package app.splash.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import app.ad.click.DebugLog;

public final class TrackingWebView extends WebView {

    public TrackingWebView(Context context) {
        super(context);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        DebugLog.logDebug("WebView>> " + motionEvent.getX() + "," + motionEvent.getY());
        // Delegating to the base class keeps scrolling and link taps working; the override adds
        // only the log.
        return super.onTouchEvent(motionEvent);
    }
}
