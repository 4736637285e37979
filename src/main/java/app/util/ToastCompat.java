/*
 * Queues toasts onto the main looper so show can be called from any thread, and holds the shared
 * style settings and the toast currently shown. Each toast is wrapped in a ToastWrapper subclass
 * that forwards show, cancel and getView to the platform Toast.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * Shows a short toast on the main thread through ToastShower, which replaces the previous one
 * and applies the style fields below (-0x1000001 and -1 mean unset).
 */
public final class ToastCompat {

    /**
     * Null until a toast has been shown.
     */
    public static ToastWrapper current;
    public static int textColor = -0x1000001;
    public static int backgroundColor = -0x1000001;
    public static int textSize = -1;
    public static int gravity = -1;
    public static int xOffset = -1;
    public static int yOffset = -1;
    public static int backgroundRes = -1;

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        // Returns at once; the toast appears when the main thread runs the posted task.
        handler.post(new ToastShower(text, Toast.LENGTH_SHORT));
    }

    public abstract static class ToastWrapper {
        public Toast toast;

        public ToastWrapper(Toast toast) {
            this.toast = toast;
        }

        public View getView() {
            return toast.getView();
        }

        public void show() {
            toast.show();
        }

        public void cancel() {
            toast.cancel();
        }
    }

    /**
     * Adds nothing to the base class; only the type tells it apart from CustomToastWrapper.
     */
    public static final class SystemToastWrapper extends ToastWrapper {
        public SystemToastWrapper(Toast toast) {
            super(toast);
        }
    }

    public static final class CustomToastWrapper extends ToastWrapper {
        public CustomToastWrapper(Toast toast) {
            super(toast);
        }
    }
}
