/*
 * Passcode listener for PasswordActivity while a password is being set. A CONFIRM entry saves the
 * password and finishes with RESULT_OK. In CHANGE mode an entry removes the gesture button, and a
 * rejection adds it when gestures are enabled. Other modes only get the inherited error sound.
 */
package signature.lockscreen;

import android.app.Activity;
import qlocker.common.passcode.PasscodeMode;

final class PasswordSetListener extends PasswordCallback {

    PasswordSetListener(PasswordActivity activity) {
        super(activity);
    }

    @Override
    public final void onPasswordEntered(String enteredPassword, PasscodeMode type) {
        if (type == PasscodeMode.CONFIRM) {
            SettingsActivity.savePassword(activity, enteredPassword);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (type == PasscodeMode.CHANGE && activity.gestureButton != null)
            activity.removeGestureButton();
    }

    @Override
    public final void onPasswordRejected(PasscodeMode type) {
        super.onPasswordRejected(type);
        // Only CHANGE adds the button, and the null check keeps it from being added twice.
        if (type == PasscodeMode.CHANGE && activity.gestureButton == null
                && SettingsActivity.isGestureEnabled(activity))
            activity.addGestureButton();
    }
}
