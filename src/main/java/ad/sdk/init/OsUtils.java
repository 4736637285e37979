/*
 * Reads one Android system property by running the getprop command in a child process and
 * returning the first line it prints. If the process cannot be started or its output cannot be
 * read, it logs the error and returns null.
 */
package ad.sdk.init;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class OsUtils {
    public static String getSystemProperty(String propName) {
        BufferedReader reader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + propName);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first output line is read; if the command printed nothing, readLine returns
            // null and that null is returned.
            final String value = reader.readLine();
            reader.close();
            Log.e("OSUtils", "getSystemProperty: "+value );
            return value;
        } catch (final IOException e) {
            Log.e("OSUtils", "Unable to read sysprop " + propName, e);
            return null;
        } finally {
            // Also reached when readLine throws, so the reader is closed and the process with
            // its streams released on every path.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("OSUtils", "Exception while closing InputStream", e);
                }
            }
            if (process != null) {
                // Ends the getprop process if it is still running, so no child process outlives
                // the call.
                process.destroy();
            }
        }
    }

}
