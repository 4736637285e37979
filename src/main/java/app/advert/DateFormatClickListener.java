package app.advert;

import android.view.View;

import com.game.adapter.DateFormatAdapter;
import com.game.bean.net.DateFormat;
import com.game.bean.net.DateFormatEnum;
import com.game.ui.DateFormatActivity;
import com.game.ui.DateFormatActivity$ItemClickHandler;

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

    /**
     * Moves the selection to the clicked row, stores the chosen format, then redraws the list.
     */
    @Override
    public void onClick(View v) {
        DateFormatAdapter.OnItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            // The layout position indexes dateFormats directly, so the list order must match the
            // adapter order.
            int position = holder.getLayoutPosition();
            DateFormatActivity$ItemClickHandler handler = (DateFormatActivity$ItemClickHandler) listener;
            DateFormatActivity activity = handler.this$0;
            ((DateFormat) activity.dateFormats.get(activity.selectedPosition)).setSelect(false);
            activity.selectedPosition = position;
            DateFormatEnum dateFormatEnum = ((DateFormat) activity.dateFormats.get(position)).getDateFormatEnum();
            // The pattern name and the enum value are committed separately, each synchronously,
            // one after the other.
            SpUtils.getInstance().preferences.edit().putString("date_pattern", dateFormatEnum.getName()).commit();
            SpUtils.getInstance().preferences.edit().putInt("DateFormatEnum", dateFormatEnum.getValue()).commit();
            ((DateFormat) activity.dateFormats.get(activity.selectedPosition)).setSelect(true);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
