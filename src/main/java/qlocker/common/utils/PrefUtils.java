package qlocker.common.utils;

import android.content.Context;

/**
 * Reads the settings that the preference screens write to the "ui" file.
 */
public final class PrefUtils {

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		// The same "ui" file NotificationUtils writes; a missing key gives defaultValue.
		return context.getSharedPreferences("ui", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
	}
}
