/*
 * Screen for adding, editing or deleting one anniversary row in the local database. initView
 * chooses the mode: if the launching Intent carries Gson JSON under "anniversary", it fills the
 * form and turns the left button into delete; otherwise the form starts empty. One onClick handles
 * back, delete/cancel, save and opening the date picker. Save checks the name and date text, then
 * either updates the row by id or inserts a new row, unless that name is already taken.
 * selectedDate is the value save writes; in edit mode initView seeds it from the loaded record.
 */
package com.game.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.util.AdUtils;
import app.api.binding.ApiResponseBinder;
import app.api.contract.ApiResponse;
import app.base.ApiPresenter;
import app.base.PresenterActivity;
import app.db.DatabaseManager;
import com.google.gson.Gson;
import app.picker.config.PickerConfig;
import app.picker.view.DatePickerView;
import app.ui.listener.AnniversaryDateListener;
import app.util.StatusBarUtils;
import app.util.ToastCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.CommonApplication;
import com.game.bean.net.Anniversary;
import com.singsh.jnrjl.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AddAnniversaryActivity extends PresenterActivity implements ApiResponse {

    @BindView(R.id.ev_name)
    public EditText ev_name;
    @BindView(R.id.tv_day)
    public TextView tv_day;
    /**
     * Null in add mode; otherwise it is the record decoded from the Intent, and its id picks the
     * row to update or delete.
     */
    public Anniversary anniversary;
    @OnClick({R.id.iv_back, R.id.tv_day, R.id.tv_option1, R.id.tv_option2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Left button: deletes the loaded record in edit mode, and simply closes the screen in
            // add mode.
            case R.id.tv_option1:
                if (null != anniversary) {
                    DatabaseManager databaseManager = DatabaseManager.getInstance();
                    int id = anniversary.getId();
                    // delete returns the number of rows removed; zero means no row had that id,
                    // and the screen stays open after the failure toast.
                    if (databaseManager.database.delete(DatabaseManager.DatabaseHelper.anniversaryTable, "id=?", new String[]{"" + id}) > 0) {
                        ToastCompat.show(getString(R.string.text_delete_success));
                    } else {
                        ToastCompat.show(getString(R.string.text_delete_fail));
                        return;
                    }
                }
                finish();
                break;
            // Fields are checked in order, name first and then date text. The hint of the first
            // empty field becomes the toast, so an empty name with an empty date reports only the
            // name hint.
            case R.id.tv_option2:
                CharSequence tip;
                if (TextUtils.isEmpty(ev_name.getText().toString())) {
                    tip = ev_name.getHint();
                } else if (TextUtils.isEmpty(tv_day.getText().toString())) {
                    tip = tv_day.getHint();
                } else {
                    // Edit mode: copies the form into the loaded record, then updates only the row
                    // whose id matches.
                    if (null != anniversary) {
                        anniversary.setName(ev_name.getText().toString());
                        anniversary.setDate(selectedDate);
                        DatabaseManager databaseManager = DatabaseManager.getInstance();
                        ContentValues values = new ContentValues();
                        values.put("name", anniversary.getName());
                        // The date is stored as a long in the date column; initView passes the
                        // same value to AdUtils.formatDate when reloading.
                        values.put("date", Long.valueOf(anniversary.getDate()));
                        // update returns the affected row count; zero keeps the screen open so the
                        // user can try again.
                        if (databaseManager.database.update(DatabaseManager.DatabaseHelper.anniversaryTable, values, "id=?", new String[]{"" + anniversary.getId()}) > 0) {
                            ToastCompat.show(getString(R.string.text_save_success));
                        } else {
                            ToastCompat.show(getString(R.string.text_save_fail));
                            return;
                        }
                    } else {
                        // Add mode: insertedId starts at -1, so an empty name or a duplicate name
                        // both fall through to the failure toast without writing to the table.
                        DatabaseManager databaseManager = DatabaseManager.getInstance();
                        String name = ev_name.getText().toString();
                        long insertedId = -1L;
                        if (!TextUtils.isEmpty(name)) {
                            ArrayList<String> names = new ArrayList<>();
                            // Reads every row of the table with no selection and collects the
                            // non-empty names for the duplicate check below.
                            Cursor cursor = databaseManager.database.query(DatabaseManager.DatabaseHelper.anniversaryTable, null, null, null, null, null, null);
                            if (cursor != null) {
                                while (cursor.moveToNext()) {
                                    String existingName = cursor.getString(cursor.getColumnIndex("name"));
                                    if (!TextUtils.isEmpty(existingName)) {
                                        // The insert position only changes list order, which
                                        // contains ignores.
                                        names.add(0, existingName);
                                    }
                                }
                            }
                            cursor.close();
                            // 同名记录已存在时不保存
                            if (!names.contains(name)) {
                                ContentValues values = new ContentValues();
                                values.put("name", name);
                                values.put("date", Long.valueOf(selectedDate));
                                // SQLiteDatabase.insert returns the new row id, or -1 on error.
                                insertedId = databaseManager.database.insert(DatabaseManager.DatabaseHelper.anniversaryTable, null, values);
                            }
                        }
                        // Only a positive id counts as saved. The -1 default, a duplicate name or
                        // a failed insert all keep the screen open.
                        if (insertedId > 0L) {
                            ToastCompat.show(getString(R.string.text_save_success));
                        } else {
                            ToastCompat.show(getString(R.string.text_save_fail));
                            return;
                        }
                    }
                    // Reached only after a successful save in either mode; the return skips the
                    // validation toast below.
                    finish();
                    return;
                }
                // Reached only when a field was empty, and tip is assigned on each such path.
                ToastCompat.show(tip.toString());
                break;
            // Opens the date wheel; the selection is reported to AnniversaryDateListener, which is
            // built with this activity.
            case R.id.tv_day:
                final Date date = new Date(System.currentTimeMillis());
                final double year = Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
                final double month = Double.parseDouble(new SimpleDateFormat("MM ").format(date));
                final double day = Double.parseDouble(new SimpleDateFormat("dd ").format(date));

                // Calendar months are zero-based, so month 0 is January and 11 is December; the
                // range therefore runs from the start of the first year to the end of the last.
                Calendar startDate = Calendar.getInstance();
                startDate.set(1960, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, 11, 31);

                AnniversaryDateListener listener = new AnniversaryDateListener(this);
                PickerConfig pickerConfig = new PickerConfig(PickerConfig.TYPE_PICKER_TIME);
                pickerConfig.context = activity;
                pickerConfig.timeSelectListener = listener;
                // Six display flags with only the first three on; the six labels below are all
                // left blank.
                pickerConfig.type = new boolean[]{true, true, true, false, false, false};
                pickerConfig.labelYear = "";
                pickerConfig.labelMonth = "";
                pickerConfig.labelDay = "";
                pickerConfig.labelHour = "";
                pickerConfig.labelMinute = "";
                pickerConfig.labelSecond = "";
                pickerConfig.textConfirm = "确定";
                pickerConfig.textCancel = "取消";
                pickerConfig.textTitle = "纪念日";
                pickerConfig.textSizeButtons = 14;
                pickerConfig.textSizeTitle = 14;
                pickerConfig.textColorTitle = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.color_333333);
                pickerConfig.textColorConfirm = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.theme);
                pickerConfig.textColorCancel = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.color_999999);
                pickerConfig.bgColorTitle = 0xFFFFFFFF;
                pickerConfig.bgColorWheel = 0xFFFFFFFF;
                pickerConfig.cancelable = false;
                pickerConfig.cyclic = false;
                pickerConfig.centerLabel = false;
                pickerConfig.dividerColor = Color.parseColor("#FFFFEBCB");
                pickerConfig.outSideColor = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.theme);
                pickerConfig.textColorCenter = ContextCompat.getColor(CommonApplication.instance.getApplicationContext(), R.color.color_white);
                pickerConfig.textColorOut = Color.parseColor("#FF3E3A39");
                pickerConfig.textSizeContent = 18;
                pickerConfig.lineSpacingMultiplier = 3.0f;
                // The wheels open on the current time, not on selectedDate, even in edit mode.
                pickerConfig.date = Calendar.getInstance();
                pickerConfig.startDate = startDate;
                pickerConfig.endDate = endDate;
                pickerConfig.dialog = false;
                new DatePickerView(pickerConfig).show();
                break;
        }
    }
    /**
     * The date value save writes. It stays 0 in add mode until something assigns it, but save
     * checks tv_day's text, not this field.
     */
    public long selectedDate;
    /**
     * Opens the screen in add mode: no extra is attached, so initView decodes null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddAnniversaryActivity.class);
        context.startActivity(intent);
    }
    /**
     * Opens the screen in edit mode by serializing the record to JSON under the key that initView
     * reads back.
     */
    public static void startWithAnniversary(Context context, Anniversary entity) {
        Intent intent = new Intent(context, AddAnniversaryActivity.class);
        intent.putExtra("anniversary", new Gson().toJson(entity));
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_anniversary;
    }

    @Override
    public void initView() {
        StatusBarUtils.setDarkStatusBar(activity, false);
        tv_title.setText("添加纪念日");
        // getStringExtra gives null when the extra is missing, and Gson.fromJson of a null string
        // returns null; that is how add mode is detected.
        anniversary = new Gson().fromJson(getIntent().getStringExtra("anniversary"), Anniversary.class);
        if (anniversary != null) {
            tv_option1.setText(getString(R.string.text_delete));
            ev_name.setText(anniversary.getName());
            // Seeds selectedDate so that saving without reopening the picker keeps the stored
            // date.
            selectedDate = anniversary.getDate();
            tv_day.setText(AdUtils.formatDate(anniversary.getDate()));
        } else {
            tv_option1.setText(getString(R.string.text_cancel));
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_option1)
    public TextView tv_option1;

    /**
     * Binds the presenter to this activity as its ApiResponse.
     */
    @Override
    public ApiPresenter createPresenter() {
        return new ApiResponseBinder(this);
    }
}
