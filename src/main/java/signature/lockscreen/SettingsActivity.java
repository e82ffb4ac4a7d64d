/*
 * Main settings screen: turns the locker service on and off, sends the user to the gesture and
 * password screens, and keeps checkboxes in step with the results those screens return. Every
 * setting lives in the "ui" preferences file, which the static getters and savers here read and
 * write for the rest of the package. Checkboxes whose change needs proof are flipped back on click
 * and only updated in onActivityResult after GestureActivity replies RESULT_OK. First-run dialogs
 * ask for a gesture until one has ever been saved, and for a recovery password while gestures are
 * on and no password was ever saved.
 */
package signature.lockscreen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import qlocker.common.LockerNotificationActivity;
import qlocker.common.LockerService;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.utils.NotificationUtils;
import qlocker.common.utils.PrefUtils;

import signature.lockscreen.editor.EditorActivity;
import signature.lockscreen.gesture.GestureStore;

public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

	/**
	 * Mode values passed to GestureActivity and sent back by it; CREATE_GESTURE and CHANGE_GESTURE
	 * also select PasswordActivity modes, and ENABLE_GESTURE asks PasswordActivity to verify only.
	 */
	public static final int CREATE_GESTURE = 0;
	public static final int CHANGE_GESTURE = 1;
	public static final int ENABLE_GESTURE = 21;
	public static final int DISABLE_GESTURE = 23;
	public static final int DISABLE_GESTURE_FROM_LOCKER = 24;
	/**
	 * REQUEST_CODE_PASSWORD and DIALOG_CODE_SETTINGS are shared with the gesture and password
	 * screens; the two codes after them are used only in this class.
	 */
	public static final int REQUEST_CODE_PASSWORD = 51128;
	public static final int DIALOG_CODE_SETTINGS = 60112;
	static final int REQUEST_CODE_GESTURE_SETTINGS = 512011;
	static final int REQUEST_CODE_PASSWORD_SETTINGS = 512012;

	private static final String PREF_PASSWORD = "password";
	private static final String PREF_PASSWORD_LENGTH = "password_length";
	private static final String PREF_KEYPAD_ICON = "keypad_icon";
	private static final String PREF_ENABLE_GESTURE = "enable_gesture";
	public static final String PREF_SHOW_GESTURE = "show_gesture";
	public static final String PREF_GESTURE_COLOR = "gesture_color";
	public static final String PREF_UNLOCK_ANIMATION = "unlock_animation";
	/**
	 * Each is set on the first save and never cleared, so each first-run prompt stops once its
	 * item has been created.
	 */
	private static final String PREF_GESTURE_CREATED_EVER = "gesture_created_ever";
	private static final String PREF_PASSWORD_CREATED_EVER = "password_created_ever";

	/**
	 * Inclusive bounds for the length dialog, which gives five choices.
	 */
	public static final int PASS_MIN_LENGTH = 4;
	public static final int PASS_MAX_LENGTH = 8;
	public static final int DEFAULT_PASS_LENGTH = 4;
	public static final String SETTINGS_UI = "ui";
	private static final String PREF_ENABLE_LOCKER = "enable_locker";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only a task-root instance stays open; a second copy launched into an existing task
		// closes itself.
		if (!this.isTaskRoot()) {
			finish();
			return;
		}

		// rename shared pref file
		File sharedPrefsDir = new File(getApplicationInfo().dataDir,
				"shared_prefs");
		// Moves a settings file named after this class to ui.xml. This has to run before any
		// preference is read so that the old values are picked up.
		if (sharedPrefsDir.exists()) {
			File oldShared = new File(sharedPrefsDir,
					SettingsActivity.class.getName() + ".xml");
			if (oldShared.exists()) {
				oldShared.renameTo(new File(sharedPrefsDir, SETTINGS_UI
						+ ".xml"));
			}
		}
		Fabric.with(this, new Crashlytics());
		// Binds the preference screen to the same file the static getters use.
		getPreferenceManager().setSharedPreferencesName(SETTINGS_UI);
		addPreferencesFromResource(SettingsRes.settings);

		// This hook runs after the preferences are added and before any of them is looked up.
		setupPreferences();

		CheckBoxPreference enableLocker = (CheckBoxPreference) findPreference(PREF_ENABLE_LOCKER);
		// Brings the service in line with the stored checkbox on every launch.
		if (enableLocker.isChecked()) {
			LockerService.start(this, false);
		} else {
			LockerService.stop(this, false);
		}
		enableLocker.setOnPreferenceClickListener(this);

		Preference lock = findPreference("lock");
		lock.setOnPreferenceClickListener(this);
		Preference enableGesture = findPreference(PREF_ENABLE_GESTURE);
		enableGesture.setOnPreferenceClickListener(this);
		Preference changeGesture = findPreference("change_gesture");
		changeGesture.setOnPreferenceClickListener(this);
		Preference password = findPreference(PREF_PASSWORD);
		password.setOnPreferenceClickListener(this);
		Preference notifications = findPreference("notification");
		notifications.setOnPreferenceClickListener(this);
		Preference changeBackground = findPreference("change_background");
		changeBackground.setOnPreferenceClickListener(this);
		Preference tds = findPreference("tds");
		tds.setOnPreferenceClickListener(this);

		Preference soundSettings = findPreference("sound_settings");
		soundSettings.setOnPreferenceClickListener(this);

		updatePasswordTitle();
		updateKeypadPref();

		SharedPreferences p = getSharedPreferences(SETTINGS_UI,
				Context.MODE_PRIVATE);
		boolean gestureCreatedEver = p.getBoolean(PREF_GESTURE_CREATED_EVER,
				false);
		// Shown on each launch until a gesture has been saved once.
		if (!gestureCreatedEver) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Create your first gesture");
			builder.setMessage("Please create your first gesture to enable gesture lock.");
			GestureSetupClickListener listener = new GestureSetupClickListener(this);
			// Set the action buttons
			builder.setPositiveButton(android.R.string.ok, listener);
			builder.setNegativeButton(android.R.string.cancel, listener);
			builder.show();
		}

		showRecoveryPrompt();
	}

	protected void setupPreferences() {

	}

	private void showRecoveryPrompt() {
		// Prompts only while gestures are on and no password has ever been saved.
		if (isGestureEnabled(this)) {
			SharedPreferences p = getSharedPreferences(SETTINGS_UI,
					Context.MODE_PRIVATE);
			boolean passwordCreatedEver = p.getBoolean(
					PREF_PASSWORD_CREATED_EVER, false);
			if (!passwordCreatedEver) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Add recovery password");
				builder.setMessage("Add a recovery password to regain access to your phone if you forget your gesture and are locked out.");
				PasswordSetupClickListener listener = new PasswordSetupClickListener(
						this);
				// Set the action buttons
				builder.setPositiveButton(android.R.string.ok, listener);
				builder.setNegativeButton(android.R.string.cancel, listener);
				builder.show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled replies change nothing, so checkboxes that were flipped back on click keep
		// their old state.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_GESTURE_SETTINGS) {
				// GestureActivity attaches this extra on every RESULT_OK reply; -1 matches no
				// branch.
				int state = data.getIntExtra(GestureActivity.EXTRA_GESTURE_STATE,
						-1);
				// Example: with gestures on, tapping the checkbox launches ENABLE_GESTURE; a
				// matching gesture clears the gesture, and the checkbox is then set from the flag,
				// which is now false. The box is always read back from the stored flag instead of
				// being assumed.
				if (state == ENABLE_GESTURE || state == CREATE_GESTURE) {
					((CheckBoxPreference) findPreference(PREF_ENABLE_GESTURE))
							.setChecked(isGestureEnabled(this));
					updateKeypadPref();
				} else if (state == DISABLE_GESTURE_FROM_LOCKER) {
					// The locker stops only after the gesture is verified; the checkbox was held
					// checked until now.
					LockerService.stop(this, true);
					((CheckBoxPreference) findPreference(PREF_ENABLE_LOCKER))
							.setChecked(false);
				}

				// Right after a new gesture is drawn is when the app asks for a recovery password.
				if (state == CREATE_GESTURE || state == CHANGE_GESTURE) {
					showRecoveryPrompt();
				}
			} else if (requestCode == REQUEST_CODE_PASSWORD_SETTINGS) {
				updatePasswordTitle();
				updateKeypadPref();
			}
		}
	}

	private void updatePasswordTitle() {
		findPreference(PREF_PASSWORD).setTitle(
				getString(getPassword(this) == null ? StringRes.add_password
						: StringRes.change_password));
	}

	private void updateKeypadPref() {
		// The keypad icon setting is enabled only when both a gesture and a password exist, since
		// only then can the two screens offer each other as a fallback.
		findPreference(PREF_KEYPAD_ICON).setEnabled(
				isGestureEnabled(this) && getPassword(this) != null);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		String key = preference.getKey();

		if (PREF_ENABLE_LOCKER.equals(key)) {
			CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
			// The click has already toggled the box, so checked means the user turned the locker
			// on. Turning it off while gestures are on checks the box again and asks for the
			// gesture first.
			if (checkBoxPreference.isChecked()) {
				LockerService.start(this, true);
			} else if (isGestureEnabled(this)) {
				checkBoxPreference.setChecked(true);
				Intent intent = new Intent(this, GestureActivity.class);
				intent.putExtra(GestureActivity.EXTRA_GESTURE_STATE,
						DISABLE_GESTURE_FROM_LOCKER);
				startActivityForResult(intent, REQUEST_CODE_GESTURE_SETTINGS);
			} else {
				LockerService.stop(this, true);
			}

		} else if ("lock".equals(key)) {
			LockerService.lockNow(this);
		} else if (PREF_ENABLE_GESTURE.equals(key)) {
			CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
			// Undoes the toggle so the box shows the stored state until GestureActivity replies.
			// The restored value picks the mode: checked, meaning gesture on, verifies in order to
			// turn it off; unchecked creates a gesture.
			checkBoxPreference.setChecked(!checkBoxPreference.isChecked());

			Intent intent = new Intent(this, GestureActivity.class);
			intent.putExtra(GestureActivity.EXTRA_GESTURE_STATE,
					checkBoxPreference.isChecked() ? ENABLE_GESTURE : CREATE_GESTURE);
			startActivityForResult(intent, REQUEST_CODE_GESTURE_SETTINGS);
		} else if ("change_gesture".equals(key)) {
			Intent intent = new Intent(this, GestureActivity.class);
			intent.putExtra(GestureActivity.EXTRA_GESTURE_STATE, CHANGE_GESTURE);
			startActivityForResult(intent, REQUEST_CODE_GESTURE_SETTINGS);
		} else if (PREF_PASSWORD.equals(key)) {
			Intent intent = new Intent(this, PasswordActivity.class);
			intent.putExtra(PasswordActivity.EXTRA_PASSWORD_STATE,
					getPassword(this) == null ? CREATE_GESTURE : CHANGE_GESTURE);
			startActivityForResult(intent, REQUEST_CODE_PASSWORD_SETTINGS);
		} else if ("notification".equals(key)) {
			CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
			// Enabling sends the service's notification broadcast and turns notifications on.
			// Disabling is handed to LockerNotificationActivity, and onResume reads the real value
			// again.
			if (checkBoxPreference.isChecked()) {
				sendBroadcast(new Intent(LockerService.getNotificationAction(this)));
				NotificationUtils.setEnabled(this, true);
			} else {
				checkBoxPreference.setChecked(true);
				Intent intent = new Intent(this,
						LockerNotificationActivity.class);
				startActivity(intent);
			}

		} else if ("change_background".equals(key)) {
			Intent intent = new Intent(this,
					BackgroundActivity.class);
			startActivity(intent);
		} else if ("tds".equals(key)) {
			Intent intent = new Intent(this,
					EditorActivity.class);
			startActivity(intent);
		} else if ("sound_settings".equals(key)) {
			openSoundSettings();
		}

		// Every click counts as handled.
		return true;
	}

	/**
	 * Overridable so that a subclass can open a different sound screen.
	 */
	protected void openSoundSettings() {
		Intent intent = new Intent(this, SettingsSoundActivity.class);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		CheckBoxPreference checkBoxPreference = (CheckBoxPreference) findPreference("notification");
		checkBoxPreference.setChecked(PrefUtils.getBoolean(this,
				"notification", false));
	}

	public static SharedPreferences getUiPreferences(Context context) {
		return context.getSharedPreferences(
				SettingsActivity.SETTINGS_UI, Context.MODE_PRIVATE);
	}

	public static boolean isGestureEnabled(Context context) {
		return getUiPreferences(context).getBoolean(PREF_ENABLE_GESTURE, false);
	}

	public static void saveGesture(Context context, Gesture gesture) {
		SharedPreferences.Editor editor = getUiPreferences(context).edit();
		// The flags are committed before GestureStore writes the gesture.
		editor.putBoolean(PREF_ENABLE_GESTURE, true);
		editor.putBoolean(PREF_GESTURE_CREATED_EVER, true);
		editor.commit();

		GestureStore.saveGesture(context, gesture);
	}

	public static void clearGesture(Context context) {
		SharedPreferences.Editor editor = getUiPreferences(context).edit();
		// The flag is cleared before the stored gestures are, and the created-ever flag stays set.
		editor.putBoolean(PREF_ENABLE_GESTURE, false);
		editor.commit();

		GestureStore.clearGestures(context);
	}

	public static String getPassword(Context context) {
		return getUiPreferences(context).getString(PREF_PASSWORD, null);
	}

	public static void savePassword(Context context, String password) {
		SharedPreferences.Editor editor = getUiPreferences(context).edit();
		editor.putString(PREF_PASSWORD, password);
		// Also ends the recovery-password prompt for good.
		editor.putBoolean(PREF_PASSWORD_CREATED_EVER, true);
		editor.commit();
	}

	public static void savePasswordLength(int length, Context context) {
		SharedPreferences.Editor editor = getUiPreferences(context).edit();
		editor.putInt(PREF_PASSWORD_LENGTH, length);
		editor.commit();
	}

	public static int getPasswordLength(Context context) {
		return getUiPreferences(context).getInt(PREF_PASSWORD_LENGTH,
				DEFAULT_PASS_LENGTH);
	}

	public static boolean isKeypadIconShown(Context context) {
		return getUiPreferences(context).getBoolean(PREF_KEYPAD_ICON, true);
	}

	public static int getGestureColor(Context context) {
		SharedPreferences pref = getUiPreferences(context);
		// contains() lets a stored 0 count as a real color; only a missing key falls back to the
		// resource default.
		return pref.contains(PREF_GESTURE_COLOR) ? pref.getInt(
				PREF_GESTURE_COLOR, 0) : context.getResources().getColor(
				ColorRes.default_gesture_color);
	}

	public static boolean isGestureShown(Context context) {
		return getUiPreferences(context).getBoolean(PREF_SHOW_GESTURE, true);
	}

	public static String getUnlockAnimation(Context context) {
		String value = getUiPreferences(context).getString(
				PREF_UNLOCK_ANIMATION, null);
		// An unset value is replaced by the resource default, so this method never returns null.
		if (value == null) {
			value = context.getString(StringRes.default_unlock_animation);
		}

		return value;
	}
}
