/*
 * Binds DateFormatActivity's title and list views and sends clicks on the back icon to its
 * onClick. The constructor looks up each view by id and throws if one is missing. unbind clears
 * both fields, removes the listener and nulls target, so it may run only once.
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

public class DateFormatActivity_ViewBinding implements Unbinder {
  public DateFormatActivity target;

  public View viewBack;

  @UiThread
  public DateFormatActivity_ViewBinding(final DateFormatActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // iv_back has no field on the activity. Its view is kept here only so that unbind can remove
    // the listener.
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
    DateFormatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
