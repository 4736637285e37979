package app.ad.view;

import android.view.View;

import com.obnero.view.BannerAdView;

public final class BannerListener
implements BannerView.BannerListener
{
    public BannerAdView bannerView;
    
    public BannerListener(BannerAdView view)
    {
        bannerView = view;
    }
    
    /**
     * Only the close gets a response; the other callbacks are left empty on purpose.
     */
    @Override
    public final void onBannerVisible()
    {
    }
    
    @Override
    public final void onBannerClick(View view)
    {
    }
    
    @Override
    public final void onBannerError(String type, String info)
    {
    }
    
    @Override
    public final void onBannerClosed()
    {
        bannerView.removeAllViews();
    }
}
