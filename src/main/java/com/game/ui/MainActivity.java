/*
 * Hosts the three main tabs (home, birthday, discover) in a pager and keeps it in step with a
 * bottom navigation bar. When a page is selected, the matching menu item is highlighted and
 * onVisible is called on that page's fragment. A tap on a menu item moves the pager without
 * animation and calls onResume on the fragment directly. All pages are kept alive offscreen.
 * Leaving the app takes two back presses within two seconds.
 */
package com.game.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.BindView;

import com.common.witget.NoScrollViewPager;
import com.singsh.jnrjl.R;

import app.api.binding.ApiResponseBinder;
import app.api.contract.ApiResponse;
import app.base.ApiPresenter;
import app.base.LazyFragment;
import app.base.PresenterActivity;
import app.util.StatusBarUtils;
import app.util.ToastCompat;

import java.util.ArrayList;

/**
 * Description：首页主Activity <br/>
 */
public class MainActivity extends PresenterActivity implements ApiResponse {

    @BindView(R.id.vp)
    public NoScrollViewPager vp;
    @BindView(R.id.bottom_bav)
    public BottomNavigationView bottom_bav;

    /**
     * The list order must match the menu order, because a pager position is used directly as a
     * menu item index, and the navigation cases use the fixed indexes 0, 1 and 2.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    public ApiPresenter createPresenter() {
        return new ApiResponseBinder(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initData() {

        // Clearing first keeps a repeated initData from adding the three fragments twice.
        fragments.clear();
        fragments.add(new HomeFragment());
        fragments.add(new BirthdayFragment());
        fragments.add(new DiscoverFragment());

        vp.setNoScroll(false);
        // The adapter returns the prebuilt instances, so the same objects in the list receive
        // onVisible and onResume.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        }); //设置adapter
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // setSelectedItemId also runs the navigation listener below. That listener sets
                // the same page again and calls onResume on its fragment.
                bottom_bav.setSelectedItemId(bottom_bav.getMenu().getItem(position).getItemId());


                // The cast needs every fragment in the list to be a LazyFragment. The size check
                // skips positions that have no fragment.
                if (fragments != null && fragments.size() > position) {
                    ((LazyFragment)fragments.get(position)).onVisible();
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        vp.setCurrentItem(0);
        // With the limit equal to the page count, no page is destroyed on switching, so each
        // fragment keeps its bound views and data.
        vp.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initView() {
        StatusBarUtils.setDarkStatusBar(activity, false);
        // A null tint list keeps the icons' own colours instead of tinting them by state.
        bottom_bav.setItemIconTintList(null);
        bottom_bav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nav_home: {
                        // false skips the slide animation. A change of page still calls
                        // onPageSelected, and with it onVisible, before onResume is called here.
                        vp.setCurrentItem(0, false);
                        fragments.get(0).onResume();
                        break;
                    }
                    case R.id.nav_birthday: {
                        vp.setCurrentItem(1, false);
                        fragments.get(1).onResume();

                        break;
                    }
                    case R.id.nav_discover: {
                        vp.setCurrentItem(2, false);
                        fragments.get(2).onResume();
                        break;
                    }
                }
                // Returning true lets the tapped item show as selected.
                return true;
            }
        });


    }


    /**
     * Starts at zero, so the first back press is always more than 2000 ms after it and only shows
     * the toast.
     */
    public long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // A second press 1500 ms after the first exits the activity. One at 2500 ms shows the
        // toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastCompat.show(getString(R.string.text_exit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
