package app.ad.view;

import android.graphics.Bitmap;

/**
 * Runs on the UI thread and hands the decoded bitmap to displayBitmap.
 */
public final class BitmapDisplayTask implements Runnable {
	public SplashImageCallback callback;
	public Bitmap bitmap;

	public BitmapDisplayTask(SplashImageCallback callback, Bitmap bitmap) {
		this.callback = callback;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		callback.splashView.displayBitmap(bitmap);
	}
}
