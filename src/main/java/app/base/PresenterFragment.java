/*
 * Creates a fresh presenter each time the fragment layout is initialized, before initView and
 * initData run, so each rebuilt view gets a new presenter.
 */
package app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 泛型
 */
public abstract class PresenterFragment<P extends ApiPresenter> extends LazyFragment {
    public P presenter;

    public abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        this.presenter = createPresenter();
        super.initLayout(savedInstanceState);
    }

    @Override
    public void onViewDestroyed() {
        if (presenter != null) {
        }
    }

}
