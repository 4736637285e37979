/*
 * Touch listener that passes every touch event on its group to TrackManager.recordClick. It
 * returns false, so the view's own touch handling still runs.
 */
package app.ad.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.net.TrackManager;

public final class TouchRelay implements View.OnTouchListener
{
    public ViewGroup group;

    public TouchRelay(ViewGroup group)
    {
      this.group = group;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        TrackManager.recordClick(group, event);
        return false;
    }
}
