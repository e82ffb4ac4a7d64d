/*
 * Runs the numeric password screen in one of three modes that reuse the gesture constants: verify
 * the current password, change it, or create one. The mode decides how the PasscodePanel is set up
 * and which listener receives the outcome; any other value finishes at once with RESULT_CANCELED.
 * A gesture button, when added, lets the user prove identity with the gesture instead, and a
 * RESULT_OK reply from GestureActivity switches the panel to create mode. The settings icon opens
 * a dialog that sets the length of the next new password.
 */
package signature.lockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.util.DensityUtil;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodePanel;
import qlocker.common.utils.SoundPlayer;

public class PasswordActivity extends Activity implements View.OnClickListener {

	public static final String EXTRA_PASSWORD_STATE = "extra.PASSWORD_STATE";

	/**
	 * Created in onCreate and set up again in onActivityResult.
	 */
	PasscodePanel passcodeView;

	SoundPlayer soundPlayer;
	/**
	 * Null until addGestureButton runs, and null again after removeGestureButton.
	 */
	ImageView gestureButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.password);
		setResult(Activity.RESULT_CANCELED);

		Intent intent = getIntent();
		int state = intent.getIntExtra(EXTRA_PASSWORD_STATE, -1);

		passcodeView = new PasscodePanel(findViewById(IdRes.root));

		if (state == SettingsActivity.ENABLE_GESTURE) {
			// Here ENABLE_GESTURE means verify only, which is the mode GestureActivity asks for
			// when the password replaces the gesture.
			passcodeView.setVerifyMode(SettingsActivity.getPassword(this),
					new PasswordConfirmListener(this), new String[] {
							"Enter your current password", "Wrong password" });
		} else if (state == SettingsActivity.CHANGE_GESTURE) {
			// Change mode builds the controller directly from the stored password and length; its
			// five prompts cover checking the current password, entering a new one and confirming
			// it.
			passcodeView.controller = new PasscodeController(passcodeView,
					SettingsActivity.getPassword(this),
					SettingsActivity.getPasswordLength(this),
					new PasswordSetListener(this), new String[] {
							"Enter your current password",
							"Wrong password", "Enter your new password",
							"Re-enter your new password", "Wrong password" });
		} else if (state == SettingsActivity.CREATE_GESTURE) {
			passcodeView.setCreateMode(SettingsActivity.getPasswordLength(this),
					new PasswordSetListener(this), new String[] {
							"Enter your new password",
							"Re-enter your new password", "Wrong password" });
		} else {
			finish();
			return;
		}

		findViewById(IdRes.settings).setOnClickListener(this);

		if (SettingsSoundActivity.isSoundEnabled(this)) {
			soundPlayer = new SoundPlayer(
					this);
		}
	}

	void addGestureButton() {
		gestureButton = addIconButton(
				(RelativeLayout) findViewById(IdRes.settings).getParent(),
				DrawableRes.gesture);
		gestureButton.setOnClickListener(this);
	}

	/**
	 * Adds a 48 dp square view pinned to the parent's bottom-right corner and returns it for the
	 * caller to wire up. When the keypad icon setting is off, the view gets no image but is still
	 * added and still takes clicks.
	 */
	public static ImageView addIconButton(RelativeLayout parentLayout,
			int iconResource) {
		Context context = parentLayout.getContext();
		int size = (int) DensityUtil.dpToPx(48.0F, context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				size, size);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		ImageView imageView = new ImageView(context);
		if (SettingsActivity.isKeypadIconShown(context)) {

			imageView.setImageResource(iconResource);
		}
		parentLayout.addView(imageView, layoutParams);

		return imageView;
	}

	/**
	 * Requires gestureButton to be set and attached to a parent.
	 */
	final void removeGestureButton() {
		ViewGroup parent = (ViewGroup) gestureButton.getParent();
		parent.removeView(gestureButton);
		gestureButton = null;
	}

	@Override
	public void onClick(View view) {
		if (view == gestureButton) {
			Intent intent = new Intent(this, GestureActivity.class);
			intent.putExtra(GestureActivity.EXTRA_GESTURE_STATE,
					SettingsActivity.DISABLE_GESTURE);
			startActivityForResult(intent, SettingsActivity.REQUEST_CODE_PASSWORD);
		} else if (view.getId() == IdRes.settings) {
			showDialog(SettingsActivity.DIALOG_CODE_SETTINGS);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SettingsActivity.REQUEST_CODE_PASSWORD
				&& resultCode == RESULT_OK) {
			// A verified gesture takes the place of the old password, so the panel restarts in
			// create mode and the gesture button is dropped.
			passcodeView.setCreateMode(SettingsActivity.getPasswordLength(this),
					new PasswordSetListener(this), new String[] {
							"Enter your new password",
							"Re-enter your new password", "Wrong password" });
			if (gestureButton != null) {
				removeGestureButton();
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case SettingsActivity.DIALOG_CODE_SETTINGS:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(Html
					.fromHtml("Password length<br/>"
							+ "<small><i>Applies to next new password</i></small>"));
			builder.setItems(lengthOptions(), new PasswordDialogClickListener(this));
			dialog = builder.create();
			break;
		}

		// Null for any id other than the settings dialog.
		return dialog;
	}

	private static CharSequence[] lengthOptions() {
		// One entry per allowed length, both ends included: 8 - 4 + 1 = 5 options labelled "4"
		// through "8", so item i stands for length 4 + i.
		int optionsCount = SettingsActivity.PASS_MAX_LENGTH
				- SettingsActivity.PASS_MIN_LENGTH + 1;

		CharSequence[] options = new CharSequence[optionsCount];
		for (int i = 0; i < optionsCount; i++) {
			options[i] = String.valueOf(SettingsActivity.PASS_MIN_LENGTH + i);
		}

		return options;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (soundPlayer != null) {
			soundPlayer.release();
		}
	}
}
