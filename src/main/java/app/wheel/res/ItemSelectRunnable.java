/*
 * When run, reports the wheel's current item to its listener; WheelHandler posts it only when the
 * listener is set.
 */
package app.wheel.res;

import com.contrarywind.view.WheelView;

public class ItemSelectRunnable implements Runnable {

	public final WheelView wheelView;

	public ItemSelectRunnable(WheelView wheelview) {
		this.wheelView = wheelview;
	}

	@Override
	public void run() {
		wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
	}
}
