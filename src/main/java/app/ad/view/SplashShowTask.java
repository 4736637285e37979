package app.ad.view;

import com.obnero.view.XDSplashView;

import app.net.AdHttpManager;

public final class SplashShowTask implements Runnable
{
    public XDSplashView splashView;
    public int index;
    
    public SplashShowTask(XDSplashView view, int position)
    {
        splashView = view;
        index = position;
    }
    
    /**
     * splashView.currentAd is read when the task runs, not when it is built, so a later change of
     * ad changes which ad is reported.
     */
    @Override
    public final void run()
    {
        AdHttpManager.reportEvent(splashView.currentAd, index, AdHttpManager.SLOT_SPLASH);
    }
}
