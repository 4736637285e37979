/*
 * Debug logging that writes to logcat under the "aadd" tag, prefixed with the calling class,
 * method and line, and only when a marker file exists on external storage.
 */
package app.ad.click;

import android.os.Environment;
import android.util.Log;

import java.io.File;

// 调试日志
public final class DebugLog {
    /**
     * Evaluated once at class load, so creating or deleting the marker file later has no effect
     * unless this public flag is reassigned.
     */
    public static boolean debugEnabled = new File(android.os.Environment.getExternalStorageDirectory(), "asdf").exists();

    public static void logDebug(Object obj) {

        if (!debugEnabled) {
            return;
        }
        Throwable e = new Throwable();
        e.fillInStackTrace();
        // Index 0 is this method itself, so index 1 is the caller whose location is logged.
        StackTraceElement ste = e.getStackTrace()[1];
        String str = ste.getClassName() + "." + ste.getMethodName() + "(" + ste.getLineNumber() + ")";
        if (null == obj) {
            str = "aadd " + str + " >> null";
        } else {
            str = "aadd " + str + " >> " + obj.toString();
        }
        Log.d("aadd", str);
    }

    public static void logError(Object obj) {

        if (!debugEnabled) {
            return;
        }
        Throwable e = new Throwable();
        e.fillInStackTrace();
        StackTraceElement ste = e.getStackTrace()[1];
        String str = ste.getClassName() + "." + ste.getMethodName() + "(" + ste.getLineNumber() + ")";
        if (null == obj) {
            str = "aadd " + str + " >> null";
        } else {
            str = "aadd " + str + " >> " + obj.toString();
        }
        // Same message format as logDebug, but logged at error level.
        Log.e("aadd", str);
    }
}
