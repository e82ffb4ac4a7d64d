/*
 * Handles a choice in the password length dialog: it turns the item index into a length, saves it
 * and applies it to the passcode input.
 */
package signature.lockscreen;

import android.content.DialogInterface;

final class PasswordDialogClickListener implements DialogInterface.OnClickListener {

    final PasswordActivity activity;

    PasswordDialogClickListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog item index starts at 0 and the length at PASS_MIN_LENGTH.
        which += SettingsActivity.PASS_MIN_LENGTH;
        // For example, item 2 saves and applies length PASS_MIN_LENGTH + 2.
        SettingsActivity.savePasswordLength(which, activity);
        activity.passcodeView.input.setLength(which);
    }
}
