// Stands in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not served): a year/month/day picker.
package app.picker.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.picker.config.PickerConfig;
import app.wheel.res.PickerDimens;

/**
 * Always shows year, month and day wheels built in code. config.type is never read, so unlike the
 * library's time picker it has no hour, minute or second wheels.
 */
public class DatePickerView {

    private final PickerConfig config;
    private final Calendar start;
    private final Calendar end;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final View rootView;
    private Dialog dialog;

    public DatePickerView(PickerConfig config) {
        this.config = config;
        Context context = config.context;
        start = config.startDate != null ? config.startDate : calendar(1900, 0, 1);
        end = config.endDate != null ? config.endDate : calendar(2100, 11, 31);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(config.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int barHeight = context.getResources().getDimensionPixelSize(PickerDimens.pickerview_topbar_height);
        int padding = context.getResources().getDimensionPixelSize(PickerDimens.pickerview_topbar_padding);
        TextView cancel = barText(context, config.textCancel, config.textColorCancel, config.textSizeButtons, padding);
        TextView title = barText(context, config.textTitle, config.textColorTitle, config.textSizeTitle, padding);
        TextView submit = barText(context, config.textConfirm, config.textColorConfirm, config.textSizeButtons, padding);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        bar.addView(title, new LinearLayout.LayoutParams(0, barHeight, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(config.bgColorWheel);
        wvYear = wheel(context, wheels);
        wvMonth = wheel(context, wheels);
        wvDay = wheel(context, wheels);
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Labels are appended to every item whatever centerLabel holds; the library, with
        // centerLabel set, draws the label once beside the centre row.
        wvYear.setItems(numbers(start.get(Calendar.YEAR), end.get(Calendar.YEAR), label(config.labelYear, "年")));
        // All twelve months and every day are offered even in the first or last year of the range.
        // The library narrows those wheels to the range, while here only the date handed back is
        // clamped.
        wvMonth.setItems(numbers(1, 12, label(config.labelMonth, "月")));
        Calendar initial = clamp(config.date != null ? (Calendar) config.date.clone() : Calendar.getInstance());
        wvYear.setCurrentItem(initial.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        wvMonth.setCurrentItem(initial.get(Calendar.MONTH));
        updateDays();
        wvDay.setCurrentItem(initial.get(Calendar.DAY_OF_MONTH) - 1);
        OnItemSelectedListener dayRange = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        wvYear.setOnItemSelectedListener(dayRange);
        wvMonth.setOnItemSelectedListener(dayRange);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.timeSelectListener != null) {
                    config.timeSelectListener.onTimeSelect(selected().getTime(), v);
                }
                dismiss();
            }
        });

        if (config.dialog) {
            rootView = panel;
        } else {
            FrameLayout outside = new FrameLayout(context);
            outside.setBackgroundColor(config.outSideColor);
            outside.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            outside.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.cancelable) {
                        dismiss();
                    }
                }
            });
            rootView = outside;
        }
    }

    public void show() {
        if (config.dialog) {
            dialog = new Dialog(config.context);
            dialog.setCancelable(config.cancelable);
            dialog.setContentView(rootView);
            dialog.show();
        } else {
            ViewGroup decor = (ViewGroup) ((Activity) config.context).getWindow().getDecorView().findViewById(android.R.id.content);
            decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes the view at once; the library first plays its slide-out animation when animations
     * are on.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private Calendar selected() {
        Calendar c = calendar(start.get(Calendar.YEAR) + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(wvDay.getCurrentItem() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c);
    }

    private void updateDays() {
        Calendar c = calendar(start.get(Calendar.YEAR) + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        wvDay.setItems(numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), label(config.labelDay, "日")));
    }

    private Calendar clamp(Calendar c) {
        Calendar first = calendar(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        Calendar last = calendar(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        Calendar day = calendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return day.before(first) ? first : day.after(last) ? last : day;
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private static String label(String label, String fallback) {
        return label == null ? fallback : label;
    }

    private static List<String> numbers(int from, int to, String label) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + label);
        }
        return list;
    }

    private WheelView wheel(Context context, LinearLayout parent) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(config.cyclic);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSizeContent, context.getResources().getDisplayMetrics()));
        wheel.setTextColorCenter(config.textColorCenter);
        wheel.setTextColorOut(config.textColorOut);
        wheel.setDividerColor(config.dividerColor);
        wheel.setLineSpacingMultiplier(config.lineSpacingMultiplier);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static TextView barText(Context context, String text, int color, int sizeSp, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }
}
