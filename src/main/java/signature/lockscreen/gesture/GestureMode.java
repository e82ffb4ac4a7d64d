/*
 * Base class for the binder's states. Each subclass decides whether a drawing matches and what
 * happens next, and this base class reports the outcome to the listener, tagged with the
 * subclass's mode number.
 */
package signature.lockscreen.gesture;

import android.gesture.Gesture;

public abstract class GestureMode {

    public GestureMode(GestureOverlayBinder binder, GestureListener listener) {
        owner = binder;
        callback = listener;
    }

    abstract int getMode();

    abstract boolean matches(Gesture gesture);

    void reportGesture(Gesture gesture) {
        // The mode comes from getMode() at call time, so a subclass that overrides only getMode
        // still reports its own number.
        callback.onGestureAccepted(gesture, getMode());
    }

    void reportRejected() {
        callback.onGestureRejected(getMode());
    }

    protected GestureListener callback;
    final GestureOverlayBinder owner;
}
