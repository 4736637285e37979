/*
 * Checks the app's date rules under Robolectric: calendar-day differences, how a day count is
 * written under the stored display mode, the chosen date pattern with its weekday, and the
 * birthday row's countdown. All tests share one preference store through SpUtils, so each one
 * starts by clearing its cached instances. Within a test, later assertions depend on the
 * preference writes made earlier in that same test. The birthday test derives its expected values
 * with AdUtils itself and compares them with what BirthdayAdapter binds into the row.
 */
package app.ads.util;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.adapter.BirthdayAdapter;
import com.game.bean.net.Birthday;
import com.singsh.jnrjl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.util.SpUtils;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    @Before
    public void reset() {
        // Cached SpUtils instances outlive a test in one JVM; clearing them gives each test a
        // fresh store, so a display mode or pattern written in one test cannot reach the next.
        SpUtils.instances.clear();
    }

    /**
     * Builds epoch millis for a local wall-clock time; m is 1-based, so at(2024, 5, 1, 9, 0) sets
     * Calendar month 4, which is May.
     */
    static long at(int y, int m, int d, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, which set() leaves alone; without it the result
        // would carry the current second and vary between runs.
        c.clear();
        c.set(y, m - 1, d, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void daysCountCalendarDaysAcrossMidnightAndYearEnd() {
        // Two minutes apart but on different calendar days, so the count is 1; the first argument
        // is the later time, and swapping the arguments gives -1.
        assertEquals(1, AdUtils.daysBetween(at(2024, 1, 1, 0, 1), at(2023, 12, 31, 23, 59)));
        assertEquals(-1, AdUtils.daysBetween(at(2023, 12, 31, 23, 59), at(2024, 1, 1, 0, 1)));
        // Same day and nearly 24 hours apart, yet the count is 0, because the difference is taken
        // by calendar day, not by elapsed hours.
        assertEquals(0, AdUtils.daysBetween(at(2024, 3, 5, 23, 59), at(2024, 3, 5, 0, 0)));
        // 2024 is a leap year, so 1 Jan 2024 to 1 Jan 2025 is 366 days; the later date's earlier
        // time of day does not drop it to 365.
        assertEquals(366, AdUtils.daysBetween(at(2025, 1, 1, 8, 0), at(2024, 1, 1, 20, 0)));
    }

    @Test
    public void dayCountFollowsTheStoredDisplayMode() {
        // With no mode stored the count is written as it is; passing true drops the sign, so -5
        // becomes 5.
        assertEquals("-5天", AdUtils.formatDayCount(-5, false));
        assertEquals("5天", AdUtils.formatDayCount(-5, true));
        // Mode 2 splits into years, months and days: 400 is 1 year (365) plus 1 month (30) plus 5
        // days, and exactly 30 gives 1 month with the 0 days kept.
        SpUtils.getDefault().prefs.edit().putInt("DateShowEnum", 2).commit();
        assertEquals("1年1月5天", AdUtils.formatDayCount(400, false));
        assertEquals("1月0天", AdUtils.formatDayCount(30, false));
    }

    @Test
    public void datesUseTheChosenPatternAndWeekday() {
        assertEquals("2024-05-01", AdUtils.formatDate(at(2024, 5, 1, 9, 0)));
        // A stored pattern replaces the default yyyy-MM-dd; a pattern passed to
        // formatDateWithWeekday is used instead, with the weekday of 1 May 2024, a Wednesday,
        // added after a space.
        SpUtils.getDefault().prefs.edit().putString("date_pattern", "dd/MM/yyyy").commit();
        assertEquals("01/05/2024", AdUtils.formatDate(at(2024, 5, 1, 9, 0)));
        assertEquals("2024.05.01 星期三", AdUtils.formatDateWithWeekday(at(2024, 5, 1, 9, 0), "yyyy.MM.dd"));
    }

    @Test
    public void birthdayAlreadyPassedCountsToNextYearWithTheNextAge() {
        // The birth date is two days before today and twenty years back, so this year's birthday
        // has already passed.
        Calendar today = Calendar.getInstance();
        Calendar born = (Calendar) today.clone();
        born.add(Calendar.DAY_OF_MONTH, -2);
        born.add(Calendar.YEAR, -20);
        Calendar next = (Calendar) born.clone();
        // Repeats the rule under test: put the birthday in the current year and, if that date is
        // before today, move it to next year; the expected days and age come from that date.
        next.set(Calendar.YEAR, today.get(Calendar.YEAR));
        if (AdUtils.daysBetween(next.getTimeInMillis(), today.getTimeInMillis()) < 0) {
            next.add(Calendar.YEAR, 1);
        }
        int expectedDays = AdUtils.daysBetween(next.getTimeInMillis(), today.getTimeInMillis());
        // The age shown is the one reached on that next birthday, which comes out as 21 here.
        int expectedAge = next.get(Calendar.YEAR) - born.get(Calendar.YEAR);

        Birthday birthday = new Birthday();
        birthday.setName("小红");
        birthday.setBirthday(born.getTimeInMillis());
        Items items = new Items();
        items.add(birthday);
        // Drives the adapter as a RecyclerView would: create a holder for view type 0 under a
        // plain FrameLayout parent, then bind position 0.
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(Birthday.class, new BirthdayAdapter());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);

        // tv_time shows the birth date in the default pattern followed by the age; tv_day_num
        // shows only the number of days left.
        assertEquals(AdUtils.formatDate(born.getTimeInMillis()) + "," + expectedAge + "岁生日",
                ((TextView) holder.itemView.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(String.valueOf(expectedDays), ((TextView) holder.itemView.findViewById(R.id.tv_day_num)).getText().toString());
    }
}
