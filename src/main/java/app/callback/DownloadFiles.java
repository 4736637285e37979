/*
 * Maps a URL to its download file, so the same URL gives the same path, e.g. an APK URL becomes
 * <external files>/apk/<md5 of url>.apk.
 */
package app.callback;

import android.content.Context;

import app.ad.click.Md5Utils;

import com.obnero.XDAPI;

import java.io.File;

/**
 * Where downloads land: one file per URL, named by the URL's MD5, in the app's own external files dir
 * (its files dir when there is no external storage).
 */
public final class DownloadFiles {

    public static File getImageFile(String url) {
        // String.valueOf makes a null URL hash the text "null".
        return new File(dir("image"), Md5Utils.md5(String.valueOf(url)));
    }

    public static File getHashedFile(String url) {
        return new File(dir("video"), Md5Utils.md5(String.valueOf(url)));
    }

    public static File getApkFile(String url) {
        return new File(dir("apk"), Md5Utils.md5(String.valueOf(url)) + ".apk");
    }

    private static File dir(String name) {
        // Reading the context through getInstance also sets DownloadManager's context from
        // XDAPI.app when that is not null.
        Context context = DownloadManager.getInstance(XDAPI.app).context;
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        dir.mkdirs();
        return dir;
    }
}
