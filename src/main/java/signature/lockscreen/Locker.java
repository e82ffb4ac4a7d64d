/*
 * Builds the lock-screen content inside the decor view's first child: the clock page, an optional
 * battery display, the background, and an unlock panel chosen by whether gesture lock is on. Clock
 * and battery updates run only while the screen is on and stop for good in recycle. unlock asks
 * LockerService to unlock and then plays the unlock sound. The panel is disabled while the unlock
 * animation runs and enabled again if the animation is cancelled.
 */
package signature.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import qlocker.common.LockerBase;
import qlocker.common.LockerService;
import qlocker.common.UnlockAnimator;
import qlocker.common.animation.LockerUnlockAnimator;
import qlocker.common.battery.BatteryMonitor;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.DateTimeUpdater;
import qlocker.common.utils.SoundPlayer;

import signature.lockscreen.editor.EditorActivity;

public class Locker extends LockerBase {

	SoundPlayer mPlayer;

	private LockerPanel mUnlocker;
	private BatteryMonitor mBatteryMonitor;
	private DateTimeUpdater mDateTimeUpdater;

	public Locker(ViewGroup decorView) {
		super(decorView);

		RelativeLayout container = (RelativeLayout) decorView.getChildAt(0);
		View mainSlideView = View.inflate(mContext, LayoutRes.main_page, null);
		mDateTimeUpdater = EditorActivity.styleClockViews(mainSlideView);
		mDateTimeUpdater.start();

		mBatteryMonitor = EditorActivity.setupBattery(container);
		// setupBattery may return null, so every battery call in this class is guarded.
		if (mBatteryMonitor != null) {
			mBatteryMonitor.start();
		}

		if (!SettingsActivity.isGestureEnabled(mContext)) {
			mUnlocker = new PagerLockerPanel(this, container, mainSlideView);
		} else {
			mUnlocker = new GestureLockerPanel(this, container, mainSlideView);
		}

		if (SettingsSoundActivity.isSoundEnabled(mContext)) {
			mPlayer = new SoundPlayer(mContext);

			// A non-zero restarting_by_system value marks a restart by the system. It is reset to
			// 0 so that only that one start stays silent, and it is read and cleared only when
			// sound is enabled.
			boolean sysRestart = mContext.getSharedPreferences(
					SettingsActivity.SETTINGS_UI, Context.MODE_PRIVATE).getLong(
					"restarting_by_system", 0) != 0;

			if (sysRestart) {
				SharedPreferences.Editor editor = mContext.getSharedPreferences(
						SettingsActivity.SETTINGS_UI, Context.MODE_PRIVATE).edit();
				editor.putLong("restarting_by_system", 0);
				editor.commit();
			}

			if (!sysRestart) {
				mPlayer.play(SettingsSoundActivity.getLockSoundUri(mContext));
			}
		}

		BackgroundActivity.loadBackground((PhotoView) container
				.findViewById(IdRes.background));
	}

	final void unlock() {
		// The unlock is requested before the sound plays; with sound off, only the unlock happens.
		LockerService.unlock(mContext, true);
		if (mPlayer != null) {
			mPlayer.play(SettingsSoundActivity.getUnlockSoundUri(mContext));
		}
	}

	@Override
	protected void onScreenOn() {
		mDateTimeUpdater.start();
		if (mBatteryMonitor != null) {
			mBatteryMonitor.start();
		}
	}

	@Override
	protected void onScreenOff() {
		mDateTimeUpdater.stop();

		if (mBatteryMonitor != null) {
			mBatteryMonitor.stop();
		}
	}

	@Override
	public void recycle() {
		// Stops both updaters and frees the player before the base class recycles.
		mDateTimeUpdater.stop();

		if (mBatteryMonitor != null) {
			mBatteryMonitor.stop();
		}

		if (mPlayer != null) {
			mPlayer.release();
		}

		super.recycle();
	}

	@Override
	public UnlockAnimator getUnlockAnimator() {
		return new LockerUnlockAnimator(this);
	}

	@Override
	public String getUnlockAnimationName() {
		return SettingsActivity.getUnlockAnimation(mContext);
	}

	@Override
	public void onUnlockAnimationStart() {
		mUnlocker.setPanelEnabled(false);
	}

	@Override
	public void onUnlockAnimationCancel() {
		mUnlocker.setPanelEnabled(true);
	}
}
