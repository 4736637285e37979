package app.ad.view;

import android.view.View;

import com.obnero.view.BannerAdView;

public final class BannerListener
implements BannerLoader.Callback
{
    public BannerAdView bannerView;
    
    public BannerListener(BannerAdView view)
    {
        bannerView = view;
    }
    
    /**
     * Only a click gets a response; the other callbacks are left empty on purpose.
     */
    @Override
    public final void onBannerVisible()
    {
    }
    
    /**
     * A click clears every child from the banner view.
     */
    @Override
    public final void onBannerClick(View view)
    {
        bannerView.removeAllViews();
    }
    
    @Override
    public final void onBannerError(String type, String info)
    {
    }
    
    @Override
    public final void onBannerClosed()
    {
    }
}
