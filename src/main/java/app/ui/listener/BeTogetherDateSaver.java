/*
 * Persists a picked together-date as epoch milliseconds in the default shared preferences under
 * the key beTogether, then asks the home fragment to refresh its text.
 */
package app.ui.listener;

import app.picker.listener.OnTimeSelectListener;

import android.view.View;

import app.util.SpUtils;

import com.game.ui.HomeFragment;

import java.util.Date;

public class BeTogetherDateSaver implements OnTimeSelectListener {

    public final HomeFragment fragment;

    @Override
    public void onTimeSelect(Date date, View view) {
        long altogetherDate = date.getTime();
        // commit blocks until the write completes, so the value is stored before the fragment
        // refresh below runs.
        SpUtils.getDefault().prefs.edit().putLong("beTogether", altogetherDate).commit();

        fragment.updateAltogetherText();
    }

    public BeTogetherDateSaver(HomeFragment fragment) {
        this.fragment = fragment;
    }

}
