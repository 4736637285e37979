/*
 * Handles a click on a native ad by passing the view's apiAd, the native slot and the container's
 * context to AdClickHandler. Then it tells the view's listener, if set.
 */
package app.ad.view;

import android.view.View;
import android.view.ViewGroup;

import app.ad.click.AdClickHandler;
import app.net.AdHttpManager;
import com.obnero.view.NativeView;

public final class NativeClickListener implements View.OnClickListener
{
    public NativeView nativeView;

    public ViewGroup container;

    public NativeClickListener(NativeView view, ViewGroup container)
    {
        nativeView = view;
        this.container = container;
    }

    @Override
    public final void onClick(View view)
    {
        AdClickHandler.handleClick(nativeView.apiAd, AdHttpManager.SLOT_NATIVE, container.getContext(), null, null);
        // Runs after handleClick returns; a null listener is skipped.
        if (nativeView.listener != null)
            nativeView.listener.onClicked();
    }
}
