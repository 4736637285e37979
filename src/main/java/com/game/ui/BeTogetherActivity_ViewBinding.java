/*
 * Binds BeTogetherActivity's title and day views, and sends clicks on the day field, the back icon
 * and both option views to the activity's onClick. The constructor finds each view by id in source
 * and stores the two fields on the activity. It also keeps every clickable view so that unbind can
 * remove its listener. unbind clears the fields and listeners and nulls target, so a second call
 * throws IllegalStateException.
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

public class BeTogetherActivity_ViewBinding implements Unbinder {
  public BeTogetherActivity target;

  public View viewDay;

  public View viewBack;

  public View viewOption1;

  public View viewOption2;

  @UiThread
  public BeTogetherActivity_ViewBinding(final BeTogetherActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_day is both a field and a click source. It is found once and cast, and the same instance
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onClick'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    viewDay = view;
    // DebouncingOnClickListener passes only one of several rapid clicks on to doClick, so a quick
    // double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The option views are wired only for clicks, and the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_option1, "method 'onClick'");
    viewOption1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option2, "method 'onClick'");
    viewOption2 = view;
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
    BeTogetherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at once instead of working on views
    // that are already cleared.
    this.target = null;

    target.tv_title = null;
    target.tv_day = null;

    viewDay.setOnClickListener(null);
    viewDay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOption1.setOnClickListener(null);
    viewOption1 = null;
    viewOption2.setOnClickListener(null);
    viewOption2 = null;
  }
}
