package qlocker.common.passcode;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

/**
 * Runs the steps of a {@link PasscodePanel}: verify a password, or set a new one entered twice,
 * after the current one when there is one. A step completes when the entered digits reach its
 * length: the checked password's, or the input's length for a new password.
 */
public final class PasscodeController {

	/**
	 * The tag of the delete key; any other tag is appended as a digit.
	 */
	private static final String KEY_DELETE = "delete";

	private final PasscodePanel panel;
	private PasscodeListener listener;
	private String[] prompts;
	private PasscodeMode mode;
	// The password the current step is checked against: the saved one, or the first new entry.
	private String password;
	// Index in prompts of the new-password prompt; re-enter and mismatch follow it.
	private int createPrompt;

	public PasscodeController(View root) {
		this(new PasscodePanel(root));
	}

	PasscodeController(PasscodePanel panel) {
		this.panel = panel;
		// Every controller registers itself with the panel, so setVerifyMode needs no assignment.
		panel.controller = this;
	}

	/**
	 * Change mode: prompts are verify, wrong, new, re-enter, mismatch. With a null password the
	 * current one is skipped and prompts are new, re-enter, mismatch.
	 */
	public PasscodeController(PasscodePanel panel, String password, int length,
			PasscodeListener listener, String[] prompts) {
		this(panel);
		this.listener = listener;
		this.prompts = prompts;
		// Length of a new password; CREATE completes at this many digits.
		panel.input.setLength(length);
		// With no current password, createPrompt stays 0, so new, re-enter and mismatch are
		// prompts 0 to 2.
		if (password == null) {
			step(PasscodeMode.CREATE, prompts[0]);
		} else {
			this.password = password;
			// With a current password, those three follow verify and wrong, at indices 2 to 4.
			createPrompt = 2;
			step(PasscodeMode.CHANGE, prompts[0]);
		}
	}

	/**
	 * Verify mode: prompts are verify, wrong.
	 */
	public void setup(String password, PasscodeListener listener, String[] prompts) {
		this.password = password;
		this.listener = listener;
		this.prompts = prompts;
		step(PasscodeMode.VERIFY, prompts[0]);
	}

	public static void playSound(Context context) {
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// A negative volume plays the key click at the system's default effect volume.
		audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, -1);
	}

	private void step(PasscodeMode mode, String prompt) {
		this.mode = mode;
		panel.prompt.setText(prompt);
		// Every step starts with an empty entry.
		panel.input.clear();
	}

	void onKey(String key) {
		// The listener is told before anything else, including for delete.
		listener.onKeyPressed();
		PasscodeInput input = panel.input;
		if (KEY_DELETE.equals(key)) {
			input.delete();
			return;
		}
		input.add(key);

		String entered = input.getText();
		// CONFIRM uses the first entry's length, which equals input.length. With length 4, the
		// fourth digit completes a step.
		int length = mode == PasscodeMode.CREATE ? input.length : password.length();
		if (entered.length() < length) {
			return;
		}
		// Cleared before the listener hears, so the next step starts empty.
		input.clear();

		switch (mode) {
		case VERIFY:
		case CHANGE:
			if (entered.equals(password)) {
				listener.onPasswordEntered(entered, mode);
				if (mode == PasscodeMode.CHANGE) {
					step(PasscodeMode.CREATE, prompts[createPrompt]);
				}
			} else {
				// The prompt resets before the listener hears of the rejection.
				step(mode, prompts[1]);
				listener.onPasswordRejected(mode);
			}
			break;
		case CREATE:
			password = entered;
			step(PasscodeMode.CONFIRM, prompts[createPrompt + 1]);
			break;
		case CONFIRM:
			if (entered.equals(password)) {
				listener.onPasswordEntered(entered, mode);
			} else {
				// A mismatch starts again at the new password, not at the re-entry.
				step(PasscodeMode.CREATE, prompts[createPrompt + 2]);
				listener.onPasswordRejected(mode);
			}
			break;
		}
	}
}
