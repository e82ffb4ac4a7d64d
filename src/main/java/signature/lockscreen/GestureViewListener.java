package signature.lockscreen;

import android.gesture.Gesture;

import signature.lockscreen.gesture.GestureListener;

/**
 * Verify listener for enabling: a matched gesture clears it; each rejected gesture plays the error
 * sound and, when a password exists, offers it as a fallback once.
 */
public final class GestureViewListener implements GestureListener {

	final GestureActivity activity;

	public GestureViewListener(GestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGestureAccepted(Gesture gesture, int mode) {
		activity.disableGestureAndFinish();
	}

	@Override
	public final void onGestureRejected(int mode) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer
					.play(SettingsSoundActivity.getErrorSoundUri(activity));
		}

		// The null check keeps repeated failures from adding more than one button.
		if (activity.passwordButton == null
				&& SettingsActivity.getPassword(activity) != null) {
			activity.addPasswordButton();
		}
	}
}
