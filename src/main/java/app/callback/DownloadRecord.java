/*
 * Plain holder of one row of the apk table; state uses the DownloadTask state values.
 */
package app.callback;

/**
 * A downloaded ad APK as kept in AdDatabase; iconUrl holds the local path of the downloaded icon.
 */
public class DownloadRecord {
    public String url;
    public String filePath;
    public String appName;
    public String iconUrl;
    public String packageName;
    public int state;
}
