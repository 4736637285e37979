/*
 * Click listener that closes the cp view, but only while the static CpView.closeCpOnOutside equals
 * 1.
 */
package app.ad.view;

import android.view.View;

import com.obnero.view.CpView;

public final class CloseOnOutsideListener
implements View.OnClickListener
{
    public CpView cpView;
    
    public CloseOnOutsideListener(CpView view)
    {
        cpView = view;
    }
    
    @Override
    public final void onClick(View view)
    {
        if (CpView.closeCpOnOutside == 1)
            cpView.onCloseCp();
    }
}
