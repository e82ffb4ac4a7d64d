package qlocker.common.passcode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import signature.lockscreen.IdRes;

/**
 * The keypad screen on a root view: the prompt `title`, the digit indicator `indicator` and the
 * keys inside `keypad`, each tagged with its digit or "delete". Keys go to the current
 * {@link #controller}.
 */
public final class PasscodePanel implements View.OnClickListener {

	/**
	 * Each new controller made on the panel replaces this, and keys go to the latest.
	 */
	public PasscodeController controller;
	public final PasscodeInput input;
	final TextView prompt;

	public PasscodePanel(View root) {
		prompt = (TextView) root.findViewById(IdRes.title);
		input = new PasscodeInput((TextView) root.findViewById(IdRes.indicator));
		bindKeys((ViewGroup) root.findViewById(IdRes.keypad));
	}

	private void bindKeys(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// A tagged child is a key and is not searched further. Untagged groups are searched
			// for keys inside.
			if (child.getTag() != null) {
				child.setOnClickListener(this);
			} else if (child instanceof ViewGroup) {
				bindKeys((ViewGroup) child);
			}
		}
	}

	public void setVerifyMode(String password, PasscodeListener listener, String[] prompts) {
		new PasscodeController(this).setup(password, listener, prompts);
	}

	public void setCreateMode(int length, PasscodeListener listener, String[] prompts) {
		controller = new PasscodeController(this, null, length, listener, prompts);
	}

	@Override
	public void onClick(View key) {
		// The tag must be a String: a digit or "delete".
		controller.onKey((String) key.getTag());
	}
}
