/*
 * Date-span screen whose start day is fixed to the current moment when the view is built. The user
 * picks an end day on a year-month-day wheel limited to 1 January 1960 through 31 December 2100.
 * The picker's selection goes to a DayFigureDateListener that holds this activity. This class
 * never writes tv_end_day or tv_day_num, so showing the end date and the day count depends on that
 * listener. startTime holds the start as epoch milliseconds.
 */
package com.game.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.CommonApplication;
import com.singsh.jnrjl.R;

import app.picker.config.PickerConfig;
import app.picker.view.DatePickerView;
import app.base.PresenterActivity;
import app.base.ApiPresenter;
import app.util.StatusBarUtils;
import app.api.contract.ApiResponse;
import app.api.binding.ApiResponseBinder;
import app.ui.listener.DayFigureDateListener;
import app.ads.util.AdUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DayFigureActivity extends PresenterActivity implements ApiResponse {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_start_day)
    public TextView tv_start_day;
    @BindView(R.id.tv_end_day)
    public TextView tv_end_day;
    @BindView(R.id.tv_day_num)
    public TextView tv_day_num;


    /**
     * Set once in initView. Picking an end date does not change it.
     */
    public long startTime;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DayFigureActivity.class));
    }

    @Override
    public ApiPresenter createPresenter() {
        return new ApiResponseBinder(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_figure;
    }

    @Override
    public void initView() {
        StatusBarUtils.setDarkStatusBar(activity, false);

        tv_title.setText(getString(R.string.text_date_calculation));

        // The start is taken when the view is created, so reopening the screen resets it to the
        // current time. AdUtils.formatDate turns the millisecond value into the displayed text.
        startTime = System.currentTimeMillis();
        tv_start_day.setText(AdUtils.formatDate(startTime));
    }

    @Override
    public void initData() {

    }

    /**
     * Only the end day and the back icon are clickable. The start day has no handler.
     */
    @OnClick({R.id.iv_back, R.id.tv_end_day})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_end_day://结束时间
                //当前时间
                Date date = new Date(System.currentTimeMillis());
                Double currentYear = Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
                Double currentmonth = Double.parseDouble(new SimpleDateFormat("MM ").format(date));
                Double currentday = Double.parseDouble(new SimpleDateFormat("dd ").format(date));
                // Calendar months are zero-based, so set(1960, 0, 1) is 1 January 1960 and
                // set(2100, 11, 31) is 31 December 2100. Hour, minute and second keep the current
                // time.
                Calendar startDate = Calendar.getInstance();
                startDate.set(1960, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, 11, 31);

                DayFigureDateListener listener = new DayFigureDateListener(this);
                PickerConfig options = new PickerConfig(PickerConfig.TYPE_PICKER_TIME);
                options.context = activity;
                options.timeSelectListener = listener;
                // The flags are in the order year, month, day, hour, minute, second. Only the date
                // wheels are shown.
                options.type = new boolean[]{true, true, true, false, false, false};
                options.labelYear = "";
                options.labelMonth = "";
                options.labelDay = "";
                options.labelHour = "";
                options.labelMinute = "";
                options.labelSecond = "";
                options.textConfirm = "确定";
                options.textCancel = "取消";
                options.textTitle = "截止时间";
                options.textSizeButtons = 14;
                options.textSizeTitle = 14;
                options.textColorTitle = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.color_333333);
                options.textColorConfirm = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.theme);
                options.textColorCancel = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.color_999999);
                options.bgColorTitle = Color.WHITE;
                options.bgColorWheel = Color.WHITE;
                options.cancelable = false;
                options.cyclic = false;
                options.centerLabel = false;
                options.dividerColor = Color.parseColor("#FFFFEBCB");
                options.outSideColor = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.theme);
                options.textColorCenter = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.color_white);
                options.textColorOut = Color.parseColor("#FF3E3A39");
                options.textSizeContent = 18;
                options.lineSpacingMultiplier = 3.0F;
                // The wheel opens on today's date, which is also the start day shown.
                options.date = Calendar.getInstance();
                options.startDate = startDate;
                options.endDate = endDate;
                options.dialog = false;
                new DatePickerView(options).show();
                // break and return both end the method here, because nothing follows the switch.
                break;
            case R.id.iv_back://返回
                finish();
                return;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
