/*
 * Final RelativeLayout subclass whose only constructor is protected and adds no behaviour.
 */
package app.ad.view;

import android.widget.RelativeLayout;

public final class PlaceholderLayout extends RelativeLayout {
    protected PlaceholderLayout() {
        super(null);
    }
}
