package qlocker.common.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import qlocker.common.LockerBase;
import qlocker.common.UnlockAnimator;

/**
 * The unlock animations the settings offer: "slide" moves the lock screen up and out,
 * "zoom" grows it while it fades, and "fade" (also for any other name) fades it out.
 */
public class LockerUnlockAnimator extends UnlockAnimator {

	public LockerUnlockAnimator(LockerBase locker) {
		super(locker);
	}

	@Override
	protected Animator createAnimator(View view, String name) {
		if ("slide".equals(name)) {
			// Moves up by the view's full height, e.g. to -1920 for a 1920 px tall window, out of
			// sight.
			return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -view.getHeight());
		} else if ("zoom".equals(name)) {
			// Grows to twice the size while fading to fully transparent.
			return ObjectAnimator.ofPropertyValuesHolder(view,
					PropertyValuesHolder.ofFloat(View.SCALE_X, 2),
					PropertyValuesHolder.ofFloat(View.SCALE_Y, 2),
					PropertyValuesHolder.ofFloat(View.ALPHA, 0));
		}
		// Any name but slide and zoom fades.
		return ObjectAnimator.ofFloat(view, View.ALPHA, 0);
	}
}
