/*
 * Ad images: two bitmaps drawn in code once, when the class loads, plus decoding of Base64-encoded
 * images into bitmaps.
 */
package ad.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Base64;

/**
 * 广告图标：logo、关闭按钮，以及 base64 PNG 图片的解码
 */
public final class ImageAssets {

    // Placeholder art: a blue bar for the ad logo, a grey disc with a word for the close button.
    public static Bitmap logo = logoBitmap();
    public static Bitmap closeIcon = closeBitmap();

    public static Bitmap decodeBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static Bitmap logoBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3A96FF);
        return bitmap;
    }

    private static Bitmap closeBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF9B9B9B);
        Canvas canvas = new Canvas(bitmap);
        // A radius of 30 around (30,30) fills the 60-pixel square edge to edge. A text baseline at
        // y=36 with size 18 places the centred text near the middle.
        canvas.drawCircle(30, 30, 30, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(18);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("关闭", 30, 36, paint);
        return bitmap;
    }
}
