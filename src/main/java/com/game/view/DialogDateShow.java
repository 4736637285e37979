/*
 * Dialog with two clickable labels; a tap on either maps the view id to a display mode, saves its
 * integer code, notifies the optional listener and closes. The listener field is assigned by the
 * caller before a tap; when it is null the choice is only saved.
 */
package com.game.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.game.bean.net.DateShowEnum;
import com.singsh.jnrjl.R;

import app.util.SpUtils;

/**
 * Lets the user choose how day counts are shown, stores the choice under the "DateShowEnum"
 * preference and reports it to the listener.
 */
public class DialogDateShow extends Dialog implements View.OnClickListener {

    public OnDateShowListener listener;

    public DialogDateShow(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_show);
        findViewById(R.id.tv_ds_day).setOnClickListener(this);
        findViewById(R.id.tv_ds_year_month_day).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the year-month-day label falls back to day-only; onCreate
        // gives this listener only to the two labels.
        DateShowEnum showEnum = v.getId() == R.id.tv_ds_year_month_day ? DateShowEnum.ds_year_month_day : DateShowEnum.ds_day;
        // commit() writes synchronously, so the saved value is already in place when the listener
        // is called.
        SpUtils.getDefault().prefs.edit().putInt(DateShowEnum.class.getSimpleName(), showEnum.getValue()).commit();
        if (listener != null) {
            listener.onSelected(showEnum);
        }
        dismiss();
    }

    public interface OnDateShowListener {
        void onSelected(DateShowEnum showEnum);
    }
}
