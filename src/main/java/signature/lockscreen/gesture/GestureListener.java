/*
 * Callback that receives every accepted or rejected drawing together with the numeric mode of the
 * state that judged it.
 */
package signature.lockscreen.gesture;

import android.gesture.Gesture;

public interface GestureListener {

    void onGestureAccepted(Gesture gesture, int mode);

    void onGestureRejected(int mode);
}
