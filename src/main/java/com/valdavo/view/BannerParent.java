/*
 * RelativeLayout that forwards each change of its window's visibility to an optional listener
 * before the framework handles it.
 */
package com.valdavo.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class BannerParent extends RelativeLayout {
    public VisibilityChangedListener mVisibilityChangedListener;

    public BannerParent(Context context) {
        super(context);
    }

    public interface VisibilityChangedListener {
        void onVisibilityChanged(int visibility);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Any exception from the listener is swallowed so the super call below still runs.
        try {
            if (mVisibilityChangedListener != null) {
                mVisibilityChangedListener.onVisibilityChanged(visibility);
            }
        } catch (Exception e) {
        }
        // Runs after the listener, so the listener sees the change before the layout's own
        // handling.
        super.onWindowVisibilityChanged(visibility);
    }

    public void setVisibilityChangedListener(VisibilityChangedListener visibilityChangedListener) {
        mVisibilityChangedListener = visibilityChangedListener;
    }

}
