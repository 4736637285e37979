// Stands in for Android-PickerView's PickerOptions (com.contrarywind:Android-PickerView, not served): the date picker's settings.
package app.picker.config;

import android.content.Context;

import app.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Holds only the settings the picker here reads; the library's options carry many more, such as a
 * decor view.
 */
public class PickerConfig {
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String labelYear, labelMonth, labelDay, labelHour, labelMinute, labelSecond;
    public String textConfirm, textCancel, textTitle;
    public int textSizeButtons = 17, textSizeTitle = 18, textSizeContent = 18;
    public int textColorTitle = 0xFF000000, textColorConfirm = 0xFF057DFF, textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5, bgColorWheel = 0xFFFFFFFF;
    public boolean cancelable = true, cyclic, centerLabel = true, dialog;
    public int dividerColor = 0xFFD5D5D5, outSideColor = 0x60000000;
    public int textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8;
    public float lineSpacingMultiplier = 1.6f;
    public Calendar date, startDate, endDate;

    public PickerConfig(int pickerType) {
        this.pickerType = pickerType;
    }
}
