/*
 * Fixed resource ids for the picker's dimensions; they resolve only while they match the app's
 * generated resources.
 */
package app.wheel.res;

public final class PickerDimens {
    public static final int pickerview_textsize = 2131099856;
    public static final int pickerview_topbar_btn_textsize = 2131099857;
	public static final int pickerview_topbar_height = 2131099858;
    public static final int pickerview_topbar_padding = 2131099859;
    public static final int pickerview_topbar_title_textsize = 2131099860;
}
