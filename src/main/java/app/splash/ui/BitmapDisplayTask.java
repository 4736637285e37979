/*
 * Posted to the UI thread by SplashImageCallback so the decoded bitmap reaches displayBitmap on
 * the thread that may touch views.
 */
package app.splash.ui;

import android.graphics.Bitmap;

public final class BitmapDisplayTask implements Runnable {
    public SplashImageCallback owner;
    public Bitmap bitmap;

    public BitmapDisplayTask(SplashImageCallback splashImageCallback, Bitmap bitmap) {
        this.owner = splashImageCallback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        owner.activity.displayBitmap(bitmap);
    }
}
