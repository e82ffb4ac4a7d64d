/*
 * Drives the passcode keypad by clicking views found by their tags, and records every
 * PasscodeListener callback as a string in calls, so the order of events can be compared as one
 * list.
 */
package qlocker.common.passcode;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import signature.lockscreen.IdRes;
import signature.lockscreen.LayoutRes;

@RunWith(RobolectricTestRunner.class)
public class PasscodeControllerTest implements PasscodeListener {

	private final List<String> calls = new ArrayList<>();
	private View root;

	@Override
	public void onPasswordEntered(String password, PasscodeMode mode) {
		calls.add(mode + " " + password);
	}

	@Override
	public void onPasswordRejected(PasscodeMode mode) {
		calls.add("wrong " + mode);
	}

	@Override
	public void onKeyPressed() {
		calls.add("key");
	}

	private void press(String... keys) {
		for (String key : keys)
			root.findViewWithTag(key).performClick();
	}

	private String text(int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The lock screen's recovery keypad, inflated as the gesture panel does. */
	@Test
	public void recoveryKeypadVerifiesWithDeleteAndRetry() {
		RelativeLayout container = new RelativeLayout(RuntimeEnvironment.getApplication());
		View.inflate(container.getContext(), LayoutRes.passcode, container);
		// The inflated layout's first child holds the root that PasscodeController binds to; press
		// later looks keys up from that root by tag.
		root = container.getChildAt(0).findViewById(IdRes.root);
		// The array gives the title texts: the first while entering, the second after a rejection.
		new PasscodeController(root).setup("1234", this, new String[] { "Enter", "Wrong" });
		assertEquals("Enter", text(IdRes.title));

		// Trace: delete on an empty entry leaves it empty, 1 and 9 make two digits, and delete
		// removes the 9, so the indicator shows a single dot.
		press("delete", "1", "9", "delete");
		assertEquals("\u25CF", text(IdRes.indicator));
		// With 1 already entered, 2, 3 and 5 complete 1235, which differs from 1234; the entry is
		// cleared, the title changes and VERIFY is rejected.
		press("2", "3", "5");
		assertEquals("Wrong", text(IdRes.title));
		assertEquals("", text(IdRes.indicator));
		assertEquals("wrong VERIFY", calls.get(calls.size() - 1));

		calls.clear();
		press("1", "2", "3", "4");
		// Each digit reports key before the full code is passed on, so four key calls come before
		// VERIFY 1234.
		assertEquals(List.of("key", "key", "key", "key", "VERIFY 1234"), calls);
	}
}
