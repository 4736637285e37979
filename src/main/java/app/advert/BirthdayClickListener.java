package app.advert;

import android.view.View;

import com.game.adapter.BirthdayAdapter;
import com.game.bean.net.Birthday;
import com.game.ui.AddBirthdayActivity;
import com.game.ui.BirthdayFragment$ItemClickHandler;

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
     * Opens the edit screen for this birthday only when the adapter has a listener. The listener
     * must be a BirthdayFragment$ItemClickHandler or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        BirthdayAdapter.OnItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            holder.getLayoutPosition();
            AddBirthdayActivity.start(((BirthdayFragment$ItemClickHandler) listener).this$0.context, birthday);
        }
    }
}
