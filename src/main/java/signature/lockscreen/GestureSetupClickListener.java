/*
 * Dialog button handler that, when the positive button is pressed, starts GestureActivity for a
 * result so that the outcome comes back to the owning SettingsActivity.
 */
package signature.lockscreen;

import android.content.DialogInterface;
import android.content.Intent;

final class GestureSetupClickListener implements DialogInterface.OnClickListener {

    GestureSetupClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the confirming button opens gesture setup.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(settingsActivity, GestureActivity.class);
            // The extra key comes from GestureActivity and the value from SettingsActivity, so the
            // two classes must agree on both for the launched screen to receive the creation
            // state.
            intent.putExtra(GestureActivity.EXTRA_GESTURE_STATE, SettingsActivity.CREATE_GESTURE);
            // Android hands the finished activity's result to settingsActivity.onActivityResult,
            // tagged with REQUEST_CODE_GESTURE_SETTINGS as the request code.
            settingsActivity.startActivityForResult(intent, SettingsActivity.REQUEST_CODE_GESTURE_SETTINGS);
        }
    }

    /**
     * Serves as the intent's context and as the activity that receives the result; it is set once
     * in the constructor.
     */
    final SettingsActivity settingsActivity;
}
