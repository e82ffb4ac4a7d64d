package qlocker.common.passcode;

/**
 * The step a {@link PasscodeController} is at: VERIFY checks the password, CHANGE checks the
 * current password before a new one, CREATE takes a new password and CONFIRM its re-entry.
 */
public enum PasscodeMode {
	/**
	 * CHANGE leads to CREATE on success; a failed CONFIRM returns to CREATE.
	 */
	VERIFY, CHANGE, CREATE, CONFIRM
}
