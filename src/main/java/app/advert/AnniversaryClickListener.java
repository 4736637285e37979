/*
 * Click handler for an anniversary list row that forwards the row's Anniversary object to the
 * adapter's item click listener. It keeps the adapter, item and view holder captured when the row
 * was bound.
 */
package app.advert;

import android.view.View;

import com.game.adapter.AnniversaryAdapter;
import com.game.bean.net.Anniversary;

public class AnniversaryClickListener implements View.OnClickListener {
    public final AnniversaryAdapter adapter;
    public final Anniversary anniversary;
    public final AnniversaryAdapter.ViewHolder holder;

    public AnniversaryClickListener(AnniversaryAdapter adapter, Anniversary anniversary, AnniversaryAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.anniversary = anniversary;
        this.holder = holder;
    }

    /**
     * Hands the tapped anniversary to the adapter's listener, if it has one.
     */
    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set on the adapter after binding is still
        // used.
        AnniversaryAdapter.OnItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            holder.getLayoutPosition();
            listener.onClick(anniversary);
        }
    }
}
