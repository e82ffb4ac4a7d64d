/*
 * Sound settings screen backed by the shared "ui" preferences file, with static getters that other
 * classes use to decide whether to play sounds and which URI to play.
 */
package signature.lockscreen;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import qlocker.common.utils.SoundPreference;

public class SettingsSoundActivity extends PreferenceActivity {

	public static final String PREF_ERROR_SOUND = "error_sound";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getPreferenceManager().setSharedPreferencesName(SettingsActivity.SETTINGS_UI);
		addPreferencesFromResource(SettingsRes.settings_sound);

		// This hook runs after the preference resource is loaded.
		setupSoundPreferences();
	}

	protected void setupSoundPreferences() {

	}

	public static boolean isSoundEnabled(Context context) {
		// Sound stays on unless it has been turned off explicitly.
		return SettingsActivity.getUiPreferences(context).getBoolean("enable_sound", true);
	}

	public static Uri getLockSoundUri(Context c) {
		// The lock and unlock keys come from string resources, while the error key is a constant;
		// an unset value reaches SoundPreference as null.
		String key = c.getString(StringRes.lock_sound_key);
		return SoundPreference.lockSoundUri(SettingsActivity.getUiPreferences(c).getString(key, null));
	}

	public static Uri getUnlockSoundUri(Context c) {
		String key = c.getString(StringRes.unlock_sound_key);
		return SoundPreference.unlockSoundUri(SettingsActivity.getUiPreferences(c).getString(key, null));
	}

	public static Uri getErrorSoundUri(Context c) {
		return SoundPreference.errorSoundUri(SettingsActivity.getUiPreferences(c).getString(
				PREF_ERROR_SOUND, null));
	}
}
