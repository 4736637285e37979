/*
 * Connects HomeFragment to its layout. It fills the recycler view and three text fields. It
 * attaches debounced click listeners to the day-count text and the option icon, and both forward
 * to the fragment's onClick. Those two views are kept in fields so that unbind can detach their
 * listeners along with nulling the fragment's fields.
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

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View altogetherTimeView;

  public View optionView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_altogether_name = Utils.findRequiredViewAsType(source, R.id.tv_altogether_name, "field 'tv_altogether_name'", TextView.class);
    // The day-count view is both a bound field and a click target. It is found once, castView then
    // checks its type, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_altogether_time, "field 'tv_altogether_time' and method 'onClick'");
    target.tv_altogether_time = Utils.castView(view, R.id.tv_altogether_time, "field 'tv_altogether_time'", TextView.class);
    altogetherTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option, "method 'onClick'");
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call to unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_title = null;
    target.tv_altogether_name = null;
    target.tv_altogether_time = null;

    // Detaching the listeners releases the fragment reference held by each anonymous listener.
    altogetherTimeView.setOnClickListener(null);
    altogetherTimeView = null;
    optionView.setOnClickListener(null);
    optionView = null;
  }
}
