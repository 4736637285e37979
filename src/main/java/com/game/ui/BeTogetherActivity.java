/*
 * Screen for choosing and storing a single "be together" date. Tapping the day field opens a
 * year-month-day wheel picker limited to 1 January 1960 through 31 December 2100. Its selection
 * goes to a BeTogetherDateListener that is given this activity. The save option refuses to store
 * anything while tv_day is empty. Otherwise it writes beTogetherTime to the default preferences
 * under "beTogether". Every exit path in onClick goes through finish, which also starts
 * MainActivity.
 */
package com.game.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import app.util.ToastCompat;
import app.util.SpUtils;
import app.api.contract.ApiResponse;
import app.api.binding.ApiResponseBinder;
import app.ui.listener.BeTogetherDateListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BeTogetherActivity extends PresenterActivity implements ApiResponse {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_day)
    public TextView tv_day;
    /**
     * This is the long value written on save. Nothing in this class assigns it, so it stays 0
     * unless it is set from outside.
     */
    public long beTogetherTime;


    /**
     * Starts the screen with no extras, so the caller cannot pass an initial date.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BeTogetherActivity.class));
    }

    @Override
    public ApiPresenter createPresenter() {
        // The presenter reports API results back to this activity, which implements ApiResponse.
        return new ApiResponseBinder(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_be_together;
    }

    @Override
    public void initView() {

        StatusBarUtils.setDarkStatusBar(activity, false);
        tv_title.setText("纪念日记录");

    }

    @Override
    public void initData() {

    }

    /**
     * All four ids share this handler. The ViewBinding class forwards each click here, and the
     * switch chooses the branch by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_day, R.id.tv_option1, R.id.tv_option2})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_day://我们在一起的日期
                Date date = new Date(System.currentTimeMillis());
                Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
                Double.parseDouble(new SimpleDateFormat("MM ").format(date));
                Double.parseDouble(new SimpleDateFormat("dd ").format(date));
                // Calendar months are zero-based, so set(1960, 0, 1) is 1 January 1960 and
                // endDate's set(2100, 11, 31) is 31 December 2100. Fields that are not set keep
                // the current time of day.
                Calendar startDate = Calendar.getInstance();
                startDate.set(1960, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, 11, 31);
                BeTogetherDateListener listener = new BeTogetherDateListener(this);
                PickerConfig options = new PickerConfig(PickerConfig.TYPE_PICKER_TIME);
                options.context = activity;
                options.timeSelectListener = listener;
                // The flags are in the order year, month, day, hour, minute, second. Only the
                // first three are true, so only the date wheels appear.
                options.type = new boolean[]{true, true, true, false, false, false};
                options.labelYear = "";
                options.labelMonth = "";
                options.labelDay = "";
                options.labelHour = "";
                options.labelMinute = "";
                options.labelSecond = "";
                options.textConfirm = "确定";
                options.textCancel = "取消";
                options.textTitle = "在一起的时间";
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
                // The wheel opens on today's date.
                options.date = Calendar.getInstance();
                options.startDate = startDate;
                options.endDate = endDate;
                options.dialog = false;
                new DatePickerView(options).show();
                return;
            // tv_option1 and the back icon only leave the screen, and nothing is saved.
            case R.id.tv_option1:
                finish();
                return;
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_option2:
                // An empty day field means no date has been shown yet. The field's own hint text
                // is shown as a toast instead of saving.
                if (TextUtils.isEmpty(tv_day.getText().toString())) {
                    ToastCompat.show(tv_day.getHint().toString());
                    return;
                }
                // commit writes synchronously, so the value is stored before finish runs and
                // MainActivity is started.
                SpUtils.getDefault().prefs.edit().putLong("beTogether", beTogetherTime).commit();
                finish();
                return;

        }
    }

    @Override
    public void finish() {
        // Every exit path in onClick calls finish, so MainActivity is started whenever this screen
        // closes that way, whether or not a date was saved.
        MainActivity.start(this);
        super.finish();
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
