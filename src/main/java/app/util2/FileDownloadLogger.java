/*
 * Sends file-downloader messages to Android's log with a tag built from the caller's class name.
 * info, error and warn only fix the priority and forward to log, which also prints an optional
 * throwable's stack trace.
 */
package app.util2;

import android.util.Log;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class FileDownloadLogger {

    public static void info(Object host, String format, Object... args) {
        log(Log.DEBUG, host, null, format, args);
    }

    public static void error(Object host, String format, Object... args) {
        log(Log.ERROR, host, null, format, args);
    }

    public static void warn(Object host, String format, Object... args) {
        log(Log.WARN, host, null, format, args);
    }

    public static void log(int priority, Object host, Throwable throwable, String format, Object... args) {
        // Anything below WARN is dropped, so info calls at DEBUG never print.
        if (priority < Log.WARN) {
            return;
        }

        String clazzSimpleName;
        // host may be a Class or any instance; a null host throws NullPointerException.
        if (host instanceof Class) {
            clazzSimpleName = ((Class) host).getSimpleName();
        } else {
            clazzSimpleName = host.getClass().getSimpleName();
        }
        Log.println(priority, "FileDownloader." + clazzSimpleName, FileDownloadUtils.formatString(format, args));
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

}
