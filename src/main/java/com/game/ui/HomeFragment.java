/*
 * Runs the home tab. A header shows the date the couple got together and the day count since then,
 * and a RecyclerView below lists anniversaries mixed with ad entries. MultiTypeAdapter picks a
 * view delegate by item class: an Anniversary is shown by AnniversaryAdapter and a String by
 * AdvertAdapter, so the shared items list can hold both. Each time the tab becomes visible, the
 * header is refreshed on the calling thread and an AnniversaryListLoader holding this fragment is
 * sent to ThreadPools.executor. Tapping the day count opens a date picker whose result goes to a
 * BeTogetherDateSaver built with this fragment.
 */
package com.game.ui;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.CommonApplication;
import com.game.adapter.AnniversaryAdapter;
import com.game.bean.net.Anniversary;
import com.singsh.jnrjl.R;

import app.ads.util.AdUtils;
import app.advert.AdvertAdapter;
import app.api.contract.ApiRequest;
import app.api.binding.ApiRequestBinder;
import app.base.ApiPresenter;
import app.base.PresenterFragment;
import app.db.ThreadPools;
import app.ui.listener.AnniversaryListLoader;
import app.ui.listener.BeTogetherDateSaver;

import app.picker.config.PickerConfig;
import app.picker.view.DatePickerView;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *   首页
 */
