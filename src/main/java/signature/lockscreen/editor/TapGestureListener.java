/*
 * Opens the given dialog from the editor when a view is tapped: a confirmed single tap counts only
 * if it was short and moved less than the drag threshold, while a double tap opens it
 * unconditionally.
 */
package signature.lockscreen.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final EditorActivity activity;
	private final int dialogId;

	public TapGestureListener(EditorActivity activity, int dialogId) {
		this.activity = activity;
		this.dialogId = dialogId;
	}

	@Override public final boolean onSingleTapConfirmed(MotionEvent e) {
		final long deltaTime = e.getEventTime() - e.getDownTime();
		if (deltaTime < ViewConfiguration.getTapTimeout() && activity.dragDistance < EditorActivity.DRAG_THRESHOLD) {
			activity.showDialog(dialogId);
		}

		return true;
	}

	@Override public final boolean onDoubleTap(MotionEvent e) {
		activity.showDialog(dialogId);
		return true;
	}
}
