/*
 * Runs one gesture screen in a mode read from the intent extra: draw a new gesture, change it, or
 * verify the stored one for enabling, disabling or turning off the locker. onCreate picks the
 * binder state and listener for that mode, and the listener objects call back into the
 * package-private members here to add the password fallback, play sounds or finish. The result
 * stays RESULT_CANCELED unless disableGestureAndFinish or finishWithResult runs, and both send the
 * mode back in EXTRA_GESTURE_STATE. In three modes a correct password from PasswordActivity can
 * stand in for the gesture.
 */
package signature.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import qlocker.common.WindowUtils;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.SoundPlayer;

import signature.lockscreen.gesture.GestureOverlayBinder;
import signature.lockscreen.gesture.GestureStore;
import signature.lockscreen.gesture.RetryMode;

public class GestureActivity extends Activity implements View.OnClickListener {

	/**
	 * Key for both the incoming mode and the mode sent back with a RESULT_OK reply, so the caller
	 * can tell which flow finished.
	 */
	public static final String EXTRA_GESTURE_STATE = "extra.GESTURE_STATE";

	private GestureOverlayBinder gestureBinder;
	/**
	 * Null when sound is off, so every user of it, the listeners included, checks for null first.
	 */
	SoundPlayer soundPlayer;
	/**
	 * One of the SettingsActivity gesture constants, or -1 when the extra is missing, which makes
	 * onCreate finish at once.
	 */
	int state;

	/**
	 * Neither field is assigned in this class; a click on resetButton removes both views and sets
	 * both fields to null together.
	 */
	ImageView secondaryButton;
	ImageView resetButton;
	ImageView passwordButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowUtils.setupWindow(this);
		setContentView(LayoutRes.gesture);
		// Set before anything else so that finishing by back press or by an unknown mode reports
		// cancellation.
		setResult(RESULT_CANCELED);

		gestureBinder = new GestureOverlayBinder(findViewById(IdRes.root));
		state = getIntent().getIntExtra(EXTRA_GESTURE_STATE, -1);

		if (state == SettingsActivity.CREATE_GESTURE) {
			gestureBinder.setCreateState(new GesturePreviewListener(this));
		} else if (state == SettingsActivity.CHANGE_GESTURE) {
			// Change mode installs a RetryMode instead of a plain state, unlike the other
			// four modes.
			gestureBinder.state = new RetryMode(gestureBinder, new GesturePreviewListener(this));
		} else if (state == SettingsActivity.ENABLE_GESTURE) {
			gestureBinder.setVerifyState(new GestureViewListener(this));
		} else if (state == SettingsActivity.DISABLE_GESTURE) {
			gestureBinder.setVerifyState(new GestureFinishListener(this));
		} else if (state == SettingsActivity.DISABLE_GESTURE_FROM_LOCKER) {
			gestureBinder.setVerifyState(new GestureResetListener(this));
		} else {
			// Returns before the sound player and background are set up, which is why onDestroy
			// checks soundPlayer for null.
			finish();
			return;
		}

		if (SettingsSoundActivity.isSoundEnabled(this)) {
			soundPlayer = new SoundPlayer(this);
		}

		BackgroundActivity.loadBackground((PhotoView) findViewById(IdRes.background));
	}

	/**
	 * Callers check that passwordButton is null first; a second call would add a second view, and
	 * the field would keep only the newest one.
	 */
	void addPasswordButton() {
		passwordButton = PasswordActivity.addIconButton(
				(RelativeLayout) findViewById(IdRes.fits_system_windows), DrawableRes.password);
		passwordButton.setOnClickListener(this);
	}

	/**
	 * Requires a non-null passwordButton that is still attached to a parent.
	 */
	final void removePasswordButton() {
		ViewGroup parent = (ViewGroup) passwordButton.getParent();
		parent.removeView(passwordButton);

		passwordButton = null;
	}

	@Override
	public void onClick(View view) {
		if (view == passwordButton) {
			Intent intent = new Intent(this, PasswordActivity.class);
			// The password screen always runs in verify mode here; what a correct password means
			// is decided in onActivityResult from this activity's own state.
			intent.putExtra(PasswordActivity.EXTRA_PASSWORD_STATE, SettingsActivity.ENABLE_GESTURE);
			startActivityForResult(intent, SettingsActivity.REQUEST_CODE_PASSWORD);
		} else if (view == resetButton) {
			RelativeLayout rootFrame = (RelativeLayout) resetButton.getParent();
			rootFrame.removeView(resetButton);
			rootFrame.removeView(secondaryButton);
			resetButton = null;
			secondaryButton = null;

			// Dropping the reset controls and switching to create state lets the user draw a fresh
			// gesture.
			gestureBinder.setCreateState(new GesturePreviewListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SettingsActivity.REQUEST_CODE_PASSWORD && resultCode == RESULT_OK) {
			// In change mode a correct password takes the place of the old gesture: CHANGE_GESTURE
			// goes straight to create state and the fallback button is removed. CREATE_GESTURE and
			// DISABLE_GESTURE have no branch, so an OK reply changes nothing in those modes.
			if (state == SettingsActivity.CHANGE_GESTURE) {
				gestureBinder.setCreateState(new GesturePreviewListener(this));
				if (passwordButton != null) {
					removePasswordButton();
				}
			} else if (state == SettingsActivity.ENABLE_GESTURE) {
				disableGestureAndFinish();
			} else if (state == SettingsActivity.DISABLE_GESTURE_FROM_LOCKER) {
				finishWithResult();
			}
		}
	}

	/**
	 * Clears the stored gesture and its enable flag before replying, so SettingsActivity reads the
	 * flag as off when it syncs its checkbox.
	 */
	final void disableGestureAndFinish() {
		SettingsActivity.clearGesture(this);

		Intent response = new Intent();
		response.putExtra(EXTRA_GESTURE_STATE, state);
		setResult(RESULT_OK, response);
		finish();
	}

	final void finishWithResult() {
		Intent response = new Intent();
		response.putExtra(EXTRA_GESTURE_STATE, state);
		setResult(RESULT_OK, response);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Only the two modes that draw a new gesture delete the temporary library on back; the
		// verify modes leave it alone.
		if (state == SettingsActivity.CREATE_GESTURE || state == SettingsActivity.CHANGE_GESTURE) {
			GestureStore.deleteTempLibrary(this);
		}

		super.onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// State is only saved on API level 11 and below
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
			super.onSaveInstanceState(outState);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (soundPlayer != null) {
			soundPlayer.release();
		}
	}
}