public class HomeFragment extends PresenterFragment implements ApiRequest {
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_altogether_name)
    public TextView tv_altogether_name;
    @BindView(R.id.tv_altogether_time)
    public TextView tv_altogether_time;



    public MultiTypeAdapter multiTypeAdapter;
    /**
     * The adapter is built on this exact list instance, so list updates have to change this object
     * rather than give the field a new list.
     */
    public Items items = new Items();


    @Override
    public ApiPresenter createPresenter() {
        // Requests go through an ApiRequestBinder, which is given this fragment as its ApiRequest.
        return new ApiRequestBinder(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {

        tv_title.setText(getString(R.string.nav_home));
        //RecyclerView
        multiTypeAdapter = new MultiTypeAdapter(items);
        // 注册ViewHolder     注册Item类型和它的 ItemViewDelegate
        AnniversaryAdapter anniversaryAdapter = new AnniversaryAdapter();
        // Tapping an anniversary opens it in the edit screen.
        anniversaryAdapter.itemClickListener = new AnniversaryAdapter.OnItemClickListener() {
            @Override
            public void onClick(Anniversary anniversary) {
                AddAnniversaryActivity.startWithAnniversary(hostActivity, anniversary);
            }
        };
        multiTypeAdapter.register(Anniversary.class, anniversaryAdapter);

        // A plain String in the items list is shown as an advert row, not as text.
        multiTypeAdapter.register(String.class, new AdvertAdapter());

        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(multiTypeAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
    }

    @Override
    public void initData() {

    }

    @OnClick({
            R.id.iv_option,
            R.id.tv_altogether_time,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_option: {
                AddAnniversaryActivity.start(hostActivity);
                break;
            }
            case R.id.tv_altogether_time: {


                // Splits today into year, month and day by formatting and then parsing each part.
                // Double.parseDouble ignores the trailing space in each pattern.
                Date date = new Date(System.currentTimeMillis());

                // 格式化日期
                double currYear = Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
                double currMonth = Double.parseDouble(new SimpleDateFormat("MM ").format(date));
                double currDay = Double.parseDouble(new SimpleDateFormat("dd ").format(date));


                Calendar startDate = Calendar.getInstance();
                // Calendar months start at zero, so month 0 here is January. The day field is set
                // to 1.
                startDate.set(1960, 0, 1);

                Calendar endDate = Calendar.getInstance();
                // The month is reduced by one for the same zero-based reason, so a formatted "03"
                // becomes 2. Making today the last day keeps future dates out of the picker.
                endDate.set((int) currYear, (int) currMonth - 1, (int) currDay);

                // 日期选择器配置
                PickerConfig pickerOptions = new PickerConfig(PickerConfig.TYPE_PICKER_TIME);
                pickerOptions.context = hostActivity;
                // Confirming a date hands the result to BeTogetherDateSaver, which is given this
                // fragment.
                pickerOptions.timeSelectListener = new BeTogetherDateSaver(this);
                // Each flag switches one wheel on or off, in the order year, month, day, hour,
                // minute, second. Only the three date wheels are shown.
                pickerOptions.type = new boolean[]{true, true, true, false, false, false};
                pickerOptions.labelYear = "";
                pickerOptions.labelMonth = "";
                pickerOptions.labelDay = "";
                pickerOptions.labelHour = "";
                pickerOptions.labelMinute = "";
                pickerOptions.labelSecond = "";
                // The buttons read confirm and cancel, and the title asks which day the couple got
                // together.
                pickerOptions.textConfirm = "确定";
                pickerOptions.textCancel = "取消";
                pickerOptions.textTitle = "你们在一起的日子？";
                pickerOptions.textSizeButtons = 14;
                pickerOptions.textSizeTitle = 14;
                pickerOptions.textColorTitle = ContextCompat.getColor(CommonApplication.application.getApplicationContext(), R.color.color_333333);
                pickerOptions.textColorConfirm = ContextCompat.getColor(CommonApplication.application.getApplicationContext(), R.color.theme);
                pickerOptions.textColorCancel = ContextCompat.getColor(CommonApplication.application.getApplicationContext(), R.color.color_999999);
                pickerOptions.bgColorTitle = Color.WHITE;
                pickerOptions.bgColorWheel = Color.WHITE;
                // cancelable is false, so the popup does not close on an outside tap.
                pickerOptions.cancelable = false;
                pickerOptions.cyclic = false;
                pickerOptions.centerLabel = false;
                pickerOptions.dividerColor = Color.parseColor("#FFFFEBCB");
                pickerOptions.outSideColor = ContextCompat.getColor(CommonApplication.application.getApplicationContext(), R.color.theme);
                pickerOptions.textColorCenter = ContextCompat.getColor(CommonApplication.application.getApplicationContext(), R.color.color_white);
                pickerOptions.textColorOut = Color.parseColor("#FF3E3A39");
                pickerOptions.textSizeContent = 18;
                pickerOptions.lineSpacingMultiplier = 3.0f;
                // The wheels start on the current date. The allowed range is set just below.
                pickerOptions.date = Calendar.getInstance();
                pickerOptions.startDate = startDate;
                pickerOptions.endDate = endDate;
                pickerOptions.dialog = true;

                new DatePickerView(pickerOptions).show();
                break;
            }
        }
    }




    @Override
    public void onVisible() {
        updateAltogetherText();

        //更新 日历数据
        if (tv_altogether_name != null) {
            // A non-null name view shows that the views are still bound before background work is
            // started for this fragment.
            AnniversaryListLoader runnable = new AnniversaryListLoader(this);
            //提交到异步线程
            ThreadPools.executor.execute(runnable);

        }
    }


    /**
     * Any value above zero from AdUtils.getBeTogether counts as a saved start date, and zero or
     * less counts as unset.
     */
    public final void updateAltogetherText() {
        if (tv_altogether_name == null) {
            return;
        }
        if (AdUtils.getBeTogether() > 0) {
            tv_altogether_name.setText("自" + AdUtils.formatDate(AdUtils.getBeTogether()) + "，你们已经在一起");

            // The day count is worked out by AdUtils.daysBetween from now back to the saved date
            // and then formatted by formatDayCount.
            int days = AdUtils.daysBetween(System.currentTimeMillis(), AdUtils.getBeTogether());
            tv_altogether_time.setText(AdUtils.formatDayCount(days, false));

        } else {
            // With no date saved, the prompt tells the user to tap the question mark. The "?" is
            // placed in tv_altogether_time, the view that opens the date picker.
            tv_altogether_name.setText("点击下面的问号，设置恋爱日期");
            tv_altogether_time.setText("?");

        }
    }

}
