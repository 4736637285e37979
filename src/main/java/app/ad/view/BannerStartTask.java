/*
 * Runnable that calls start on the banner view it was given whenever it runs.
 */
package app.ad.view;

import com.obnero.view.BannerAdView;

public final class BannerStartTask implements Runnable
{
    public BannerAdView bannerView;
    
    public BannerStartTask(BannerAdView view)
    {
        bannerView = view;
    }
    
    @Override
    public final void run()
    {
        bannerView.start();
    }
}
