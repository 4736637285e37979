/*
 * Binds the fragment's list, title and empty-state views and wires the add icon. The click handler
 * does not call a method on the fragment. It checks the id and then starts AddBirthdayActivity
 * from the fragment's host activity directly. unbind nulls the three fields, removes the listener
 * and marks the binding as released, so calling it twice throws.
 */
package com.game.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.singsh.jnrjl.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BirthdayFragment_ViewBinding implements Unbinder {
  public BirthdayFragment target;

  public View viewOption;

  @UiThread
  public BirthdayFragment_ViewBinding(final BirthdayFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_option, "method 'onClick'");
    viewOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener is attached only to iv_option, so this check passes for every click it
        // receives.
        if (v.getId() == R.id.iv_option) {
          // hostActivity is read when the click happens, not at binding time, so it uses whatever
          // the fragment holds at that moment.
          AddBirthdayActivity.start(target.hostActivity);
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_title = null;
    target.tv_empty = null;

    viewOption.setOnClickListener(null);
    viewOption = null;
  }
}
