/*
 * Debug logging that writes only when a file named "asdf" exists in the external storage root.
 * Each message is prefixed with the calling class, method and line number.
 */
package com.valdavo.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class Lg {
    /**
     * Evaluated once when the class loads, so adding or removing the file later has no effect
     * until the process restarts. Code can still set the field directly.
     */
    public static boolean debugEnabled = new File(Environment.getExternalStorageDirectory(), "asdf").exists();

    public static void d(Object msg) {
        if (!debugEnabled) return;
        Throwable t = new Throwable();
        t.fillInStackTrace();
        // Index 1 is the frame of whoever called d or e, because index 0 is this method itself.
        StackTraceElement e = t.getStackTrace()[1];
        String signature = e.getClassName() + "." + e.getMethodName() + "(" + e.getLineNumber() + ")";
        Log.d("aadd", msg == null ? ("aadd " + signature + " >> null") : ("aadd " + signature + " >> " + msg.toString()));
    }

    public static void e(Object msg) {
        if (!debugEnabled) return;
        Throwable t = new Throwable();
        t.fillInStackTrace();
        StackTraceElement e = t.getStackTrace()[1];
        String signature = e.getClassName() + "." + e.getMethodName() + "(" + e.getLineNumber() + ")";
        Log.e("aadd", msg == null ? ("aadd " + signature + " >> null") : ("aadd " + signature + " >> " + msg.toString()));
    }
}
