/*
 * Verify state that reports mode 1. Once the stored gesture is drawn correctly, it switches the
 * binder to creation so that a new gesture can be enrolled.
 */
package signature.lockscreen.gesture;

import android.gesture.Gesture;

public final class RetryMode extends VerifyMode {

    public RetryMode(GestureOverlayBinder binder, GestureListener listener) {
        super(binder, listener);
    }

    @Override
    final void reportGesture(Gesture gesture) {
        super.reportGesture(gesture);
        // The switch happens after VerifyMode has notified the listener and cleared the subtitle.
        // A wrong drawing keeps this state, and the inherited reportRejected reports mode 1.
        owner.state = new CreateMode(owner, callback);
    }

    @Override
    final int getMode() {
        return 1;
    }
}
