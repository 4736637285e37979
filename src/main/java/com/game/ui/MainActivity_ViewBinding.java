/*
 * Binds MainActivity's pager and bottom navigation bar into its fields and clears them on unbind.
 * findRequiredViewAsType throws if either view is missing or has another type. No click listeners
 * are bound here, because both views get their listeners in MainActivity itself.
 */
package com.game.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;

import com.common.witget.NoScrollViewPager;
import com.singsh.jnrjl.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    target.bottom_bav = Utils.findRequiredViewAsType(source, R.id.bottom_bav, "field 'bottom_bav'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared on the first call, so unbinding a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.bottom_bav = null;
  }
}
