/*
 * Takes the picked end date, shows it formatted in tv_end_day, counts the days to the activity's
 * startTime and writes the prefix 计算结果： followed by the formatted count into tv_day_num.
 */
package app.ui.listener;

import app.picker.listener.OnTimeSelectListener;

import android.view.View;

import app.ads.util.AdUtils;

import com.game.ui.DayFigureActivity;

import java.util.Date;

public class DayFigureDateListener implements OnTimeSelectListener {

    public final DayFigureActivity activity;

    @Override
    public void onTimeSelect(Date date, View view) {
        activity.tv_end_day.setText(AdUtils.formatDate(date.getTime()));
        // startTime is read when the end date is picked, so it must already be set on the activity
        // before this callback fires.
        final int result = AdUtils.daysBetween(date.getTime(), activity.startTime);
        final StringBuilder sb = new StringBuilder("计算结果：");
        sb.append(AdUtils.formatDayCount(result,true));
        activity.tv_day_num.setText(sb.toString());

    }

    public DayFigureDateListener(DayFigureActivity activity) {
        this.activity = activity;
    }
}
