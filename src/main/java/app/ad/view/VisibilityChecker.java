package app.ad.view;

import com.obnero.XDAPI;

import app.ad.click.ScreenHelper;

public final class VisibilityChecker implements Runnable {
    public ViewVisibilityListener listener;

    public VisibilityChecker(ViewVisibilityListener viewVisibilityListener) {
        this.listener = viewVisibilityListener;
    }

    @Override
    public final void run() {
        int[] location = new int[2];
        listener.container.getLocationOnScreen(location);
        int height = listener.container.getHeight();
        int top = location[1];
        // Example: a 400 px tall container gives a threshold of 100, so its top must lie between
        // -100 and the screen height minus 300.
        int threshold = height / 4;
        // 容器至少有四分之三在屏幕范围内才视为已展示
        if (top >= -threshold && top + height - threshold <= ScreenHelper.of(XDAPI.app).getScreenHeight()) {
            // Once set, the draw listener stops posting further checks.
            listener.nativeView.isShow = true;
            if (listener.nativeView.listener != null) {
                listener.nativeView.listener.onShow();
            }
        }
    }
}
