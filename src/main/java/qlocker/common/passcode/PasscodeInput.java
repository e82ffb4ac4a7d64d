package qlocker.common.passcode;

import android.widget.TextView;

/**
 * The digits entered so far, shown as dots in the indicator, and the length of the next new
 * password.
 */
public final class PasscodeInput {

	private final TextView indicator;
	private final StringBuilder digits = new StringBuilder();
	/**
	 * The controller reads this only in CREATE; other steps use the password's own length.
	 */
	int length;

	PasscodeInput(TextView indicator) {
		this.indicator = indicator;
	}

	public void setLength(int length) {
		this.length = length;
	}

	void add(String digit) {
		digits.append(digit);
		show();
	}

	void delete() {
		// Delete with no digits only redraws.
		if (digits.length() > 0) {
			digits.deleteCharAt(digits.length() - 1);
		}
		show();
	}

	void clear() {
		digits.setLength(0);
		show();
	}

	String getText() {
		return digits.toString();
	}

	private void show() {
		StringBuilder dots = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// One dot per digit: three digits show three dots.
			dots.append('\u25CF');
		}
		indicator.setText(dots);
	}
}
