/*
 * Binds DayFigureActivity's four text views and sends clicks on the end-day field and the back
 * icon to its onClick. The constructor resolves every id against source and fails with a
 * descriptive error if a required view is missing. It keeps the two clickable views. unbind nulls
 * the four fields, removes both listeners and clears target, so a repeated call throws
 * IllegalStateException.
 */
package com.game.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.singsh.jnrjl.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DayFigureActivity_ViewBinding implements Unbinder {
  public DayFigureActivity target;

  public View viewEndDay;

  public View viewBack;

  @UiThread
  public DayFigureActivity_ViewBinding(final DayFigureActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_start_day = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'tv_start_day'", TextView.class);
    // tv_end_day is both stored and clickable. It is found once as a View and cast for the field,
    // and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_end_day, "field 'tv_end_day' and method 'onClick'");
    target.tv_end_day = Utils.castView(view, R.id.tv_end_day, "field 'tv_end_day'", TextView.class);
    viewEndDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_day_num, like tv_start_day, only displays text and gets no listener.
    target.tv_day_num = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tv_day_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayFigureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_start_day = null;
    target.tv_end_day = null;
    target.tv_day_num = null;

    // Removing the listeners drops the references to the activity that the views held through the
    // anonymous classes.
    viewEndDay.setOnClickListener(null);
    viewEndDay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
