/*
 * Writes debug lines to logcat only when debugEnabled is true, tagging each with the calling
 * class, method and line number; HttpLogger sends OkHttp logging interceptor output through the
 * same switch.
 */
package app.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

import okhttp3.logging.HttpLoggingInterceptor;

public class DebugLog {

    // logging is only switched on when a marker file exists on external storage
    public static boolean debugEnabled = new File(Environment.getExternalStorageDirectory(), "asdf").exists();

    public static void log(Object o) {
        if (!debugEnabled) {
            return;
        }
        Throwable local = new Throwable();
        local.fillInStackTrace();
        // Index 0 is log itself, so index 1 is its caller; for lines from HttpLogger that caller
        // is HttpLogger.log, not the code that made the request.
        StackTraceElement caller = local.getStackTrace()[1];
        String callerClzMember = caller.getClassName() + "." + caller.getMethodName() + "(" + caller.getLineNumber() + ")";
        Log.d("gameGuest", o == null ? "gameGuest " + callerClzMember + " >> null" : "gameGuest " + callerClzMember + " >> " + o.toString());
    }

    /** Hands OkHttp's log lines to log(Object). */
    public static class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            DebugLog.log(message);
        }
    }

}
