/*
 * Reads every row of the birthday table on whatever thread runs it and builds Birthday objects in
 * reverse row order, skipping rows with an empty name. It then posts to the fragment's
 * RecyclerView, so the rebuild runs on the UI thread. There it places empty-string markers between
 * groups of five, sets the empty-state label and redraws the adapter.
 */
package app.ui.listener;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import app.db.DatabaseManager;
import app.util.DebugLog;

import com.game.bean.net.Birthday;
import com.game.ui.BirthdayFragment;

import java.util.ArrayList;
import java.util.List;

public class BirthdayListLoader implements Runnable {

    public final BirthdayFragment fragment;

    public BirthdayListLoader(BirthdayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        DatabaseManager manager = DatabaseManager.getInstance();
        final List<Birthday> birthdayList = new ArrayList<>();
        // No selection or ordering is given, so row order is whatever SQLite returns before it is
        // reversed below.
        Cursor cursor = manager.database.query(DatabaseManager.DatabaseHelper.birthdayTable, null, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                long birthday = cursor.getLong(cursor.getColumnIndex("birthday"));
                // autoRemind is a one-character column; only the value 1 counts as on below, and
                // any other value reads as off.
                int autoRemind = cursor.getInt(cursor.getColumnIndex("autoRemind"));
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                if (!TextUtils.isEmpty(name)) {
                    Birthday birthdayItem = new Birthday();
                    birthdayItem.setName(name);
                    birthdayItem.setBirthday(birthday);
                    birthdayItem.setAutoRemind(autoRemind == 1);
                    birthdayItem.setId(id);
                    // newest rows first
                    birthdayList.add(0, birthdayItem);
                }
            }
        }
        cursor.close();

        DebugLog.log("AdvertProvider birthdayList ");

        // The list is cleared, refilled and the adapter notified inside one post to the
        // RecyclerView, not on this thread, so overlapping loads don't stack their rows.
        fragment.mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                fragment.items.clear();


                if (birthdayList != null && birthdayList.size() > 0) {
                    if (birthdayList.size() > 5) {
                        for (int i = 0; i < birthdayList.size(); i++) {
                            fragment.items.add(birthdayList.get(i));
                            // Markers follow indexes 4, 9, 14 and so on: 7 birthdays give B0–B4,
                            // "", B5, B6 with no trailing marker.
                            if (i % 5 == 4) {
                                fragment.items.add("");
                            }
                        }
                    } else {
                        // One to five birthdays are followed by a single marker, for example 2
                        // give B0, B1, "".
                        fragment.items.addAll(birthdayList);
                        fragment.items.add("");
                    }
                } else {
                    // Even with no rows, one marker is added, so items is never empty when the
                    // visibility check runs.
                    fragment.items.add("");
                }

                // Every branch adds at least one marker, so the label shows exactly when the first
                // entry is a String, which happens only when no birthdays were loaded.
                fragment.tv_empty.setVisibility(
                        (fragment.items.size() == 0 || fragment.items.get(0) instanceof String) ?
                                View.VISIBLE : View.GONE
                );


                fragment.adapter.notifyDataSetChanged();


            }
        });
    }

}
