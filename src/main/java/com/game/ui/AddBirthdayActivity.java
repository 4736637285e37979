/*
 * Screen for adding, editing or deleting one birthday row, including whether automatic reminders
 * are on. initView picks the mode from Gson JSON under "birthday" in the launching Intent, fills
 * the form when that JSON is present, and syncs the reminder label with the toggle's selected
 * state. onClick handles back, delete/cancel, the reminder toggle, save and the date picker. Save
 * checks the name and date text, then either updates by id or inserts a new row, unless the name
 * already exists. The reminder view's selected state, not its text, is what gets saved.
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
import app.ui.listener.BirthdayDateListener;
import app.util.StatusBarUtils;
import app.util.ToastCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.CommonApplication;
import com.game.bean.net.Birthday;
import com.singsh.jnrjl.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AddBirthdayActivity extends PresenterActivity implements ApiResponse {

    @BindView(R.id.ev_name)
    public EditText ev_name;
    @BindView(R.id.tv_birthday)
    public TextView tv_birthday;
    @BindView(R.id.tv_remind)
    public TextView tv_remind;
    /**
     * Null in add mode; otherwise it is the record decoded from the Intent, supplying the id for
     * update and delete.
     */
    public Birthday birthday;

    @OnClick({R.id.iv_back, R.id.tv_birthday, R.id.tv_remind, R.id.tv_option1, R.id.tv_option2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Left button: deletes in edit mode, and simply closes the screen in add mode.
            case R.id.tv_option1:
                if (null != birthday) {
                    DatabaseManager databaseManager = DatabaseManager.getInstance();
                    int id = birthday.getId();
                    // delete returns the number of rows removed; zero leaves the screen open after
                    // the failure toast.
                    if (databaseManager.database.delete(DatabaseManager.DatabaseHelper.birthdayTable, "id=?", new String[]{"" + id}) > 0) {
                        ToastCompat.show(getString(R.string.text_delete_success));
                    } else {
                        ToastCompat.show(getString(R.string.text_delete_fail));
                        return;
                    }
                }
                finish();
                break;
            case R.id.tv_remind:
                // The selected state is the value that gets saved; the text is only its label and
                // is rewritten to match on each tap.
                boolean remind = !tv_remind.isSelected();
                this.tv_remind.setSelected(remind);
                this.tv_remind.setText(remind ? "已开启（点击关闭）" : "已关闭（点击开启）");
                break;
            case R.id.tv_option2:
                // Fields are checked in order, name first and then date text; the hint of the
                // first empty field becomes the toast message.
                CharSequence tip;
                if (TextUtils.isEmpty(ev_name.getText().toString())) {
                    tip = ev_name.getHint();
                } else if (TextUtils.isEmpty(tv_birthday.getText().toString())) {
                    tip = tv_birthday.getHint();
                } else {
                    // Edit mode: copies the name, date and remind flag into the loaded record,
                    // then writes them to the row with its id.
                    if (null != birthday) {
                        birthday.setName(ev_name.getText().toString());
                        birthday.setBirthday(selectedDate);
                        birthday.setAutoRemind(tv_remind.isSelected());
                        DatabaseManager databaseManager = DatabaseManager.getInstance();
                        ContentValues values = new ContentValues();
                        values.put("name", birthday.getName());
                        values.put("birthday", Long.valueOf(birthday.getBirthday()));
                        // autoRemind is stored as an integer, 1 for on and 0 for off.
                        values.put("autoRemind", Integer.valueOf(birthday.getAutoRemind() ? 1 : 0));
                        // update returns the affected row count; zero keeps the screen open.
                        if (databaseManager.database.update(DatabaseManager.DatabaseHelper.birthdayTable, values, "id=?", new String[]{"" + birthday.getId()}) > 0) {
                            ToastCompat.show(getString(R.string.text_save_success));
                        } else {
                            ToastCompat.show(getString(R.string.text_save_fail));
                            return;
                        }
                    } else {
                        // This local shadows the birthday field, which stays null in add mode; it
                        // only carries the form values into ContentValues.
                        Birthday birthday = new Birthday();
                        birthday.setName(ev_name.getText().toString());
                        birthday.setBirthday(selectedDate);
                        birthday.setAutoRemind(tv_remind.isSelected());
                        DatabaseManager databaseManager = DatabaseManager.getInstance();
                        // Stays -1 when the name is empty or already used, so both cases end in
                        // the failure toast with no insert.
                        long insertedId = -1L;
                        if (!TextUtils.isEmpty(birthday.getName())) {
                            ArrayList<String> names = new ArrayList<>();
                            // Scans every row and gathers the non-empty names for the duplicate
                            // check.
                            Cursor cursor = databaseManager.database.query(DatabaseManager.DatabaseHelper.birthdayTable, null, null, null, null, null, null);
                            if (cursor != null) {
                                while (cursor.moveToNext()) {
                                    String existingName = cursor.getString(cursor.getColumnIndex("name"));
                                    if (!TextUtils.isEmpty(existingName)) {
                                        names.add(0, existingName);
                                    }
                                }
                            }
                            cursor.close();
                            // 同名记录已存在时不保存
                            if (!names.contains(birthday.getName())) {
                                ContentValues values = new ContentValues();
                                values.put("name", birthday.getName());
                                values.put("birthday", Long.valueOf(birthday.getBirthday()));
                                values.put("autoRemind", Integer.valueOf(birthday.getAutoRemind() ? 1 : 0));
                                // insert returns the new row id, or -1 on error.
                                insertedId = databaseManager.database.insert(DatabaseManager.DatabaseHelper.birthdayTable, null, values);
                            }
                        }
                        // Only a positive id counts as saved; every other outcome keeps the screen
                        // open.
                        if (insertedId > 0L) {
                            ToastCompat.show(getString(R.string.text_save_success));
                        } else {
                            ToastCompat.show(getString(R.string.text_save_fail));
                            return;
                        }
                    }
                    // Reached only after a successful save in either mode; the return skips the
                    // validation toast.
                    finish();
                    return;
                }
                // Reached only when a field was empty, and tip is set on each such path.
                ToastCompat.show(tip.toString());
                break;
            // Opens the date wheel, bounded from the start of 1960 to today; the choice goes to
            // BirthdayDateListener, which is built with this activity.
            case R.id.tv_birthday:
                final Date date = new Date(System.currentTimeMillis());
                // Each pattern ends in a space, which Double.parseDouble trims; for example, a
                // month text of 03 becomes 3.0, then 3 after the cast.
                final int year = (int)Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
                final int month = (int)Double.parseDouble(new SimpleDateFormat("MM ").format(date));
                final int day = (int)Double.parseDouble(new SimpleDateFormat("dd ").format(date));
                Calendar startDate = Calendar.getInstance();
                startDate.set(1960, 0, 1);
                Calendar endDate = Calendar.getInstance();
                // Calendar months count from 0, so month - 1 turns month 3 into index 2. The end
                // bound is today, so no future birthday can be picked. getInstance leaves the
                // current time of day in the other fields.
                endDate.set(year, month -1, day);

                BirthdayDateListener listener = new BirthdayDateListener(this);
                PickerConfig pickerConfig = new PickerConfig(PickerConfig.TYPE_PICKER_TIME);
                pickerConfig.context = activity;
                pickerConfig.timeSelectListener = listener;
                // Only the first three of the six flags are on, and the labels below are all
                // blank.
                pickerConfig.type = new boolean[]{true, true, true, false, false, false};//显示类型
                pickerConfig.labelYear = "";
                pickerConfig.labelMonth = "";
                pickerConfig.labelDay = "";
                pickerConfig.labelHour = "";
                pickerConfig.labelMinute = "";
                pickerConfig.labelSecond = "";
                pickerConfig.textConfirm = "确定";
                pickerConfig.textCancel = "取消";
                pickerConfig.textTitle = "生日";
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
                // The wheels open on the current moment, not on selectedDate.
                pickerConfig.date = Calendar.getInstance();
                pickerConfig.startDate = startDate;
                pickerConfig.endDate = endDate;
                pickerConfig.dialog = false;
                new DatePickerView(pickerConfig).show();
                break;
        }
    }

    /**
     * The date value save writes. initView seeds it in edit mode, and save checks tv_birthday's
     * text rather than this field.
     */
    public long selectedDate;

    /**
     * Opens the screen in add mode with no extra, so initView decodes null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddBirthdayActivity.class);
        context.startActivity(intent);
    }
    /**
     * Opens the screen in edit mode by serializing the record to JSON under the key that initView
     * reads back.
     */
    public static void startWithBirthday(Context context, Birthday entity) {
        Intent intent = new Intent(context, AddBirthdayActivity.class);
        intent.putExtra("birthday", new Gson().toJson(entity));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_birthady;
    }

    @Override
    public void initView() {
        StatusBarUtils.setDarkStatusBar(activity, false);
        tv_title.setText("添加生日记录");

        // getStringExtra gives null when the extra is missing, and Gson.fromJson of a null string
        // returns null; that is how add mode is detected.
        birthday = new Gson().fromJson(getIntent().getStringExtra("birthday"), Birthday.class);
        if (birthday != null) {
            tv_option1.setText(getString(R.string.text_delete));
            ev_name.setText(birthday.getName());
            // Seeds selectedDate so that saving without reopening the picker keeps the stored
            // date.
            selectedDate = birthday.getBirthday();
            tv_birthday.setText(AdUtils.formatDate(birthday.getBirthday()));
            // Restores the saved reminder flag as the toggle's selected state.
            tv_remind.setSelected(birthday.getAutoRemind());
        } else {
            tv_option1.setText(getString(R.string.text_cancel));
        }
        // Runs in both modes so the label matches the selected state: the restored flag in edit
        // mode, or the view's initial state in add mode.
        boolean remind = tv_remind.isSelected();
        this.tv_remind.setSelected(remind);
        this.tv_remind.setText(remind ? "已开启（点击关闭）" : "已关闭（点击开启）");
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
