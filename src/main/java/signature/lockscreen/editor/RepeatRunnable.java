/*
 * Fires one onRepeat on the held view, reschedules itself 150 ms later, and marks the press as
 * long.
 */
package signature.lockscreen.editor;

final class RepeatRunnable implements Runnable {
	final RepeatTouchListener owner;

	RepeatRunnable(RepeatTouchListener owner) {
		this.owner = owner;
	}

	@Override public final void run() {
		owner.onRepeat(owner.pressedView);
		owner.handler.postDelayed(owner.repeatRunnable, 150);
		owner.longPressed = true;
	}
}
