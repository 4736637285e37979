/*
 * Forwards a close click to CpView.onCloseCp and keeps no state other than the CpView reference.
 */
package app.ad.view;

import android.view.View;

import com.obnero.view.CpView;

/**
 * 点击关闭 CpView
 */
public final class CpCloseListener implements View.OnClickListener {
    public CpView cpView;

    public CpCloseListener(CpView cpView){
        this.cpView = cpView;
    }

    @Override
    public void onClick(View v) {
        cpView.onCloseCp();
    }
}
