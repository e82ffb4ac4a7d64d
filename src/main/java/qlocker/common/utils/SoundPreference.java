package qlocker.common.utils;

import android.content.Context;
import android.net.Uri;
import android.preference.RingtonePreference;
import android.provider.Settings;
import android.util.AttributeSet;

/**
 * Picks a sound with the system's sound picker and stores it as a string: the picked Uri, or ""
 * for silent; no stored value means the default sound.
 */
public class SoundPreference extends RingtonePreference {

	public SoundPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected Uri onRestoreRingtone() {
		// The picker marks the sound that plays now, which is the default until one is picked.
		return toUri(getPersistedString(null));
	}

	/**
	 * All three read the same stored form: null for the default, "" for silent, else a Uri string.
	 */
	public static Uri lockSoundUri(String stored) {
		return toUri(stored);
	}

	public static Uri unlockSoundUri(String stored) {
		return toUri(stored);
	}

	public static Uri errorSoundUri(String stored) {
		return toUri(stored);
	}

	/** null (never picked) gives the default notification sound, "" (silent) gives null. */
	private static Uri toUri(String stored) {
		if (stored == null) {
			// Never picked: the default notification sound plays.
			return Settings.System.DEFAULT_NOTIFICATION_URI;
		}
		// "" gives null, which SoundPlayer.play treats as silent.
		return stored.isEmpty() ? null : Uri.parse(stored);
	}
}
