/*
 * Creates the presenter before BaseActivity.onCreate runs, so initView and initData can already
 * use it.
 */
package app.base;

import android.os.Bundle;

public abstract class PresenterActivity<P extends ApiPresenter> extends BaseActivity {
    public P presenter;

    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.presenter = createPresenter();
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
        }
    }
}
