/*
 * Binds and releases the four views of a birthday row: the constructor looks each id up in the
 * source view and stores it in the holder, and unbind nulls them again. Binding comes first, and
 * unbind may run once per binding.
 */
package com.game.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.singsh.jnrjl.R;

import butterknife.internal.Utils;

public class BirthdayAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BirthdayAdapter.ViewHolder target;

  @UiThread
  public BirthdayAdapter$ViewHolder_ViewBinding(BirthdayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row layout, naming the field in the
    // message.
    target.llContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_day_num = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tv_day_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_day_num = null;
  }
}
