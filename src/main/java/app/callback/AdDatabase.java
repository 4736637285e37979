/*
 * Keeps the ad APK download records in a SQLite table keyed by URL. ApkDownloadListener writes a
 * record on every state change through saveRecord, which replaces any earlier row for the same
 * URL, and getRecords reads back only the rows in state 2, which is DownloadTask.STATE_DONE. One
 * helper instance is shared per application context, so every caller works on the same database.
 */
package app.callback;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad APKs downloaded so far, one row per download URL, with their state: 1 downloading, 2 downloaded,
 * 3 failed, 4 installed.
 */
public final class AdDatabase extends SQLiteOpenHelper {
    public static final String TABLE = "apk";

    public static AdDatabase instance;

    public final Context context;

    public static synchronized AdDatabase getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Rebuilt only when none exists or the application context has changed; the helper holds
        // the application context, never the caller's own context.
        if (instance == null || instance.context != appContext) {
            instance = new AdDatabase(appContext);
        }
        return instance;
    }

    private AdDatabase(Context context) {
        super(context, "xd_ad.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is the primary key, so there is at most one row per download URL.
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, filePath TEXT, appName TEXT, iconUrl TEXT,"
                + " packageName TEXT, state INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveRecord(DownloadRecord record) {
        ContentValues values = new ContentValues();
        values.put("url", record.url);
        values.put("filePath", record.filePath);
        values.put("appName", record.appName);
        values.put("iconUrl", record.iconUrl);
        values.put("packageName", record.packageName);
        values.put("state", record.state);
        // CONFLICT_REPLACE turns a second save for the same URL into an overwrite, e.g. saving
        // state 1 and then state 2 leaves a single row with state 2.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateState(String packageName, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        // Matches by package name, not URL, so every row of that package changes state; a null
        // name is matched as the text "null".
        getWritableDatabase().update(TABLE, values, "packageName = ?", new String[]{String.valueOf(packageName)});
    }

    /**
     * The downloaded APKs not installed yet.
     */
    public List<DownloadRecord> getRecords() {
        List<DownloadRecord> records = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, "state = ?", new String[]{"2"}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                DownloadRecord record = new DownloadRecord();
                record.url = cursor.getString(cursor.getColumnIndex("url"));
                record.filePath = cursor.getString(cursor.getColumnIndex("filePath"));
                record.appName = cursor.getString(cursor.getColumnIndex("appName"));
                record.iconUrl = cursor.getString(cursor.getColumnIndex("iconUrl"));
                record.packageName = cursor.getString(cursor.getColumnIndex("packageName"));
                record.state = cursor.getInt(cursor.getColumnIndex("state"));
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }
}
