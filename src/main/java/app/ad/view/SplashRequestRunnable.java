package app.ad.view;

import com.obnero.view.XDSplashView;

/**
 * Wraps requestApi so it can be posted or run on an executor.
 */
public final class SplashRequestRunnable implements Runnable {
	public XDSplashView splashView;
	public  SplashRequestRunnable(XDSplashView splashView){
		this.splashView = splashView;
	}

	@Override
	public void run() {
		splashView.requestApi();

	}
}
