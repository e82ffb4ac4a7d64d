package qlocker.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import qlocker.common.utils.NotificationUtils;

/**
 * Asks whether to turn the lock screen's notification off; only OK turns it off, and the activity
 * finishes either way.
 */
public class LockerNotificationActivity extends Activity
		implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity has no layout of its own. Dismissing the dialog in any way finishes the
		// activity.
		new AlertDialog.Builder(this)
				.setTitle("Turn off the notification?")
				.setMessage("Without the notification, the system may stop the lock screen when it needs memory.")
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null)
				.setOnDismissListener(this)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Turning the setting off also broadcasts to the running service to drop its notification.
		NotificationUtils.setEnabled(this, false);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		finish();
	}
}
