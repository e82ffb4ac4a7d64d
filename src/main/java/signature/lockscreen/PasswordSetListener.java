package signature.lockscreen;

import android.app.Activity;
import qlocker.common.passcode.PasscodeMode;

final class PasswordSetListener extends PasswordCallback {

    final PasswordActivity activity2;

    PasswordSetListener(PasswordActivity activity) {
        super(activity);
        activity2 = activity;
    }

    @Override
    public final void onPasswordEntered(String enteredPassword, PasscodeMode type) {
        // The password is saved only after CONFIRM. During CHANGE the gesture button is hidden
        // while input goes on.
        if (type == PasscodeMode.CONFIRM) {
            SettingsActivity.savePassword(activity2, enteredPassword);
            activity2.setResult(Activity.RESULT_OK);
            activity2.finish();
        } else if (type == PasscodeMode.CHANGE && activity2.gestureButton != null)
            activity2.removeGestureButton();
    }

    @Override
    public final void onPasswordRejected(PasscodeMode type) {
        super.onPasswordRejected(type);
        // The gesture button comes back in CHANGE mode only if gestures are enabled and the button
        // is not already shown.
        if (type == PasscodeMode.CHANGE && activity2.gestureButton == null
                && SettingsActivity.isGestureEnabled(activity2))
            activity2.addGestureButton();
    }
}
