package qlocker.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Plays the unlock animation on a locker's view and runs an action when it has ended; a cancelled
 * animation puts the view back and tells the locker instead.
 */
public abstract class UnlockAnimator extends AnimatorListenerAdapter {

	/**
	 * In milliseconds, for every named animation.
	 */
	static final long DURATION = 300;

	protected final LockerBase mLocker;

	private Animator mAnimator;
	private Runnable mEndAction;
	private boolean mCancelled;

	protected UnlockAnimator(LockerBase locker) {
		mLocker = locker;
	}

	/** The animator that plays the named animation on the view. */
	protected abstract Animator createAnimator(View view, String name);

	/**
	 * Must run before cancel, which uses the animator made here.
	 */
	final void start(Runnable endAction) {
		mEndAction = endAction;
		mAnimator = createAnimator(mLocker.mDecorView, mLocker.getUnlockAnimationName());
		mAnimator.setDuration(DURATION);
		// Listening from before the start, so onAnimationStart reaches the locker.
		mAnimator.addListener(this);
		mAnimator.start();
	}

	final void cancel() {
		mAnimator.cancel();
	}

	@Override
	public void onAnimationStart(Animator animation) {
		mLocker.onUnlockAnimationStart();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		mCancelled = true;
		// Resets every property the three animations change, so the lock screen shows as it did
		// before.
		View view = mLocker.mDecorView;
		view.setAlpha(1);
		view.setTranslationY(0);
		view.setScaleX(1);
		view.setScaleY(1);
		mLocker.onUnlockAnimationCancel();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Animator calls onAnimationEnd after onAnimationCancel too.
		if (!mCancelled) {
			mEndAction.run();
		}
	}
}
