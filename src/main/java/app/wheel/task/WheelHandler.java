/*
 * Handles WheelView's message codes. 1000 redraws the wheel, 2000 starts a fling-style smooth
 * scroll, and 3000 reports the selected item 200 ms later, but only when a listener is set.
 */
package app.wheel.task;

import android.os.Handler;
import android.os.Message;

import app.wheel.res.ItemSelectRunnable;

import com.contrarywind.view.WheelView;

public final class WheelHandler extends Handler {

	public final WheelView wheelView;

	public WheelHandler(WheelView wheelView) {
		// The no-argument Handler constructor binds to the looper of the thread that creates it.
		super();
		this.wheelView = wheelView;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1000:
				wheelView.invalidate();
				break;

			case 2000:
				wheelView.smoothScroll(WheelView.ACTION.FLING);
				break;

			case 3000:
				if (wheelView.onItemSelectedListener != null) {
					wheelView.postDelayed(new ItemSelectRunnable(wheelView), 200L);
				}
				break;
		}
	}

}
