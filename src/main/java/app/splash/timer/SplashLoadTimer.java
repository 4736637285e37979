/*
 * Holds the state of one splash ad load: the ad, its slot type, the creation time, a 3000 ms
 * timeout, a Handler bound to the main looper, and a SplashShowTask that reports the show when
 * run.
 */
package app.splash.timer;

import android.os.Handler;
import android.os.Looper;

import com.obnero.bean.Ad;

import app.ad.click.AppUtils;

public final class SplashLoadTimer implements AppUtils.TimeoutListener {
    public Ad ad;
    public int adType;
    public long startTime;
    public long timeoutMillis = 3000;
    public Handler handler;

    public Runnable timeoutTask = new SplashShowTask(this);

    public SplashLoadTimer(Ad ad, int adType) {
        this.ad = ad;
        this.startTime = System.currentTimeMillis();
        this.adType = adType;

        handler = new Handler(Looper.getMainLooper());
    }
}
