package signature.lockscreen;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;

/** A common {@link PasscodeListener} implementation for {@link PasswordActivity}
 *  for behavior that is shared between modes. <p> For passing a result to
 *  the calling activity, see extending classes. */
abstract class PasswordCallback implements PasscodeListener {

    final PasswordActivity activity;

    PasswordCallback(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordRejected(PasscodeMode type) {
        if (activity.soundPlayer != null)
            activity.soundPlayer.play(
                    SettingsSoundActivity.getErrorSoundUri(activity));
    }

    @Override
    public final void onKeyPressed() {
        if (SettingsSoundActivity.isSoundEnabled(activity))
            PasscodeController.playSound(activity);
    }
}
