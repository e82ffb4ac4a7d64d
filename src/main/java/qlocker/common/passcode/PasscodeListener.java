package qlocker.common.passcode;

/**
 * Told by a {@link PasscodeController} what happens on its keypad.
 */
public interface PasscodeListener {

	/** A password was verified (VERIFY, CHANGE) or a new one re-entered to match (CONFIRM). */
	void onPasswordEntered(String password, PasscodeMode mode);

	/** A wrong or mismatched entry; the step starts again. */
	void onPasswordRejected(PasscodeMode mode);

	/** A key was pressed; answered with the keypad sound. */
	void onKeyPressed();
}
