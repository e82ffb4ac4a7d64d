package qlocker.common;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A lock screen shown by {@link LockerService} in its own window; the window's decor view holds
 * the locker layout as its first child.
 */
public abstract class LockerBase {

	public final Context mContext;

	/** The view that the unlock animation moves; the service adds it to the window manager. */
	final ViewGroup mDecorView;

	public LockerBase(ViewGroup decorView) {
		mDecorView = decorView;
		// The context comes from the decor view; LockerService builds that view on its own
		// context.
		mContext = decorView.getContext();
	}

	protected void onScreenOn() {
	}

	/**
	 * Hooks for subclasses. On screen off, LockerService calls this right after it shows a new
	 * locker too.
	 */
	protected void onScreenOff() {
	}

	/** Called once the window is removed; drops the views so nothing holds on to them. */
	public void recycle() {
		// Only the children go; the decor view itself stays referenced.
		mDecorView.removeAllViews();
	}

	public abstract UnlockAnimator getUnlockAnimator();

	/** One of the names the settings offer: "fade", "slide" or "zoom". */
	public abstract String getUnlockAnimationName();

	public void onUnlockAnimationStart() {
	}

	public void onUnlockAnimationCancel() {
	}
}
