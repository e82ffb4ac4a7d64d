/*
 * Checks each drawing against a given gesture library and expected stroke count, and reports mode
 * 2. The short constructor uses the stored library and stored stroke count. The long one lets
 * CreateMode supply its temporary library, the first drawing's stroke count and a custom title.
 */
package signature.lockscreen.gesture;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

class VerifyMode extends GestureMode {

    public VerifyMode(GestureOverlayBinder binder, GestureListener listener) {
        // Both stored values are loaded through GestureStore's static caches, so several
        // VerifyMode instances share one library object.
        this(binder, listener, GestureStore.getLibrary(binder.overlay.getContext()), GestureStore.getStrokeCount(binder.overlay.getContext()), "Draw current gesture");
    }

    public VerifyMode(GestureOverlayBinder binder, GestureListener listener, GestureLibrary library, int strokeCount, String title) {
        super(binder, listener);
        if (binder.titleView != null)
            binder.titleView.setText(title);
        this.library = library;
        this.strokeCount = strokeCount;
    }

    @Override
    final boolean matches(Gesture gesture) {
        // A drawing passes only with the expected stroke count and a best prediction named
        // "gesture" scoring above 2.
        return GestureStore.matchesStrokes(library, strokeCount, gesture);
    }

    @Override
    void reportGesture(Gesture gesture) {
        super.reportGesture(gesture);
        // The subtitle is cleared only after the listener has been told, so an earlier error
        // message disappears once the drawing is accepted.
        owner.showSubtitle("");
    }

    @Override
    final void reportRejected() {
        super.reportRejected();
        owner.showSubtitle("Wrong gesture, please try again");
    }

    @Override
    int getMode() {
        // Not final, so RetryMode can report 1 through the same accept and reject paths.
        return 2;
    }

    private GestureLibrary library;
    private int strokeCount;
}
