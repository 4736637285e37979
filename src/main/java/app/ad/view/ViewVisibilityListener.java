package app.ad.view;

import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.obnero.view.NativeView;

/**
 * Draw listener that, on each draw while the native view is not yet marked shown, posts a
 * VisibilityChecker to the view's handler, creating that handler on first use; once isShow is set,
 * draws do nothing.
 */
public final class ViewVisibilityListener implements ViewTreeObserver.OnDrawListener {
    public final ViewGroup container;
    public final NativeView nativeView;

    public ViewVisibilityListener(NativeView nativeView, ViewGroup container) {
        this.nativeView = nativeView;
        this.container = container;
    }
    @Override
    public final void onDraw() {
        if (!nativeView.isShow) {
            if (nativeView.mHandler == null) {
                nativeView.mHandler = new Handler();
            }
            nativeView.mHandler.post(new VisibilityChecker(this));
        }
    }
}
