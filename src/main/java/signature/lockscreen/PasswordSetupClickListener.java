/*
 * Dialog button handler that, when the positive button is pressed, starts PasswordActivity for a
 * result so that the outcome comes back to the owning SettingsActivity.
 */
package signature.lockscreen;

import android.content.DialogInterface;
import android.content.Intent;

final class PasswordSetupClickListener implements DialogInterface.OnClickListener {

    PasswordSetupClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the positive button opens password setup.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(settingsActivity, PasswordActivity.class);
            // The key is PasswordActivity's state extra and the value is
            // SettingsActivity.CREATE_GESTURE, which is the same value the gesture listener sends.
            intent.putExtra(PasswordActivity.EXTRA_PASSWORD_STATE, SettingsActivity.CREATE_GESTURE);
            // Android hands the finished activity's result to settingsActivity.onActivityResult,
            // tagged with REQUEST_CODE_PASSWORD_SETTINGS as the request code.
            settingsActivity.startActivityForResult(intent, SettingsActivity.REQUEST_CODE_PASSWORD_SETTINGS);
        }
    }

    /**
     * Serves as the intent's context and as the activity that receives the result; it is set once
     * in the constructor.
     */
    final SettingsActivity settingsActivity;
}
