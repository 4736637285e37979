package app.ad.view;

import android.view.View;

import app.ad.click.AdClickHandler;
import app.net.AdHttpManager;
import com.obnero.view.XDSplashView;

/**
 * Click listener for the splash view: it hands the splash's current ad, the splash slot constant
 * and its activity to AdClickHandler, then tells the splash listener about the click if one is
 * set.
 */
public final class SplashClickListener implements View.OnClickListener {
    public XDSplashView splashView;

    public SplashClickListener(XDSplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public final void onClick(View view) {
        AdClickHandler.handleClick(this.splashView.currentAd, AdHttpManager.SLOT_SPLASH, this.splashView.activity, null, null);
        if (this.splashView.adListener != null) {
            this.splashView.adListener.onADClicked();
        }
    }
}
