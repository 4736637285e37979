/*
 * Caches decoded bitmaps in a static map keyed by file path. A file is decoded only on its first
 * request, and the same Bitmap object is returned after that.
 */
package app.ad.click;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmap 加载器
 * 加载和缓存图片
 */
public final class BitmapCache {

    /**
     * The map is never cleared, so every decoded bitmap stays in memory.
     */
    public static Map<String, Bitmap> bitmaps = new HashMap<>();

    public static Bitmap loadBitmap(File file) {
        Bitmap bitmap = bitmaps.get(file.getPath());
        // If decodeFile returns null, null is stored; because get then returns null again, the
        // next call decodes the file again.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(file.getPath());
            bitmaps.put(file.getPath(), bitmap);
        }
        return bitmap;
    }
}
