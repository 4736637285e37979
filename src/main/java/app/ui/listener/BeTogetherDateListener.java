/*
 * Picker callback for the together-date screen. The chosen time, in epoch milliseconds, becomes
 * the activity's beTogetherTime and is shown formatted in tv_day. Nothing is persisted here.
 */
package app.ui.listener;

import app.picker.listener.OnTimeSelectListener;

import android.view.View;

import app.ads.util.AdUtils;

import com.game.ui.BeTogetherActivity;

import java.util.Date;

public class BeTogetherDateListener implements OnTimeSelectListener {

    public final BeTogetherActivity activity;

    @Override
    public void onTimeSelect(Date date, View view) {
        activity.beTogetherTime = date.getTime();
        activity.tv_day.setText(AdUtils.formatDate(activity.beTogetherTime));
    }

    public BeTogetherDateListener(BeTogetherActivity beTogetherActivity) {
        this.activity = beTogetherActivity;
    }

}
