/*
 * Runs the discover tab, which works as a settings page. It hides the option icon, sets the page
 * title and sends taps on four rows to a daily-figure screen, a date-display dialog, a date-format
 * screen or an in-app web page. Each time the tab becomes visible, and after a choice in the
 * display dialog, it rereads the saved display mode and date format from the default shared
 * preferences and writes them into two text views. The view fields are set by
 * DiscoverFragment_ViewBinding and set back to null by its unbind.
 */
package com.game.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnotra.ad.WebViewActivity;
import com.game.bean.net.DateFormatEnum;
import com.game.bean.net.DateShowEnum;
import com.game.view.DialogDateShow;
import com.singsh.jnrjl.R;

import app.ads.util.AdUtils;
import app.base.LazyFragment;
import app.format.DateFormats;
import app.util.SpUtils;

public class DiscoverFragment extends LazyFragment {

    @BindView(R.id.iv_option)
    public View iv_option;
    @BindView(R.id.tv_title)
    public TextView tv_title;


    @BindView(R.id.tv_time_format)
    public TextView tv_time_format;
    @BindView(R.id.tv_time_show)
    public TextView tv_time_show;

    public DialogDateShow dateShowDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initView() {
        iv_option.setVisibility(View.GONE);
        tv_title.setText(getString(R.string.nav_discover));
    }

    @Override
    public void initData() {

    }

    @OnClick(
            {
                    R.id.ll_time_display,
                    R.id.figdate_view,
                    R.id.ll_date_format,
                    R.id.ll_yinsi,
            }
    )
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.figdate_view: {
                DayFigureActivity.start(hostActivity);
                break;
            }

            case R.id.ll_time_display: {

                // The dialog is built on the first tap only and reused afterwards, so its state
                // lasts as long as the fragment.
                if (dateShowDialog == null) {
                    dateShowDialog = new DialogDateShow(hostActivity);
                }
                // The listener is replaced on every tap. It ignores the value it is given and only
                // rereads the preferences through updateTimeDisplay.
                dateShowDialog.listener = new DialogDateShow.OnDateShowListener() {
                    @Override
                    public void onSelected(DateShowEnum showEnum) {
                        updateTimeDisplay();
                    }
                };
                dateShowDialog.show();
                break;
            }

            case R.id.ll_date_format: {
                DateFormatActivity.start(hostActivity);
                break;
            }
            case R.id.ll_yinsi: {
                // Opens the privacy policy in the in-app web view, with the Chinese title shown in
                // its header.
                WebViewActivity.start(hostActivity, "https://docs.example/doc/privacy-policy", "隐私政策");
                break;
            }

        }


    }


    @Override
    public void onVisible() {
        updateTimeDisplay();
    }

    public final void updateTimeDisplay() {
        // onVisible can run when the views are not bound, before binding or after unbind cleared
        // the fields, so the method returns without doing anything.
        if (tv_time_format == null) {
            return;
        }

        //显示年月日 / 日
        DateShowEnum defaultShow = DateShowEnum.ds_day;
        // The preference key is the enum's simple class name. A missing key falls back to ds_day,
        // so only a stored year-month-day value shows the long label.
        if (SpUtils.getDefault().prefs.getInt(DateShowEnum.class.getSimpleName(), defaultShow.getValue()) == DateShowEnum.ds_year_month_day.getValue()) {
            tv_time_show.setText(getString(R.string.text_display_year_month_day));
        } else {
            tv_time_show.setText(getString(R.string.text_display_day));
        }

        //显示当前日期格式
        long time = System.currentTimeMillis();

        // The text is set only if the saved format value matches one of the entries in
        // DateFormats.dateFormats. With no match the view keeps its earlier text. On a match the
        // same AdUtils.formatDate(time) text is written, whichever entry matched.
        for (int i = 0; i < DateFormats.dateFormats.length; i++) {
            int formatValue = SpUtils.getDefault().prefs.getInt(DateFormatEnum.class.getSimpleName(), DateFormatEnum.df_year_month_day_line.getValue());
            if (formatValue == DateFormats.dateFormats[i].getValue()) {
                tv_time_format.setText(AdUtils.formatDate(time));
            }
        }

    }
}
