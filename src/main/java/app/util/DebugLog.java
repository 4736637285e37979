package app.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

import j.x.a.b_2;

public class DebugLog implements b_2 {

    // logging is only switched on when a marker file exists on external storage
    public static boolean debugEnabled = new File(Environment.getExternalStorageDirectory(), "asdf").exists();

    public static void log(Object o) {
        if (!debugEnabled) {
            return;
        }
        Throwable local = new Throwable();
        local.fillInStackTrace();
        // Index 1 is the method that called log, not log itself.
        StackTraceElement caller = local.getStackTrace()[1];
        String callerClzMember = caller.getClassName() + "." + caller.getMethodName() + "(" + caller.getLineNumber() + ")";
        Log.d("gameGuest", o == null ? "gameGuest " + callerClzMember + " >> null" : "gameGuest " + callerClzMember + " >> " + o.toString());
    }

}
