/*
 * Wraps a Context to report the display height in pixels.
 */
package app.ad.click;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen Helper.
 */
public final class ScreenHelper {
    public Context context;

    public static ScreenHelper of(Context context) {
        ScreenHelper h = new ScreenHelper();
        h.context = context;
        return h;
    }

    /**
     * Get Real Height of Screen.
     */
    public final int getScreenHeight() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        Display display = windowManager.getDefaultDisplay();
        // getRealSize exists from API 17 and includes system bars; older devices fall back to
        // getSize, which excludes areas such as the navigation bar, so the result can be smaller
        // there.
        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        return point.y;
    }

}
