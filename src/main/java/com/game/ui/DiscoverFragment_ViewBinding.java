/*
 * Connects DiscoverFragment to its layout. It looks up four views into the fragment's fields and
 * attaches a click listener to four rows. Every listener forwards to the fragment's single
 * onClick, which picks its action by view id. The four row views are kept in fields so that unbind
 * can detach their listeners and then clear both the fragment's fields and its own.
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

public class DiscoverFragment_ViewBinding implements Unbinder {
  public DiscoverFragment target;

  public View figdateView;

  public View dateFormatView;

  public View yinsiView;

  public View timeDisplayView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description is used in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_option = Utils.findRequiredView(source, R.id.iv_option, "field 'iv_option'");
    target.tv_time_format = Utils.findRequiredViewAsType(source, R.id.tv_time_format, "field 'tv_time_format'", TextView.class);
    target.tv_time_show = Utils.findRequiredViewAsType(source, R.id.tv_time_show, "field 'tv_time_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.figdate_view, "method 'onClick'");
    figdateView = view;
    // A debouncing listener drops a click that arrives before it has re-enabled itself, so a quick
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "method 'onClick'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_format, "method 'onClick'");
    dateFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_display, "method 'onClick'");
    timeDisplayView = view;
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
    DiscoverFragment target = this.target;
    // The target is cleared first, so a second call to unbind throws instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_option = null;
    target.tv_time_format = null;
    target.tv_time_show = null;

    // Removing the listener lets the row view drop its anonymous listener, which holds the
    // fragment.
    figdateView.setOnClickListener(null);
    figdateView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    dateFormatView.setOnClickListener(null);
    dateFormatView = null;
    timeDisplayView.setOnClickListener(null);
    timeDisplayView = null;
  }
}
