/*
 * Timer task that carries a fling on a WheelView. Each run shifts the wheel's total scroll by a
 * hundredth of the current velocity, moves the velocity 20 toward zero and sends message 1000 to
 * the wheel's handler. Velocity starts from the fling speed capped at ±2000; once it is within
 * ±20, the task calls cancelFuture and sends message 2000 instead. On a non-looping wheel, passing
 * an end clamps the scroll to that end.
 */
package app.wheel.task;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class InertiaScrollTask extends TimerTask {
	public final WheelView wheelView;
	public final float initialVelocity;
	// Sentinel: the velocity has not been taken from initialVelocity yet
	public float velocity = Integer.MAX_VALUE;

	public InertiaScrollTask(WheelView wheelView, float velocity) {
		this.wheelView = wheelView;
		this.initialVelocity = velocity;
	}

	@Override
	public final void run() {
		if (velocity == Integer.MAX_VALUE) {
			float abs = Math.abs(initialVelocity);
			// Example: a fling of -3500 is capped at -2000, while one of 800 is used as it is.
			if (abs > 2000.0f) {
				velocity = initialVelocity > 0.0f ? 2000.0f : -2000.0f;
			} else velocity = initialVelocity;
		}
		// Ends once the speed is at most 20; for example, 2000 lowered by 20 each run reaches 20
		// after 99 runs, and run 100 stops.
		if (Math.abs(velocity) >= 0.0f && Math.abs(velocity) <= 20.0f) {
			wheelView.cancelFuture();
			wheelView.getHandler().sendEmptyMessage(2000);
			return;
		}
		int velocityY;
		// The step is truncated to an int: 2000 moves 20, 150 moves 1, and any speed under 100
		// moves 0 while the velocity still decays.
		velocityY = (int) (velocity / 100.0f);
		float totalScrollY = wheelView.getTotalScrollY();
		float delta = velocityY;
		wheelView.setTotalScrollY(totalScrollY - delta);
		if (!wheelView.isLoop) {
			float itemHeight = wheelView.getItemHeight();
				float minScrollY = (-wheelView.getInitPosition() * itemHeight);
				float itemsHeight = ((wheelView.getItemsCount() - 1 - wheelView.getInitPosition())) * itemHeight;
				double maxScrollY = itemsHeight;
				double quarterItem = 0.25D * itemHeight;
				double scrollYForTop = wheelView.getTotalScrollY();
				double scrollYForBottom;
				// Within a quarter item of the top, the lower bound becomes the scroll before this
				// step, so the check below puts the wheel back there when it moved up. Example:
				// itemHeight 40 and initPosition 2 give a bound of -80, so a scroll of -75 counts
				// as near. The bottom bound is moved the same way.
				if (scrollYForTop - quarterItem < minScrollY)
					minScrollY = wheelView.getTotalScrollY() + delta;
				else {
					scrollYForBottom = wheelView.getTotalScrollY();
					if (scrollYForBottom + quarterItem > maxScrollY)
						itemsHeight = wheelView.getTotalScrollY() + delta;
				}
			// The bound is truncated to an int; velocity ±40 then drops to ±20 below, so the next
			// run ends the scroll.
			if (wheelView.getTotalScrollY() <= minScrollY) {
				velocity = 40.0f;
				wheelView.setTotalScrollY((int) minScrollY);
			} else {
				if (wheelView.getTotalScrollY() >= itemsHeight) {
					wheelView.setTotalScrollY((int) itemsHeight);
					velocity = -40.0f;
				}
			}
		}
		float floatY = velocity;
		if (floatY < 0.0f) {
			velocity = floatY + 20.0f;
		} else velocity = floatY - 20.0f;
		// Sent after every moving step, including a clamped one.
		wheelView.getHandler().sendEmptyMessage(1000);
	}
}
