/*
 * Caches the host activity and its application context, and builds the fragment view through the
 * lazy-loading fields and initLayout of LazyFragment. onCreateView is final and casts this to
 * LazyFragment, so any concrete subclass that does not extend LazyFragment fails there with a
 * ClassCastException. The view references kept here are cleared when the view is destroyed.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseFragment extends Fragment {
    public View rootView;
    public Activity hostActivity;
    public Context appContext;
    public LayoutInflater layoutInflater;
    public ViewGroup container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        // appContext stays null if no activity is attached when the fragment is created.
        if (hostActivity != null) {
            appContext = hostActivity.getApplicationContext();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        this.container = container;
        LazyFragment lazyFragment = (LazyFragment) this;
        lazyFragment.savedState = savedInstanceState;
        Bundle arguments = lazyFragment.getArguments();
        if (arguments != null) {
            // An "intent_boolean_lazyLoad" argument overrides the lazyLoad default; a missing key
            // keeps the current value.
            lazyFragment.lazyLoad = arguments.getBoolean("intent_boolean_lazyLoad", lazyFragment.lazyLoad);
        }
        int visibleHint = lazyFragment.visibleHint;
        // -1 means no visibility hint has arrived yet
        boolean visible = visibleHint == -1 ? lazyFragment.getUserVisibleHint() : visibleHint == 1;
        // With lazyLoad true and hint 0 the result is an empty placeholder. With lazyLoad true,
        // hint 1 and no view built yet, the real layout is built now. With lazyLoad false the
        // layout is always built now.
        if (lazyFragment.lazyLoad && (!visible || lazyFragment.viewInitialized)) {
            // show an empty placeholder until the content layout is loaded
            LayoutInflater currentInflater = lazyFragment.layoutInflater;
            LayoutInflater placeholderInflater = currentInflater == null
                    ? LayoutInflater.from(lazyFragment.appContext) : currentInflater;
            lazyFragment.placeholderLayout = new FrameLayout(placeholderInflater.getContext());
            lazyFragment.placeholderLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lazyFragment.rootView = lazyFragment.placeholderLayout;
        } else {
            lazyFragment.viewInitialized = true;
            lazyFragment.initLayout(savedInstanceState);
        }
        // If initLayout left rootView null, the superclass supplies the view.
        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view hierarchy be released while the
        // fragment instance lives on.
        this.rootView = null;
        this.container = null;
        this.layoutInflater = null;
    }

}
