package signature.lockscreen.gesture;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;

/**
 * Accepts a gesture only when its stroke count equals strokeCount and it is recognised as
 * "gesture" with a score above 2.
 */
class VerifyMode extends GestureMode {

    public VerifyMode(GestureOverlayBinder gestureoverlaybinder, GestureListener gesturelistener) {
        // Uses the saved library and the stored stroke count, which defaults to 1.
        this(gestureoverlaybinder, gesturelistener, GestureStore.getLibrary(gestureoverlaybinder.overlay.getContext()), GestureStore.getStrokeCount(gestureoverlaybinder.overlay.getContext()), "Draw current gesture");
    }

    public VerifyMode(GestureOverlayBinder gestureoverlaybinder, GestureListener gesturelistener, GestureLibrary gesturelibrary, int i, String s) {
        super(gestureoverlaybinder, gesturelistener);
        controller = gestureoverlaybinder;
        if (gestureoverlaybinder.titleView != null)
            gestureoverlaybinder.titleView.setText(s);
        library = gesturelibrary;
        strokeCount = i;
    }

    @Override
    final boolean matches(Gesture gesture) {
        GestureLibrary gesturelibrary = library;
        int i = strokeCount;
        Context context = controller.overlay.getContext();
        return GestureStore.matchesStrokes(gesturelibrary, i, gesture);
    }

    @Override
    void reportGesture(Gesture gesture) {
        super.reportGesture(gesture);
        controller.showSubtitle("");
    }

    @Override
    final void reportMode() {
        super.reportMode();
        controller.showSubtitle("Wrong gesture, please try again");
    }

    @Override
    int getMode() {
        return 2;
    }

    final GestureOverlayBinder controller;
    private GestureLibrary library;
    private int strokeCount;
}
