/*
 * Binds DialogAgree's web view, progress bar and title fields and routes clicks on both buttons to
 * onViewClicked; unbind reverses all of it, once.
 */
package com.elnotra.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.singsh.jnrjl.R;

public class DialogAgree_ViewBinding implements Unbinder {
  public DialogAgree target;

  public View refuseView;
  public View confirmView;

  @UiThread
  public DialogAgree_ViewBinding(DialogAgree target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or of the wrong type, so the layout must contain all
    // five views.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
    refuseView = view;
    // Debouncing drops clicks that arrive in quick succession, so a rapid double tap can't run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call; afterwards the dialog's bound fields are null and both buttons have
   * no click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    DialogAgree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.pbWeb = null;
    target.tvTitle = null;

    refuseView.setOnClickListener(null);
    refuseView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
