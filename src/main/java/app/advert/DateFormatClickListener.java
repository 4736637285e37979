/*
 * Handles a tap on a date format row. It moves the selection mark in the host DateFormatActivity's
 * item list from the old index to the tapped one. It then saves the chosen format's name and
 * numeric value to the default preferences and refreshes the adapter.
 */
package app.advert;

import android.view.View;

import com.game.adapter.DateFormatAdapter;
import com.game.bean.net.DateFormat;
import com.game.bean.net.DateFormatEnum;
import com.game.ui.DateFormatActivity;

import app.util.SpUtils;

public class DateFormatClickListener implements View.OnClickListener {
    public final DateFormatAdapter adapter;
    public final DateFormat format;
    public final DateFormatAdapter.ViewHolder holder;

    public DateFormatClickListener(DateFormatAdapter adapter, DateFormat format, DateFormatAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.format = format;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DateFormatAdapter.OnItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            // The layout position indexes items directly, so the list order must match the
            // adapter order.
            int position = holder.getLayoutPosition();
            // The view's context must be a DateFormatActivity; any other host fails this cast.
            DateFormatActivity activity = (DateFormatActivity) v.getContext();
            ((DateFormat) activity.items.get(activity.selectedIndex)).setSelect(false);
            // The previously selected item was cleared just above, before selectedIndex is
            // overwritten, so only the new index gets marked.
            activity.selectedIndex = position;
            DateFormatEnum dateFormatEnum = ((DateFormat) activity.items.get(position)).getDateFormatEnum();
            // Two separate commits store the pattern name under "date_pattern" and its numeric
            // value under "DateFormatEnum", each written synchronously.
            SpUtils.getDefault().prefs.edit().putString("date_pattern", dateFormatEnum.getName()).commit();
            SpUtils.getDefault().prefs.edit().putInt("DateFormatEnum", dateFormatEnum.getValue()).commit();
            ((DateFormat) activity.items.get(activity.selectedIndex)).setSelect(true);
            // Redraws every row so both the cleared and the new selection marks show.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
