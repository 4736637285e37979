/*
 * Tab fragment that lists birthdays in a RecyclerView backed by a MultiTypeAdapter over the items
 * list. initView registers one row binder for Birthday entries and one for String entries, which
 * are shown as advert rows. Clicking a Birthday row opens AddBirthdayActivity with that entry.
 * Each time the fragment becomes visible, a BirthdayListLoader holding this fragment runs on the
 * shared thread pool, so the list is reloaded on every visit. Nothing in this class adds to items.
 */
package com.game.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.game.adapter.BirthdayAdapter;
import com.game.bean.net.Birthday;
import com.singsh.jnrjl.R;

import app.base.PresenterFragment;
import app.base.ApiPresenter;
import app.advert.AdvertAdapter;
import app.api.contract.ApiRequest;
import app.api.binding.ApiRequestBinder;
import app.ui.listener.BirthdayListLoader;
import app.db.ThreadPools;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class BirthdayFragment extends PresenterFragment implements ApiRequest {
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    /**
     * Mixed list of Birthday and String entries. The adapter maps each element to the binder
     * registered for its class.
     */
    public Items items = new Items();
    public MultiTypeAdapter adapter;

    @Override
    public ApiPresenter createPresenter() {
        return new ApiRequestBinder(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_birthday;
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.nav_birthday));
        adapter = new MultiTypeAdapter(items);
        BirthdayAdapter birthdayAdapter = new BirthdayAdapter();
        birthdayAdapter.itemClickListener = new BirthdayAdapter.OnItemClickListener() {
            @Override
            public void onClick(Birthday birthday) {
                // hostActivity is used as the Context for the start call, so the new screen opens
                // from the fragment's activity.
                AddBirthdayActivity.startWithBirthday(hostActivity, birthday);
            }
        };
        adapter.register(Birthday.class, birthdayAdapter);
        // String entries are drawn as advert rows, so placing a string in items inserts an ad into
        // the list.
        adapter.register(String.class, new AdvertAdapter());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(true);
    }

    @Override
    public void initData() {

    }

    /**
     * 查询
     */
    @Override
    public void onVisible() {
        // The loader runs off the main thread and is given this fragment.
        ThreadPools.executor.execute(new BirthdayListLoader(this));
    }

}
