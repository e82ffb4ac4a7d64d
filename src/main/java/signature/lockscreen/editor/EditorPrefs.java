/*
 * Static helpers that read and write the editor's UI preferences for the time, date, slider
 * message and battery text. Size getters go through getSizePref, which falls back to an integer
 * resource when no usable size was stored, and each save helper writes one key. decrementSize
 * keeps sizes positive, and centerVertically rearranges a RelativeLayout child.
 */
package signature.lockscreen.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import signature.lockscreen.DimenRes;
import signature.lockscreen.SettingsActivity;
import signature.lockscreen.StringRes;

final class EditorPrefs {
	public static boolean isTimeFormatEnabled(Context context) {
		return SettingsActivity.getUiPreferences(context).getBoolean("time_format", true);
	}

	public static float getTimeSize(Context context) {
		return getSizePref(context, "time_size", DimenRes.default_time_size);
	}

	/**
	 * A missing float key returns -1, so any negative value falls back to the integer resource;
	 * e.g. with no date_size stored, the default_date_size integer is returned.
	 */
	private static float getSizePref(Context context, String key, int defaultResId) {
		final SharedPreferences p = SettingsActivity.getUiPreferences(context);
		float value = p.getFloat(key, -1);
		if (value < 0) {
			value = context.getResources().getInteger(defaultResId);
		}

		return value;
	}

	/**
	 * Lowers a size by one but never to zero or below: 5 gives 4, while 1 stays 1 because 0 is not
	 * above 0, and 0.5 stays 0.5.
	 */
	public static float decrementSize(float size) {
		final float newSize = size - 1;
		if (newSize > 0) {
			size = newSize;
		}

		return size;
	}

	public static String getDateFormat(Context context) {
		final SharedPreferences p = SettingsActivity.getUiPreferences(context);
		return p.getString("date_format2", "0");
	}

	public static float getDateSize(Context context) {
		return getSizePref(context, "date_size", DimenRes.default_date_size);
	}

	/**
	 * An empty stored message counts as unset, and the default text then depends on whether
	 * gestures are enabled.
	 */
	public static String getSliderMessageOrDefault(Context context) {
		String text = getSliderMessage(context);
		if (text == null || text.isEmpty()) {
			if (SettingsActivity.isGestureEnabled(context)) {
				text = context.getString(StringRes.default_slider_message_gesture);
			} else {
				text = context.getString(StringRes.default_slider_message_slide);
			}
		}

		return text;
	}

	public static String getSliderMessage(Context context) {
		return SettingsActivity.getUiPreferences(context).getString("slider_message", null);
	}

	public static float getSliderSize(Context context) {
		return getSizePref(context, "slider_size", DimenRes.default_slider_size);
	}

	public static boolean isBatteryShown(Context context) {
		return SettingsActivity.getUiPreferences(context).getBoolean("show_battery", true);
	}

	public static float getBatterySize(Context context) {
		return getSizePref(context, "battery_size", DimenRes.default_battery_size);
	}

	/**
	 * Adds vertical centering and clears the align-parent-bottom rule (a value of 0 removes it),
	 * so the view is no longer pinned to the bottom edge; its layout params must be RelativeLayout
	 * ones or the cast throws.
	 */
	static void centerVertically(View view) {
		final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		view.setLayoutParams(lp);
	}

	/**
	 * Each save uses commit, which writes to storage synchronously on the calling thread.
	 */
	static void saveBoolean(Context context, String key, boolean value) {
		final SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	static void saveInt(Context context, String key, int value) {
		final SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	static void saveFloat(Context context, String key, float value) {
		final SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(context).edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	static void saveString(Context context, String key, String value) {
		final SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(context).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
