/*
 * Timer task that scrolls a WheelView toward an offset in shrinking steps. Each tick posts message
 * 1000 to redraw, and message 3000 is posted when the scroll ends or a non-looping wheel reaches
 * an end.
 */
package app.wheel.task;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {

	public int step = 0;
	public int totalDistance;
	public final WheelView wheelView;
	public int remaining;

	public SmoothScrollTask(WheelView wheelView, int offset) {
		this.wheelView = wheelView;
		totalDistance = offset;
		// MAX_VALUE marks a task that has not started; the first run copies the offset in.
		remaining = Integer.MAX_VALUE;
	}

	@Override
	public final void run() {
		if (remaining == Integer.MAX_VALUE) {
			remaining = totalDistance;
		}
		// Each tick moves a tenth of what is left, and at least one unit. For example, a remaining
		// 25 gives 2, then 23 gives 2, and a remaining 9 gives 0, which becomes 1.
		step = (int) (remaining * 0.1F);
		if (step == 0) {
			if (remaining < 0) {
				step = -1;
			} else {
				step = 1;
			}
		}
		// Stops once within one unit of the target; that last unit is never applied.
		if (Math.abs(remaining) <= 1) {
			wheelView.cancelFuture();
			wheelView.getHandler().sendEmptyMessage(3000);
			return;
		}
		wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);
		if (!wheelView.isLoop) {
			float itemHeight = wheelView.getItemHeight();
			float bottom = (-wheelView.getInitPosition()) * itemHeight;
			float top = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
			// At either bound the step is undone and scrolling ends there.
			if (wheelView.getTotalScrollY() <= bottom || wheelView.getTotalScrollY() >= top) {
				wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
				wheelView.cancelFuture();
				wheelView.getHandler().sendEmptyMessage(3000);
				return;
			}
		}
		wheelView.getHandler().sendEmptyMessage(1000);
		remaining -= step;
	}
}
