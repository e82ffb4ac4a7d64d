package signature.lockscreen.editor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Calls onRepeat once per tap, or repeatedly while the view is held past the long-press timeout.
 */
public abstract class RepeatTouchListener implements View.OnTouchListener {
	/**
	 * Handler bound to the creating thread's looper, so the listener must be built on the UI
	 * thread.
	 */
	Handler handler = new Handler();
	Runnable repeatRunnable = new RepeatRunnable(this);
	View pressedView;
	boolean longPressed;

	@SuppressLint("ClickableViewAccessibility")
	@Override public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Repeating starts only if the touch is still held after the long-press timeout.
			handler.postDelayed(repeatRunnable, ViewConfiguration.getLongPressTimeout());
			pressedView = view;
			onPress(view);
			view.setPressed(true);
			longPressed = false;
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacks(repeatRunnable);
			// A short tap gets exactly one onRepeat here; once repeating has started, release adds
			// no extra step, and a cancelled touch is no tap.
			if (!longPressed && event.getAction() == MotionEvent.ACTION_UP) {
				onRepeat(pressedView);
			}
			// onRelease gets the view from DOWN, so both the press and release callbacks see the
			// same view.
			onRelease(pressedView);
			view.setPressed(false);
			break;
		}

		return true;
	}

	protected abstract void onPress(View view);
	protected abstract void onRepeat(View view);
	protected abstract void onRelease(View view);
}
