/*
 * Click handler for a birthday list row that passes the row's Birthday object to the adapter's
 * item click listener, reading that listener from the adapter at click time.
 */
package app.advert;

import android.view.View;

import com.game.adapter.BirthdayAdapter;
import com.game.bean.net.Birthday;

public class BirthdayClickListener implements View.OnClickListener {
    public final BirthdayAdapter adapter;
    public final Birthday birthday;
    public final BirthdayAdapter.ViewHolder holder;

    public BirthdayClickListener(BirthdayAdapter adapter, Birthday birthday, BirthdayAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.birthday = birthday;
        this.holder = holder;
    }

    /**
     * Hands the tapped birthday to the adapter's listener, if it has one.
     */
    @Override
    public void onClick(View v) {
        BirthdayAdapter.OnItemClickListener listener = adapter.itemClickListener;
        // When the adapter has no listener, the click is ignored.
        if (listener != null) {
            holder.getLayoutPosition();
            listener.onClick(birthday);
        }
    }
}
