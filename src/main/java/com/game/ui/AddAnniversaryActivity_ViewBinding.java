/*
 * Wires AddAnniversaryActivity's views and clicks for ButterKnife. The constructor looks up each
 * required view in source and stores four of them in the activity's fields. It keeps its own
 * reference to each clickable view and attaches a DebouncingOnClickListener that forwards the tap
 * to target.onClick. unbind reverses this: it nulls the activity fields and detaches each
 * listener, and it may run only once.
 */
package com.game.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.singsh.jnrjl.R;

public class AddAnniversaryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    public AddAnniversaryActivity target;
    public View viewIvBack;
    public View viewTvOption1;
    public View viewTvDay;
    public View viewTvOption2;

    @UiThread
    public AddAnniversaryActivity_ViewBinding(final AddAnniversaryActivity target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ev_name = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'ev_name'", EditText.class);
        // A single lookup serves both the field and the click handler, so the description names
        // both in the missing-view error.
        View view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onClick'");
        target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
        this.viewTvDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option1, "field 'tv_option1' and method 'onClick'");
        target.tv_option1 = Utils.castView(view, R.id.tv_option1, "field 'tv_option1'", TextView.class);
        this.viewTvOption1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option2, "field 'tv_option2' and method 'onClick'");
        // Cast only to check the view type; the activity has no field for this view, so the result
        // is dropped.
        Utils.castView(view, R.id.tv_option2, "field 'tv_option2'", TextView.class);
        this.viewTvOption2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Click binding only, since the activity has no field for iv_back.
        view  = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.viewIvBack = view;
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
        AddAnniversaryActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_title = null;
        target.ev_name = null;
        target.tv_day = null;
        target.tv_option1 = null;
        // Each listener is removed so the views no longer call into the released activity.
        this.viewTvDay.setOnClickListener(null);
        this.viewTvDay = null;
        this.viewTvOption1.setOnClickListener(null);
        this.viewTvOption1 = null;
        this.viewTvOption2.setOnClickListener(null);
        this.viewTvOption2 = null;
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
    }
}
