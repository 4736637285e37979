/*
 * Binds and releases the three views of a date-format row: the constructor looks each id up in the
 * source view and stores it in the holder, and unbind nulls them again. Binding comes first, and
 * unbind may run once per binding.
 */
package com.game.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.singsh.jnrjl.R;

import butterknife.internal.Utils;

public class DateFormatAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DateFormatAdapter.ViewHolder target;

  @UiThread
  public DateFormatAdapter$ViewHolder_ViewBinding(DateFormatAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row layout, naming the field in the
    // message.
    target.llContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateFormatAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.iv_check = null;
    target.tv_time = null;
  }
}
