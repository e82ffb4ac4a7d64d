package signature.lockscreen;

import android.app.Activity;
import qlocker.common.passcode.PasscodeMode;

final class PasswordConfirmListener extends PasswordCallback {

    final PasswordActivity activity3;

    PasswordConfirmListener(PasswordActivity activity) {
        super(activity);
        activity3 = activity;
    }

    @Override
    public final void onPasswordEntered(String enteredPassword, PasscodeMode type) {
        // Any confirmed entry returns RESULT_OK; the entered text is not passed on.
        activity3.setResult(Activity.RESULT_OK);
        activity3.finish();
    }
}
