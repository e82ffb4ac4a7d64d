package signature.lockscreen.gesture;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;

/**
 * Rejects strokes that the bundled library recognises, then moves to VerifyMode to confirm the new
 * gesture.
 */
final class CreateMode extends GestureMode {

    public CreateMode(GestureOverlayBinder gestureoverlaybinder, GestureListener gesturelistener) {
        super(gestureoverlaybinder, gesturelistener);
        controller = gestureoverlaybinder;
        if (gestureoverlaybinder.titleView != null)
            gestureoverlaybinder.titleView.setText("Create new gesture");
        gestureoverlaybinder.showSubtitle("");
        // Writes a new temporary library from the raw resource for every CreateMode that is built.
        library = GestureStore.loadTempLibrary(gestureoverlaybinder.overlay.getContext());
    }

    @Override
    final boolean matches(Gesture gesture) {
        GestureLibrary gesturelibrary = library;
        Context context = controller.overlay.getContext();
        // A gesture is accepted only when it is not a one-stroke match with a score above 5
        // against the temporary library.
        return !GestureStore.isSingleStrokeMatch(gesturelibrary, gesture);
    }

    @Override
    final void reportGesture(Gesture gesture) {
        super.reportGesture(gesture);
        // Stores the candidate in the temporary library, so the next VerifyMode compares the
        // redraw with it and with the bundled shapes.
        GestureStore.addToLibrary(library, gesture);
        // The stroke count of the first drawing becomes the count that the redraw must equal.
        controller.state = new VerifyMode(controller, callback, library, gesture.getStrokesCount(), "Redraw new gesture");
    }

    @Override
    final void reportMode() {
        super.reportMode();
        controller.showSubtitle("Straight line cannot be gesture");
    }

    @Override
    final int getMode() {
        return 0;
    }

    final GestureOverlayBinder controller;
    private GestureLibrary library;
}
