package qlocker.common;

import android.app.Activity;
import android.view.WindowManager;

import qlocker.common.utils.PrefUtils;

/**
 * Window set-up shared by the full-screen activities; call it before setContentView.
 */
public final class WindowUtils {

	public static void setupWindow(Activity activity) {
		// The status bar shows unless the setting is off; the fullscreen flag hides it.
		if (!PrefUtils.getBoolean(activity, "show_status_bar", true)) {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
