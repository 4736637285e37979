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

import f.c.a.g.a;
import f.c.a.j.f_2;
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

/**
 * Screen for the together date. beTogetherTime is the value written under the "beTogether"
 * preference key when the screen is saved.
 */
public class BeTogetherActivity extends PresenterActivity implements ApiResponse {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_day)
    public TextView tv_day;
    public long beTogetherTime;


    public static void start(Context context) {
        context.startActivity(new Intent(context, BeTogetherActivity.class));
    }

    @Override
    public ApiPresenter createPresenter() {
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

    @OnClick({R.id.iv_back, R.id.tv_day, R.id.tv_option1, R.id.tv_option2})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_day://我们在一起的日期
                Date date = new Date(System.currentTimeMillis());
                Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
                Double.parseDouble(new SimpleDateFormat("MM ").format(date));
                Double.parseDouble(new SimpleDateFormat("dd ").format(date));
                // Calendar months are zero-based: (1960, 0, 1) is 1 January 1960 and (2100, 11,
                // 31) is 31 December 2100. Both calendars keep the current time of day from
                // getInstance.
                Calendar startDate = Calendar.getInstance();
                startDate.set(1960, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, 11, 31);
                // The date listener is given this activity.
                BeTogetherDateListener listener = new BeTogetherDateListener(this);
                a options = new a(2);
                options.B = activity;
                options.a = listener;
                options.e = new boolean[]{true, true, true, false, false, false};
                options.m = "";
                options.n = "";
                options.o = "";
                options.p = "";
                options.q = "";
                options.r = "";
                options.C = "确定";
                options.D = "取消";
                options.E = "在一起的时间";
                options.K = 14;
                options.L = 14;
                options.H = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.color_333333);
                options.F = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.theme);
                options.G = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.color_999999);
                options.J = -1;
                options.I = -1;
                options.U = false;
                options.k = false;
                options.V = false;
                options.P = Color.parseColor("#FFFFEBCB");
                options.Q = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.theme);
                options.O = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.color_white);
                options.N = Color.parseColor("#FF3E3A39");
                options.M = 18;
                options.S = 3.0F;
                options.f_3 = Calendar.getInstance();
                options.g = startDate;
                options.h = endDate;
                options.T = false;
                new f_2(options).d();
                return;
            case R.id.tv_option1:
                MainActivity.start(activity);
                finish();
                return;
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_option2:
                // Nothing is saved while tv_day shows no text. Its hint text is reused as the
                // prompt.
                if (TextUtils.isEmpty(tv_day.getText().toString())) {
                    ToastCompat.show(tv_day.getHint().toString());
                    return;
                }
                // commit() writes synchronously, so the long is stored before finish() brings up
                // MainActivity. Until beTogetherTime is assigned it holds 0.
                SpUtils.getDefault().prefs.edit().putLong("beTogether", beTogetherTime).commit();
                finish();
                return;

        }
    }

    /**
     * Every exit that goes through finish() starts MainActivity before this activity closes. That
     * includes back, tv_option1 and save.
     */
    @Override
    public void finish() {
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
