/*
 * Screen that lists every date format in DateFormats.dateFormats and marks the one chosen before.
 * initData builds the adapter, then moves to the thread pool and clears items. It posts the fill
 * back to the RecyclerView, which adds one DateFormat row per enum value followed by an empty
 * string that shows as an advert row. The saved choice is read from the preferences key
 * "DateFormatEnum", which falls back to df_year_month_day_line when nothing is stored. Nothing in
 * this class writes that key.
 */
package com.game.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.adapter.DateFormatAdapter;
import com.game.bean.net.DateFormat;
import com.game.bean.net.DateFormatEnum;
import com.singsh.jnrjl.R;

import app.base.BaseActivity;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.advert.AdvertAdapter;
import app.db.ThreadPools;
import app.format.DateFormats;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class DateFormatActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    public Items items = new Items();
    public MultiTypeAdapter adapter;
    /**
     * Index in items of the format whose value matches the stored one. It stays 0 if no format
     * matches.
     */
    public int selectedIndex;


    public static void start(Context context) {
        context.startActivity(new Intent(context, DateFormatActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_format;
    }

    @Override
    public void initView() {
        StatusBarUtils.setDarkStatusBar(activity, false);

        tv_title.setText(getString(R.string.text_date_format));

    }

    @Override
    public void initData() {

        adapter = new MultiTypeAdapter(items);

        DateFormatAdapter dateFormatAdapter = new DateFormatAdapter();
        dateFormatAdapter.itemClickListener = new DateFormatAdapter.OnItemClickListener() {

        };
        adapter.register(DateFormat.class, dateFormatAdapter);
        adapter.register(String.class, new AdvertAdapter());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(true);

        //加载数据
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                items.clear();
                // post runs the fill on the view's UI thread, where changing the list and
                // notifying the adapter must happen.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {//正式加载
                        for (int i = 0; i < DateFormats.dateFormats.length; i++) {
                            DateFormat dateFormat = new DateFormat();//日期
                            dateFormat.setDateFormatEnum(DateFormats.dateFormats[i]);
                            //恢复上次选择
                            if (SpUtils.getDefault().prefs.getInt("DateFormatEnum", DateFormatEnum.df_year_month_day_line.getValue()) == DateFormats.dateFormats[i].getValue()) {
                                dateFormat.setSelect(true);
                                selectedIndex = i;
                            }
                            items.add(dateFormat);

                        }
                        // AdvertAdapter draws the trailing empty string, so the list ends with an
                        // ad row.
                        items.add("");
                        // A full refresh is used because the whole list was rebuilt.
                        adapter.notifyDataSetChanged();

                    }
                });
            }
        });


    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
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
