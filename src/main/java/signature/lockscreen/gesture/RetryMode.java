package signature.lockscreen.gesture;

import android.gesture.Gesture;

/**
 * After the current gesture is verified, switches to CreateMode so a new gesture can be drawn;
 * reports mode 1.
 */
public final class RetryMode extends VerifyMode {

    public RetryMode(GestureOverlayBinder gestureoverlaybinder, GestureListener gesturelistener) {
        super(gestureoverlaybinder, gesturelistener);
        controller2 = gestureoverlaybinder;
    }

    @Override
    final void reportGesture(Gesture gesture) {
        super.reportGesture(gesture);
        controller2.state = new CreateMode(controller2, callback);
    }

    @Override
    final int getMode() {
        return 1;
    }

    final GestureOverlayBinder controller2;
}
