/*
 * Switches status bar icons between dark and light on Flyme, on Android 6.0 and later, and on
 * older MIUI builds. It picks the method from ROM checks and the API level, and uses reflection
 * where the system has no public API. On other ROMs below Android 6.0, setDarkStatusBar changes
 * nothing. It also scales a color's alpha channel.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.FloatRange;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatusBarUtils {

    public static float statusBarAlpha;

    /**
     * 设置状态栏图标为深色或浅色
     */
    public static void setDarkStatusBar(Activity activity, boolean darkText) {
        Window window;
        // flyme
        if (isMeizuFlymeOS()) {
            // 通过反射设置魅族的深色状态栏图标
            window = activity.getWindow();
            if (window != null) {
                try {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Flyme keeps its dark-icon bit in a hidden LayoutParams field; reflection
                    // reads the bit, ORs it in for dark text or masks it out otherwise, then
                    // reapplies the params. Any reflection failure is logged and leaves the window
                    // as it was.
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    meizuFlags.setInt(lp, darkText ? value | bit : ~bit & value);
                    window.setAttributes(lp);
                } catch (Exception e) {
                    Log.e("StatusBar", "darkIcon: failed");
                }
            }
        } else {
            // On API 23 and up the public light-status-bar flag is toggled while the other
            // visibility bits are kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window = activity.getWindow();
                View decorView = window.getDecorView();
                int vis = decorView.getSystemUiVisibility();
                if (darkText) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            } else {
                if (RomUtils.isMiui() && !isMiuiV6OrAbove()) {
                    window = activity.getWindow();
                    Class<? extends Window> clazz = window.getClass();
                    try {
                        int darkModeFlag = 0;
                        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                        darkModeFlag = field.getInt(layoutParams);
                        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                        // The flag is always the second argument; the first is the flag for dark
                        // text or 0 for light text.
                        extraFlagField.invoke(window, darkText ? darkModeFlag : 0, darkModeFlag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (RomUtils.isMiui() && isMiuiV6OrAbove()) {
                    window = activity.getWindow();
                    int flag = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    if (darkText) {
                        // The light status bar flag only takes effect when the window draws its
                        // own system bar background and is not translucent.
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    } else {
                        // Clears only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keeps the other visibility
                        // flags, as the dark case adds it to them.
                        flag = window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    window.getDecorView().setSystemUiVisibility(flag);
                }
            }
        }
    }

    /*Params:
    color—颜色，alpha为0时按不透明处理
    alpha—alpha值，必须在[0.0f, 1.0f]这个范围之间
    */
    public static int adjustColorAlpha(int color, @FloatRange(from = 0f, to = 1f) float alpha) {
        // Worked example: 0x80FF0000 with alpha 0.5 gives 128 after the shift, 64 after the
        // compound multiply, and returns 0x40FF0000. A fully transparent input such as 0x00FF0000
        // is treated as 255, so the same call gives 127, since the float product is truncated back
        // to int.
        int colorAlpha = color & 0xFF000000;
        if (colorAlpha == 0) {
            colorAlpha = 255;
        } else {
            colorAlpha >>>= 24;
        }
        colorAlpha *= alpha;
        return (color & 0xFFFFFF) | (colorAlpha << 24);
    }
    
    /**
     * 判断MIUI 是否是6.0或以上版本
     */
    public static boolean isMiuiV6OrAbove() {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method mtd = clz.getMethod("get", String.class);
            String val = (String) mtd.invoke(null, "ro.miui.ui.version.name");
            // The property is expected as a letter v plus a whole number, so V6 becomes 6; any
            // exception, including a value that doesn't parse as an integer, yields false.
            val = val.replaceAll("[vV]", "");
            int version = Integer.parseInt(val);
            return version >= 6;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isMeizuFlymeOS() {
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")) {
            return true;
        }
        // Inside the brackets the pipe is a literal character, so this matches Flyme OS followed
        // by 4, 5 or |, anywhere in the display string and in any letter case.
        Pattern p = Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(Build.DISPLAY);
        return m.find();
    }
}
