/*
 * Lets the user drag the floating dialog up and down; each move shifts the window's y offset by
 * the finger's raw vertical change since the previous event.
 */
package signature.lockscreen.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class DialogDragListener implements View.OnTouchListener {
	final FloatingDialog dialog;
	private int lastY;

	DialogDragListener(FloatingDialog dialog) {
		this.dialog = dialog;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override public final boolean onTouch(View view, MotionEvent event) {
		final int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.y += y - lastY;
			dialog.getWindow().setAttributes(lp);
		}

		// Recorded on down too, so the first move measures from the touch point, not a stale Y.
		lastY = y;
		return true;
	}
}
