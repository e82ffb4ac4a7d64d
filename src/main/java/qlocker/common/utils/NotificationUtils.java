package qlocker.common.utils;

import android.content.Context;
import android.content.Intent;

import qlocker.common.LockerService;

/**
 * Stores the "notification" setting.
 */
public final class NotificationUtils {

	/**
	 * Stores the setting; turning it off also asks a running {@link LockerService} to hide its
	 * notification.
	 */
	public static void setEnabled(Context context, boolean enabled) {
		// commit writes before the broadcast, so the service reads the new value when it hears it.
		context.getSharedPreferences("ui", Context.MODE_PRIVATE).edit()
				.putBoolean("notification", enabled).commit();
		// Turning on sends nothing; the notification shows when the service next updates, as on
		// its creation.
		if (!enabled) {
			// setPackage keeps the broadcast inside this app.
			context.sendBroadcast(new Intent(LockerService.getNotificationAction(context))
					.setPackage(context.getPackageName()));
		}
	}
}
