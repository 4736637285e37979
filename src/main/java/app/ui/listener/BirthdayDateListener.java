/*
 * Keeps the picked birthday as epoch milliseconds in the activity's selectedDate, replacing any
 * earlier pick, and formats tv_birthday from that stored value.
 */
package app.ui.listener;

import app.picker.listener.OnTimeSelectListener;

import android.view.View;

import app.ads.util.AdUtils;

import com.game.ui.AddBirthdayActivity;

import java.util.Date;

/**
 * Stores the picked date on the activity and shows it formatted.
 */
public class BirthdayDateListener implements OnTimeSelectListener {

    public final AddBirthdayActivity activity;

    @Override
    public void onTimeSelect(Date date, View view) {
        activity.selectedDate = date.getTime();
        activity.tv_birthday.setText(AdUtils.formatDate(activity.selectedDate));
    }


    public BirthdayDateListener(AddBirthdayActivity activity) {
        this.activity = activity;
    }
}
