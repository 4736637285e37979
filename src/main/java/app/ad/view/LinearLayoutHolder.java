/*
 * Holds a LinearLayout as a CarouselLayout.PageChangeListener and declares no methods of its own.
 */
package app.ad.view;

import android.widget.LinearLayout;

public final class LinearLayoutHolder implements CarouselLayout.PageChangeListener {
    public LinearLayout layout;

    public LinearLayoutHolder(LinearLayout layout) {
        this.layout = layout;
    }
}
