/*
 * Connects the views of an AddBirthdayActivity layout to the activity's fields and sends clicks on
 * five views to its single onClick method. The constructor looks up each view by id in the source
 * view, casts the ones stored on the activity, and keeps each clickable view in a field of this
 * class. It then attaches to each a debouncing listener that forwards to target.onClick. unbind
 * reverses this by clearing the target's view fields, removing every listener and dropping the
 * stored views. It may run only once, because a second call finds target null and throws.
 */
package com.game.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.singsh.jnrjl.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddBirthdayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * released.
   */
  public AddBirthdayActivity target;

  public View viewBack;

  public View viewOption2;

  public View viewRemind;

  public View viewBirthday;

  public View viewOption1;

  @UiThread
  public AddBirthdayActivity_ViewBinding(final AddBirthdayActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ev_name = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'ev_name'", EditText.class);
    // The view is found once as a plain View, so the same instance is cast into the field and also
    // gets the listener. The description string appears in the error raised if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClick'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tv_remind' and method 'onClick'");
    target.tv_remind = Utils.castView(view, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    viewRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option1, "field 'tv_option1' and method 'onClick'");
    target.tv_option1 = Utils.castView(view, R.id.tv_option1, "field 'tv_option1'", TextView.class);
    viewOption1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option2, "field 'tv_option2' and method 'onClick'");
    Utils.castView(view, R.id.tv_option2, "field 'tv_option2'", TextView.class);
    viewOption2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon is wired only for clicks, so the activity has no field for it.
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
    AddBirthdayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ev_name = null;
    target.tv_birthday = null;
    target.tv_remind = null;
    target.tv_option1 = null;

    // Each listener is removed before its view is dropped, so the views no longer reach the
    // activity through the anonymous listener classes.
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewRemind.setOnClickListener(null);
    viewRemind = null;
    viewOption1.setOnClickListener(null);
    viewOption1 = null;
    viewOption2.setOnClickListener(null);
    viewOption2 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
