/*
 * Opens one SQLite database file through a SQLiteOpenHelper and keeps the writable handle in a
 * lazily built, process-wide instance. The first getInstance call constructs the manager, which
 * opens or creates the file and lets SQLiteOpenHelper run onCreate or onUpgrade as needed. Callers
 * then query the public database field directly, naming tables through the static names on
 * DatabaseHelper.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.common.CommonApplication;

public class DatabaseManager {

    public SQLiteDatabase database;
    public DatabaseHelper helper;

    public static DatabaseManager instance;

    public DatabaseManager() {
        helper = new DatabaseHelper(CommonApplication.instance, "cwAnniversary.db", null, 1);
        // getWritableDatabase runs on the calling thread and may run onCreate, so the first
        // getInstance call does disk work wherever it happens.
        database = helper.getWritableDatabase();
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        public static String anniversaryTable = "t_anniversary";
        public static String birthdayTable = "t_birthday";

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql = String.format("CREATE TABLE %s ( id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(64), date varchar(13) )", "t_anniversary");
            db.execSQL(sql);

            String sql2 = String.format("CREATE TABLE %s ( id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(64),birthday varchar(13),autoRemind varchar(1))", "t_birthday");
            db.execSQL(sql2);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops both tables, losing every stored row, then rebuilds them empty
            // through onCreate.
            db.execSQL("DROP TABLE IF EXISTS t_anniversary");
            db.execSQL("DROP TABLE IF EXISTS t_birthday");
            onCreate(db);
        }
    }

    /**
     * synchronized keeps two threads from each building a manager on the first call.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }
}
