/*
 * Runs the fixed 5 s splash countdown, updating the label and notifying adListener every second.
 * When it ends it closes the splash, unless timerJump was already cleared.
 */
package app.splash.ui;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.obnero.ui.AActivity;

public final class SplashCountDownTimer extends CountDownTimer {

    public AActivity activity;

    public SplashCountDownTimer(AActivity aActivity) {
        super(5000L, 1000);
        this.activity = aActivity;
    }

    @Override
    public final void onFinish() {
        // timerJump is cleared first so the close runs once; if another path has already cleared
        // it, the end of the timer does nothing.
        if (activity.jumpFlags.timerJump) {
            activity.jumpFlags.timerJump = false;
            if (AActivity.adListener != null) {
                AActivity.adListener.onADDismissed();
                // adListener is static, so nulling it here stops other handlers that check it from
                // sending a second dismissal.
                AActivity.adListener = null;
            }
            activity.finishSplash();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onTick(long millisUntilFinished) {
        // Ticks come a few ms short of the whole second; 10 ms more keep the label on it
        this.activity.countdownText.setText(((millisUntilFinished + 10) / 1000) + "s");
        if (AActivity.adListener != null) {
            AActivity.adListener.onADTick();
        }
    }
}
