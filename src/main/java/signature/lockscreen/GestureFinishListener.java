package signature.lockscreen;

import android.app.Activity;
import android.gesture.Gesture;
import signature.lockscreen.gesture.GestureListener;

/** The {@link GestureListener} of {@link GestureActivity} that finishes with a result once a gesture is recognized. */
public final class GestureFinishListener implements GestureListener {

    final GestureActivity activity;

    public GestureFinishListener(GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGestureAccepted(Gesture gesture, int mode) {
        // Any recognized gesture ends the activity with RESULT_OK and no extras.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onGestureRejected(int mode) {
        // The error sound plays on every rejected gesture; no buttons are touched here.
        if (activity.soundPlayer != null)
            activity.soundPlayer.play(
                    SettingsSoundActivity.getErrorSoundUri(activity));
    }
}
