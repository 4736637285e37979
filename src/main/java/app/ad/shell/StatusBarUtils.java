/*
 * Switches status-bar icons and text between dark and light using whatever the device supports.
 * Flyme 4 and 5 get a reflective window flag, whatever the API level. Android 6.0 and later use
 * the standard light-status-bar flag. Older ROMs that RomUtils accepts get either a Miui extra
 * flag or plain window flags.
 */
package app.ad.shell;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class StatusBarUtils {
	public static void setDarkStatusIcon(Activity activity, boolean dark) {
		if (isFlymeOS4()) {
			Window window = activity.getWindow();
			if (window != null) {
				try {
					WindowManager.LayoutParams lp = window.getAttributes();
					Field darkFlag = WindowManager.LayoutParams.class
							.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
					Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
					darkFlag.setAccessible(true);
					meizuFlags.setAccessible(true);
					// The flag bit is ORed in for dark and masked out for light; for example, bit
					// 4 with current flags 1 gives 5 for dark and 1 for light.
					int bit = darkFlag.getInt(null);
					int value = meizuFlags.getInt(lp);
					meizuFlags.setInt(lp, dark ? value | bit : ~bit & value);
					window.setAttributes(lp);
				} catch (Exception e) {
					Log.e("StatusBar", "darkIcon: failed");
				}
			}
		} else {
			//android6.0以后可以对状态栏文字颜色和图标进行修改
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Window window = activity.getWindow();
				int oldVisibility = window.getDecorView().getSystemUiVisibility();
				// Only the light-status-bar bit changes, and any other visibility flags already
				// set on the decor view are kept.
				int newVisibility = dark ? (oldVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (oldVisibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
				window.getDecorView().setSystemUiVisibility(newVisibility);
			}
			else if( RomUtils.isSupportedRom() && !isMiui()) {
				Window window = activity.getWindow();
				Class<? extends Window> clazz = window.getClass();
				try {
					int darkModeFlag = 0;
					Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
					Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
					darkModeFlag = field.getInt(layoutParams);
					Method setExtraFlags = clazz.getMethod("setExtraFlags",int.class,int.class);
					// Passes the flag to turn dark mode on or 0 to turn it off, with the flag as
					// the second argument in both cases.
					setExtraFlags.invoke(window,dark?darkModeFlag:0,darkModeFlag);
				}catch(Exception e){
					e.printStackTrace();
				}
			}else if(RomUtils.isSupportedRom()&&isMiui()){
				Window window = activity.getWindow();
				// Dark mode replaces the whole system UI visibility with only the light-status-bar
				// flag, while light mode clears just that bit.
				if (dark) {
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

				} else {
					int oldVisibility = window.getDecorView().getSystemUiVisibility();
					window.getDecorView().setSystemUiVisibility(oldVisibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
				}
			}
		}

	}
	/**
	 * 通过反射判断是否MIUI V6及以上
	 */
	public static boolean isMiui() {
		// Any failure leaves the result false, such as a missing property class or a version that
		// is not a plain number once v and V are removed. For example, V12 parses to 12 and gives
		// true, and V5 gives false.
		boolean isMIUI = false;
		try {
			Class<?> cls = Class.forName("android.os.SystemProperties");
			Method method = cls.getMethod("get", String.class);
			String version = (String) method.invoke(null, "ro.miui.ui.version.name");
			String num = version.replaceAll("[vV]", "");
			int value = Integer.parseInt(num);
			if(value >= 6){
				isMIUI = true;
			}
		} catch (Exception e) {
		}
		return isMIUI;
	}
	/**
	 * 判断是否Flyme4以上
	 */
	private static boolean isFlymeOS4() {
		// The character class [4|5] matches 4, 5 or a literal |, anywhere in the display string
		// and in any case.
		return Build.FINGERPRINT.contains("Flyme_OS_4") || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
				|| Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
	}
}
