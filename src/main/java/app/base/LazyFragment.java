/*
 * Defers inflating a fragment's layout until the fragment is visible to the user, and shows an
 * empty FrameLayout placeholder until then. The base onCreateView either picks the placeholder or
 * calls initLayout. Once a view exists, setUserVisibleHint calls initLayout on the first visible
 * hint, which inflates the real layout into the placeholder, binds ButterKnife, then runs initView
 * and initData. The lifecycle methods here are final, so subclasses react to visibility through
 * onVisible and onViewDestroyed.
 */
package app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class LazyFragment extends BaseFragment {
    /**
     * True once initLayout has run for the current view; reset in onDestroyView.
     */
    public boolean viewInitialized = false;
    public boolean lazyLoad = true;
    public Bundle savedState;
    public Unbinder unbinder;
    public FrameLayout placeholderLayout;
    // -1 until a visibility hint arrives, then 1 for visible and 0 for hidden
    public int visibleHint = -1;
    /**
     * Records whether a visible state was last dispatched; set and cleared by visibility hints and
     * by start and stop.
     */
    public boolean visibleDispatched = false;

    public void initLayout(Bundle savedInstanceState) {
        if (this.lazyLoad) {
            // If the placeholder is already attached to a parent, the content must go inside it
            // rather than replace rootView.
            boolean visible = this.rootView != null && this.rootView.getParent() != null;
            if (visible) {
                int layoutId = this.getLayoutId();
                placeholderLayout.removeAllViews();
                // A layout id of 0 or less leaves the placeholder empty.
                if (layoutId > 0) {
                    View contentView = layoutInflater.inflate(layoutId, placeholderLayout, false);
                    placeholderLayout.addView(contentView);
                }
            } else {
                View contentView = layoutInflater.inflate(getLayoutId(), container, false);
                if (this.rootView != null && this.rootView.getParent() != null) {
                    placeholderLayout.removeAllViews();
                    placeholderLayout.addView(contentView);
                } else {
                    // When no attached placeholder exists, for example on a creation that is
                    // visible from the start, the inflated layout itself becomes the rootView that
                    // onCreateView returns.
                    this.rootView = contentView;
                }
            }
        } else {
            View contentView = layoutInflater.inflate(getLayoutId(), container, false);
            this.rootView = contentView;
        }
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initData();
    }

    // ==========================================
    //   FRAGMENT LIFECYCLE METHODS
    // ==========================================

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleHint = isVisibleToUser ? 1 : 0;
        // savedState is the bundle captured in onCreateView; it is reused here because this call
        // receives no bundle of its own.
        if (isVisibleToUser && !this.viewInitialized && this.rootView != null) {
            this.viewInitialized = true;
            this.initLayout(savedState);
        }

        if (this.viewInitialized && this.rootView != null) {
            if (isVisibleToUser) {
                this.visibleDispatched = true;
                this.onVisible();
            } else {
                this.visibleDispatched = false;
            }
        }
    }

    @Override
    @Deprecated
    public final void onResume() {
        super.onResume();
        // onVisible can run both here and from setUserVisibleHint, so it may fire more than once
        // while the fragment is shown.
        if (this.viewInitialized && this.getUserVisibleHint()) {
            this.onVisible();
        }
    }

    @Deprecated
    @Override
    public final void onPause() {
        super.onPause();
        if (this.viewInitialized) {

        }
    }

    @Deprecated
    @Override
    public final void onStart() {
        super.onStart();
        if (this.viewInitialized && !this.visibleDispatched && this.getUserVisibleHint()) {
            this.visibleDispatched = true;
        }
    }

    @Deprecated
    @Override
    public final void onStop() {
        super.onStop();
        if (this.viewInitialized && this.visibleDispatched && this.getUserVisibleHint()) {
            this.visibleDispatched = false;
        }
    }

    @Deprecated
    @Override
    public void onDestroyView() {
        super.onDestroyView();


        if (this.viewInitialized) {
            this.onViewDestroyed();
        }

        // The flag is reset so the next onCreateView decides again between the placeholder and the
        // real layout. Unbind failures are swallowed.
        this.viewInitialized = false;
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    // ==========================================
    //   DERIVED LIFECYCLE METHODS
    // ==========================================

    public void onViewDestroyed() {

    }

    public void onVisible() {

    }
}
