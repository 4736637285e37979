/*
 * Reads every row of the anniversary table on whatever thread runs it and builds Anniversary
 * objects in reverse row order, skipping rows with an empty name. It then posts to the fragment's
 * RecyclerView, so the rebuild runs on the UI thread. There it adds an empty-string entry after
 * every fifth anniversary, or one at the end when there are five or fewer, and tells the adapter
 * to redraw.
 */
package app.ui.listener;

import android.database.Cursor;
import android.text.TextUtils;

import app.db.DatabaseManager;
import app.util.DebugLog;

import com.game.bean.net.Anniversary;
import com.game.ui.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class AnniversaryListLoader implements Runnable {

    public final HomeFragment fragment;

    public AnniversaryListLoader(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        DatabaseManager manager = DatabaseManager.getInstance();
        final List<Anniversary> anniversaryList = new ArrayList<>();
        // No selection or ordering is given, so row order is whatever SQLite returns; the reversal
        // below depends on it.
        Cursor cursor = manager.database.query(DatabaseManager.DatabaseHelper.anniversaryTable, null, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                // The column is declared varchar(13) but read with getLong, which converts the
                // stored text to a number.
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                // Rows with a null or empty name are dropped and never reach the list.
                if (!TextUtils.isEmpty(name)) {
                    Anniversary anniversary = new Anniversary();
                    anniversary.setName(name);
                    anniversary.setDate(date);
                    anniversary.setId(id);
                    // newest rows first
                    anniversaryList.add(0, anniversary);
                }
            }
        }
        cursor.close();

        DebugLog.log("AdvertProvider anniversaryList ");

        // The list is cleared, refilled and the adapter notified inside one post to the
        // RecyclerView, not on this thread, so overlapping loads don't stack their rows.
        fragment.mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                fragment.items.clear();


                if (anniversaryList != null && anniversaryList.size() > 0) {
                    if (anniversaryList.size() > 5) {
                        for (int i = 0; i < anniversaryList.size(); i++) {
                            fragment.items.add(anniversaryList.get(i));
                            // Markers go after indexes 4, 9, 14 and so on: 12 anniversaries give
                            // A0–A4, "", A5–A9, "", A10, A11 with no trailing marker, while
                            // exactly 10 end with one.
                            if (i % 5 == 4) {
                                fragment.items.add("");
                            }
                        }
                    } else {
                        // With one to five anniversaries a single marker follows them, for example
                        // 3 give A0, A1, A2, "".
                        fragment.items.addAll(anniversaryList);
                        fragment.items.add("");
                    }
                } else {
                    // An empty table still leaves one marker entry, so every branch ends with at
                    // least one String in items.
                    fragment.items.add("");
                }

                // The whole list was replaced, so every row is redrawn rather than a changed
                // range.
                fragment.multiTypeAdapter.notifyDataSetChanged();
            }
        });
    }

}
