/*
 * Drives the date app's screens under Robolectric: the together date, the bottom bar and pager,
 * anniversaries, birthdays, the day calculator, the date format and the day-count display. Each
 * test builds real activities, taps views, turns the date picker's wheels, then checks toasts,
 * stored preferences, database rows and the next started intent. The static helpers at the end do
 * the clicking, picking, view searching and polling. After each tap they drain the main looper so
 * queued UI work runs before the asserts. State left in the preference and database singletons is
 * dropped before every test, so each test starts from empty storage.
 */
package com.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.elnotra.ad.WebViewActivity;
import com.game.bean.net.Anniversary;
import com.google.gson.Gson;
import com.singsh.jnrjl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import app.ads.util.AdUtils;
import app.db.DatabaseManager;
import app.db.ThreadPools;
import app.util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class DateAppJobsTest {

    @Before
    public void reset() {
        // The singletons hold the previous test's application context and database.
        SpUtils.instances.clear();
        DatabaseManager.instance = null;
    }

    @org.junit.After
    public void settle() {
        // ButterKnife's click debouncing is switched back on by a message to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void togetherDateIsRequiredSavedAndShownOnHome() throws Exception {
        BeTogetherActivity activity = Robolectric.setupActivity(BeTogetherActivity.class);
        // Tapping save before any date is picked must refuse. The toast text is expected to equal
        // the day field's hint, so the hint doubles as the required-field message.
        click(activity.findViewById(R.id.tv_option2));
        assertEquals(activity.tv_day.getHint().toString(), latestToast());

        click(activity.tv_day);
        // The year wheel starts at 1960, so 2020 selects index 60, May selects index 4 and the
        // 20th selects index 19.
        pick(activity.getWindow().getDecorView(), 2020, 5, 20);
        click(activity.findViewById(R.id.tv_option2));
        assertEquals(millis(2020, 5, 20), AdUtils.getBeTogether());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second poll must come back null, which shows that the save started exactly one
        // activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        BeTogetherActivity skipped = Robolectric.setupActivity(BeTogetherActivity.class);
        // The other option skips the date and must still move on by starting exactly one activity.
        click(skipped.findViewById(R.id.tv_option1));
        assertNotNull(shadowOf(skipped).getNextStartedActivity());
        assertEquals(null, shadowOf(skipped).getNextStartedActivity());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        // The home header must read back the date saved above, formatted as year-month-day.
        assertEquals("自2020-05-20，你们已经在一起", home.tv_altogether_name.getText().toString());
        // The expected count uses the same AdUtils.daysBetween, from now back to the saved
        // midnight, so this line checks the wiring and not the arithmetic.
        assertEquals(AdUtils.daysBetween(System.currentTimeMillis(), millis(2020, 5, 20)) + "天", home.tv_altogether_time.getText().toString());

        click(home.tv_altogether_time);
        // On home the picker opens in a dialog, so its wheels are searched under the dialog's
        // window and not the activity's.
        pick(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 2021, 2, 3);
        assertEquals("自2021-02-03，你们已经在一起", home.tv_altogether_name.getText().toString());
    }

    @Test
    public void bottomBarAndPagesFollowEachOtherAndBackTwiceLeaves() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Selecting the birthday tab must move the pager to page 1, and moving the pager to page 2
        // must select the discover tab, so both directions are kept in sync.
        main.bottom_bav.setSelectedItemId(R.id.nav_birthday);
        assertEquals(1, main.vp.getCurrentItem());
        main.vp.setCurrentItem(2);
        assertEquals(R.id.nav_discover, main.bottom_bav.getSelectedItemId());

        // The first back press only warns with the exit toast. The second press in a row finishes
        // the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.text_exit), latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPageThePagerShowsAgainRefreshes() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.vp.setCurrentItem(2);
        DiscoverFragment discover = (DiscoverFragment) main.fragments.get(2);
        // Going hidden and then visible again makes the fragment re-read the stored mode, so the
        // preference written in between shows up without rebuilding the activity.
        discover.setUserVisibleHint(false);
        // commit is synchronous, so the value is stored before the fragment becomes visible again.
        SpUtils.getDefault().prefs.edit().putInt("DateShowEnum", 2).commit();
        discover.setUserVisibleHint(true);
        assertEquals(main.getString(R.string.text_display_year_month_day), discover.tv_time_show.getText().toString());
    }

    @Test
    public void anniversaryIsAddedOnceListedAndOpensForEditAndDelete() throws Exception {
        AddAnniversaryActivity add = Robolectric.setupActivity(AddAnniversaryActivity.class);
        add.ev_name.setText("初遇");
        click(add.tv_day);
        pick(add.getWindow().getDecorView(), 2019, 3, 8);
        click(add.findViewById(R.id.tv_option2));
        assertEquals(add.getString(R.string.text_save_success), latestToast());

        AddAnniversaryActivity again = Robolectric.setupActivity(AddAnniversaryActivity.class);
        again.ev_name.setText("初遇");
        click(again.tv_day);
        pick(again.getWindow().getDecorView(), 2018, 1, 1);
        // A second anniversary with the same name is rejected even with a different date, and the
        // table keeps one row.
        click(again.findViewById(R.id.tv_option2));
        assertEquals(again.getString(R.string.text_save_fail), latestToast());
        assertEquals(1, rows("t_anniversary"));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final HomeFragment home = (HomeFragment) main.fragments.get(0);
        // Switching away and back to home makes it reload its list. The poll then waits until the
        // shared executor has no running task and the list holds items.
        main.bottom_bav.setSelectedItemId(R.id.nav_birthday);
        main.bottom_bav.setSelectedItemId(R.id.nav_home);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ThreadPoolExecutor) ThreadPools.executor).getActiveCount() == 0 && home.items.size() > 0;
            }
        });
        // Draining the looper again delivers the adapter update that the background load posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.items.size());
        View row = firstRow(home.mRecyclerView);
        assertEquals("初遇", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2019-03-08", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        click(row);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(AddAnniversaryActivity.class.getName(), edit.getComponent().getClassName());

        // The edit intent opens the same screen in edit mode: the left option becomes delete and
        // the name is filled in from the stored row.
        AddAnniversaryActivity editor = Robolectric.buildActivity(AddAnniversaryActivity.class, edit).setup().get();
        assertEquals(editor.getString(R.string.text_delete), editor.tv_option1.getText().toString());
        assertEquals("初遇", editor.ev_name.getText().toString());
        click(editor.tv_option1);
        assertEquals(0, rows("t_anniversary"));
    }

    @Test
    public void birthdayListShowsAgeAndDaysOrTheEmptyText() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.bottom_bav.setSelectedItemId(R.id.nav_birthday);
        final BirthdayFragment birthdays = (BirthdayFragment) main.fragments.get(1);
        // Even with no birthdays stored, the list is expected to hold an item while the empty text
        // stays visible.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return birthdays.items.size() > 0;
            }
        });
        assertEquals(View.VISIBLE, birthdays.tv_empty.getVisibility());

        // Born three days from today, thirty years back, so the next birthday is the 30th and is 3
        // days away. The row is expected to show that age suffix and 3 in the day count.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.DAY_OF_MONTH, 3);
        born.add(Calendar.YEAR, -30);
        ContentValues values = new ContentValues();
        values.put("name", "小明");
        values.put("birthday", born.getTimeInMillis());
        values.put("autoRemind", 1);
        // The row goes straight into t_birthday. Clearing the items and calling onVisible forces
        // the fragment to reload from the database.
        DatabaseManager.getInstance().database.insert("t_birthday", null, values);
        birthdays.items.clear();
        birthdays.onVisible();
        View row = firstRow(birthdays.mRecyclerView);
        assertEquals(View.GONE, birthdays.tv_empty.getVisibility());
        assertEquals(AdUtils.formatDate(born.getTimeInMillis()) + ",30岁生日", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_day_num)).getText().toString());
        click(row);
        assertEquals(AddBirthdayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dateCalculatorShowsTheDayCount() {
        DayFigureActivity activity = Robolectric.setupActivity(DayFigureActivity.class);
        click(activity.tv_end_day);
        pick(activity.getWindow().getDecorView(), 2000, 1, 1);
        int days = AdUtils.daysBetween(millis(2000, 1, 1), activity.startTime);
        // Math.abs keeps the count positive whichever of the two dates is later, because
        // daysBetween takes its arguments in a fixed order.
        assertEquals("计算结果：" + Math.abs(days) + "天", activity.tv_day_num.getText().toString());
    }

    @Test
    public void chosenDateFormatIsStoredMarkedAndUsed() throws Exception {
        final DateFormatActivity activity = Robolectric.setupActivity(DateFormatActivity.class);
        // The third row, at position 2, is expected to store the pattern yyyy,MM,dd and enum value
        // 3. Afterwards only that row shows its check mark.
        View third = row(activity.mRecyclerView, 2);
        click(third);
        assertEquals("yyyy,MM,dd", SpUtils.getDefault().prefs.getString("date_pattern", null));
        assertEquals(3, SpUtils.getDefault().prefs.getInt("DateFormatEnum", 0));
        assertEquals(View.VISIBLE, row(activity.mRecyclerView, 2).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, row(activity.mRecyclerView, 0).findViewById(R.id.iv_check).getVisibility());
        // AdUtils.formatDate now follows the stored pattern, so 8 March 2019 prints with commas.
        assertEquals("2019,03,08", AdUtils.formatDate(millis(2019, 3, 8)));
    }

    @Test
    public void dayCountModeIsChosenInTheDialogAndShownOnDiscover() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.bottom_bav.setSelectedItemId(R.id.nav_discover);
        DiscoverFragment discover = (DiscoverFragment) main.fragments.get(2);
        assertEquals(main.getString(R.string.text_display_day), discover.tv_time_show.getText().toString());
        click(main.findViewById(R.id.ll_time_display));
        // Choosing year-month-day in the dialog stores mode 2 and updates the discover label
        // straight away, without the page being shown again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ds_year_month_day));
        assertEquals(2, SpUtils.getDefault().prefs.getInt("DateShowEnum", 0));
        assertEquals(main.getString(R.string.text_display_year_month_day), discover.tv_time_show.getText().toString());
        // 400 days is expected to print as one year, one month and five days when the second flag
        // is false.
        assertEquals("1年1月5天", AdUtils.formatDayCount(400, false));
    }

    @Test
    public void privacyPageLoadsTheUrlFromDiscover() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.bottom_bav.setSelectedItemId(R.id.nav_discover);
        click(main.findViewById(R.id.ll_yinsi));
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The page must load its URL into the WebView with id webview. The return icon then
        // finishes the page.
        assertEquals("https://docs.example/doc/privacy-policy", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        click(web.findViewById(R.id.iv_return));
        assertTrue(web.isFinishing());
    }

    /**
     * Every tap drains the main looper, so posted work such as debounced click handlers runs
     * before the caller asserts.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * clear() zeroes the time fields, so the result is local midnight. The month is taken as
     * 1-based: millis(2020, 5, 20) sets Calendar month 4, which is May.
     */
    static long millis(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c.getTimeInMillis();
    }

    /**
     * The looper is drained first because a toast can be posted rather than shown at once.
     */
    static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Counts every row of the table through a query with no selection. The cursor is left open.
     */
    static int rows(String table) {
        return DatabaseManager.getInstance().database.query(table, null, null, null, null, null, null).getCount();
    }

    /** Turns the three wheels of the open picker (years from 1960) and confirms. */
    static void pick(View root, int y, int m, int d) {
        // Expects the first three WheelViews in depth-first order to be year, month and day. Days
        // and months are 1-based, so day d selects index d - 1.
        List<View> wheels = find(root, WheelView.class, null);
        ((WheelView) wheels.get(0)).setCurrentItem(y - 1960);
        ((WheelView) wheels.get(1)).setCurrentItem(m - 1);
        ((WheelView) wheels.get(2)).setCurrentItem(d - 1);
        // Confirms by tapping the first TextView whose text equals the picker's confirm label.
        click(find(root, TextView.class, "确定").get(0));
    }

    /**
     * Walks the tree depth first, parent before children, and collects every view of the type.
     * When text is non-null the type must be a TextView kind, because the match casts to TextView.
     */
    static List<View> find(View v, Class<?> type, String text) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) v).getChildAt(i), type, text));
            }
        }
        return out;
    }

    /**
     * Polls up to 200 times, sleeping 10 ms and draining the looper each round, which is roughly
     * two seconds of real time. The final call fails the test if the condition still does not
     * hold.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Robolectric lays nothing out by itself, so each poll measures the list at exactly 1080 by
     * 5000 px and lays it out, which makes it create holders for the visible positions. The poll
     * succeeds once the position has a holder and the adapter reports a view type other than -1.
     */
    static View row(final RecyclerView list, final int position) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 5000);
                return list.findViewHolderForAdapterPosition(position) != null && list.getAdapter().getItemViewType(position) != -1;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View firstRow(RecyclerView list) throws Exception {
        return row(list, 0);
    }
}
