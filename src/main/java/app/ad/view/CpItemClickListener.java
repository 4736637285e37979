package app.ad.view;

import android.view.View;

import com.obnero.view.CpView;

public final class CpItemClickListener
implements View.OnClickListener
{
    public CpView cpView;
    
    public CpItemClickListener(CpView view)
    {
        cpView = view;
    }
    
    /**
     * Finds the clicked view among the direct children of adView by identity and passes its index.
     * A view that is not a direct child does nothing.
     */
    @Override
    public final void onClick(View view)
    {
        for (int i = 0; i < cpView.adView.getChildCount(); i++)
            if (cpView.adView.getChildAt(i) == view)
        {
            cpView.onClickCp(i);
            return;
        }
    }
}
