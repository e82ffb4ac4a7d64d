/*
 * First step of gesture enrollment. It rejects a single-stroke drawing that closely matches an
 * entry in a freshly loaded temporary library and accepts anything else. On acceptance it stores
 * the drawing and replaces the binder's state with a VerifyMode that expects the same drawing
 * again.
 */
package signature.lockscreen.gesture;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

final class CreateMode extends GestureMode {

    public CreateMode(GestureOverlayBinder binder, GestureListener listener) {
        super(binder, listener);
        if (binder.titleView != null)
            binder.titleView.setText("Create new gesture");
        binder.showSubtitle("");
        // Reloading rewrites the temporary file from the raw resource, so each new CreateMode
        // starts without any gesture drawn earlier.
        library = GestureStore.loadTempLibrary(binder.overlay.getContext());
    }

    @Override
    final boolean matches(Gesture gesture) {
        // At this point the temporary library holds only the resource entries. A one-stroke
        // drawing scoring above 5 against them is refused, while any drawing with several strokes
        // is always accepted.
        return !GestureStore.isSingleStrokeMatch(library, gesture);
    }

    @Override
    final void reportGesture(Gesture gesture) {
        super.reportGesture(gesture);
        GestureStore.addToLibrary(library, gesture);
        // The listener is notified with mode 0 before the state changes. The new VerifyMode then
        // checks the next drawing against this temporary library and this drawing's stroke count.
        owner.state = new VerifyMode(owner, callback, library, gesture.getStrokesCount(), "Redraw new gesture");
    }

    @Override
    final void reportRejected() {
        super.reportRejected();
        owner.showSubtitle("Straight line cannot be gesture");
    }

    @Override
    final int getMode() {
        return 0;
    }

    private GestureLibrary library;
}
