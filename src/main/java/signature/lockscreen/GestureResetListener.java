/*
 * Answers gesture results in GestureActivity: acceptance calls finishWithResult. Each rejection
 * plays the error sound if a sound player exists, and it may also add a password button.
 */
package signature.lockscreen;

import android.gesture.Gesture;
import signature.lockscreen.gesture.GestureListener;

/** The {@link GestureListener} of {@link GestureActivity} that hands a recognized gesture on to finishWithResult. */
public final class GestureResetListener implements GestureListener {

    final GestureActivity activity;

    public GestureResetListener(GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGestureAccepted(Gesture gesture, int mode) {
        activity.finishWithResult();
    }

    @Override
    public final void onGestureRejected(int mode) {
        if (activity.soundPlayer != null)
            activity.soundPlayer.play(
                    SettingsSoundActivity.getErrorSoundUri(activity));

        // The button is added only when a password is saved, and the null check keeps later
        // rejections from adding it twice.
        if (activity.passwordButton == null
                && SettingsActivity.getPassword(activity) != null)
            activity.addPasswordButton();
    }
}
