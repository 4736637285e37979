/*
 * Counts down about four seconds on a splash screen, writing the remaining whole seconds into a
 * label once a second, then hides the label and ends the splash.
 */
package app.ad.view;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.obnero.view.XDSplashView;

public final class SplashCountdownTimer extends CountDownTimer {
	public XDSplashView splashView;
	public TextView countdownText;

	public SplashCountdownTimer(XDSplashView splashView, TextView countdownText) {
		// 4010 ms divided by 1000 gives 4, so the first tick shows "4s" and later ticks step down
		// by one second.
		super(4010, 1000);
		this.splashView = splashView;
		this.countdownText = countdownText;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		countdownText.setText(millisUntilFinished/1000 + "s");
	}

	@Override
	public void onFinish() {
		countdownText.setVisibility(View.GONE);
		splashView.finishSplash();
	}
}
