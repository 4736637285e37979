package app.advert;

import android.view.View;

import com.game.adapter.AnniversaryAdapter;
import com.game.bean.net.Anniversary;
import com.game.ui.AddAnniversaryActivity;
import com.game.ui.HomeFragment$ItemClickHandler;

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
     * Opens the edit screen for this anniversary only when the adapter has a listener. The
     * listener must be a HomeFragment$ItemClickHandler or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        AnniversaryAdapter.OnItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            holder.getLayoutPosition();
            AddAnniversaryActivity.start(((HomeFragment$ItemClickHandler) listener).this$0.context, anniversary);
        }
    }
}
