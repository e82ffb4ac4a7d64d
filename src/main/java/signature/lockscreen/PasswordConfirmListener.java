/*
 * Passcode listener for PasswordActivity that finishes it with RESULT_OK once a password is
 * entered in any mode; rejections get PasswordCallback's error sound.
 */
package signature.lockscreen;

import android.app.Activity;
import qlocker.common.passcode.PasscodeMode;

final class PasswordConfirmListener extends PasswordCallback {

    PasswordConfirmListener(PasswordActivity activity) {
        super(activity);
    }

    @Override
    public final void onPasswordEntered(String enteredPassword, PasscodeMode type) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
