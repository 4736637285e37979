/*
 * Takes the picker's date as epoch milliseconds and writes it to the activity before setting
 * tv_day, so the label is formatted from the same stored value.
 */
package app.ui.listener;

import app.picker.listener.OnTimeSelectListener;

import android.view.View;

import app.ads.util.AdUtils;

import com.game.ui.AddAnniversaryActivity;

import java.util.Date;

/**
 * Stores the picked date on the activity and shows it formatted.
 */
public class AnniversaryDateListener implements OnTimeSelectListener {

    public final AddAnniversaryActivity activity;

    @Override
    public void onTimeSelect(Date date, View view) {
        // Replaces any earlier pick; only the latest selection is kept.
        activity.selectedDate = date.getTime();
        activity.tv_day.setText(AdUtils.formatDate(activity.selectedDate));
    }

    public AnniversaryDateListener(AddAnniversaryActivity anniversaryActivity) {
        this.activity = anniversaryActivity;
    }
}
