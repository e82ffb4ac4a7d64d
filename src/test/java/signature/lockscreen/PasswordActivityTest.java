/*
 * Drives the password screen the way a user would and checks its prompts, the stored password, and
 * what its caller does with the result. The screen is launched from the settings' password entry
 * or from the gesture screen. Each test seeds the "ui" preferences first. open or start records
 * the launching intent in started, type presses keypad buttons by their digit tags, and prompt
 * reads the title. back hands the finished screen's result to settings, so it needs both settings
 * and started set beforehand.
 */
package signature.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

	/**
	 * The activities read their flags and password from these preferences; tests commit
	 * synchronously so an activity built right after sees the values.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("ui", 0);
	private SettingsActivityFree settings;
	private Intent started;

	/**
	 * A null password clears the key, as putString with null removes it, which gives the
	 * add-password case; a non-null one leads to the current-password prompt.
	 */
	private PasswordActivity open(boolean gesture, String password) {
		prefs.edit().putBoolean("gesture_created_ever", true).putBoolean("password_created_ever", true)
				.putBoolean("enable_gesture", gesture).putString("password", password).commit();
		settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		settings.onPreferenceClick(settings.findPreference("password"));
		return start(settings);
	}

	private PasswordActivity start(Activity from) {
		// Takes the intent queued by the last launch for a result and keeps it, so back can
		// address the result to it and changePassword can relaunch the same screen.
		started = shadowOf(from).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(PasswordActivity.class, started).setup().get();
	}

	/**
	 * Each character becomes a one-letter string, and the keypad child tagged with it is clicked:
	 * one press per digit.
	 */
	static void type(Activity a, String digits) {
		for (char c : digits.toCharArray())
			a.findViewById(IdRes.keypad).findViewWithTag("" + c).performClick();
	}

	static String prompt(Activity a) {
		return ((TextView) a.findViewById(IdRes.title)).getText().toString();
	}

	/**
	 * Feeds the result code and data that the finished screen set back into settings, as happens
	 * when the screen closes.
	 */
	private void back(Activity a) {
		ShadowActivity r = shadowOf(a);
		shadowOf(settings).receiveResult(started, r.getResultCode(), r.getResultIntent());
	}

	@Test
	public void addPassword() {
		PasswordActivity a = open(true, null);
		assertEquals("Enter your new password", prompt(a));
		type(a, "1234");
		assertEquals("Re-enter your new password", prompt(a));
		// 1235 differs from 1234 in the last digit, so the re-entry fails; the next two entries of
		// 4321 start over and match.
		type(a, "1235");
		assertEquals("Wrong password", prompt(a));
		type(a, "4321");
		type(a, "4321");
		assertTrue(a.isFinishing());
		assertEquals("4321", SettingsActivity.getPassword(a));
		back(a);
		assertEquals("Change password", settings.findPreference("password").getTitle());
		assertTrue(settings.findPreference("keypad_icon").isEnabled());
	}

	@Test
	public void changePassword() {
		PasswordActivity a = open(true, "1234");
		assertEquals("Enter your current password", prompt(a));
		type(a, "9999");
		assertEquals("Wrong password", prompt(a));
		// The gesture button appears after a wrong current password while the gesture lock is on;
		// an OK result from the gesture screen then counts as the current password.
		a.gestureButton.performClick();
		Intent gesture = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(SettingsActivity.DISABLE_GESTURE,
				gesture.getIntExtra(GestureActivity.EXTRA_GESTURE_STATE, -1));
		shadowOf(a).receiveResult(gesture, Activity.RESULT_OK, null);
		assertNull(a.gestureButton);
		assertEquals("Enter your new password", prompt(a));
		// At the default length of four, the eight fives are the new password followed by its
		// matching re-entry.
		type(a, "55555555");
		assertEquals("5555", SettingsActivity.getPassword(a));

		// The right current password hides the gesture button and goes on to the new one.
		a = Robolectric.buildActivity(PasswordActivity.class, started).setup().get();
		// 0000 is wrong, so the gesture button shows; 5555 is the current password and removes it.
		type(a, "0000");
		assertNotNull(a.gestureButton);
		type(a, "5555");
		assertNull(a.gestureButton);
		assertEquals("Enter your new password", prompt(a));
		// 1111 and 2222 do not match, so nothing is saved and the stored password stays 5555.
		type(a, "11112222");
		assertEquals("Wrong password", prompt(a));
		assertEquals("5555", SettingsActivity.getPassword(a));
	}

	@Test
	public void wrongCurrentPasswordWithoutGestureLockShowsNoGestureButton() {
		PasswordActivity a = open(false, "1234");
		// The first four digits, 1200, do not match 1234, and with the gesture lock off no gesture
		// button is offered.
		type(a, "12");
		type(a, "0000");
		assertNull(a.gestureButton);
		assertFalse(a.isFinishing());
		assertEquals("1234", SettingsActivity.getPassword(a));
	}

	@Test
	public void passwordLength() {
		PasswordActivity a = open(false, null);
		a.findViewById(IdRes.settings).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] { "4", "5", "6", "7", "8" },
				shadowOf(dialog).getItems());
		// Item 2 of the length list is 6, so 1234 is only part of a new password and the prompt
		// stays; 56 completes 123456, and 123456 re-enters it.
		shadowOf(dialog).clickOnItem(2);
		type(a, "1234");
		assertEquals("Enter your new password", prompt(a));
		type(a, "56123456");
		assertEquals("123456", SettingsActivity.getPassword(a));
	}

	@Test
	public void verifyFromGestureActivity() {
		// The current password is 1234 with the gesture lock on, and the password screen is
		// reached through the gesture screen's password button.
		prefs.edit().putString("password", "1234").putBoolean("enable_gesture", true).commit();
		GestureActivity g = Robolectric.buildActivity(GestureActivity.class, new Intent()
				.putExtra(GestureActivity.EXTRA_GESTURE_STATE, SettingsActivity.ENABLE_GESTURE))
				.setup().get();
		g.addPasswordButton();
		g.passwordButton.performClick();
		PasswordActivity a = start(g);
		type(a, "4321");
		assertEquals("Wrong password", prompt(a));
		assertFalse(a.isFinishing());
		type(a, "1234");
		// The right password sets RESULT_OK; handing that result to the gesture screen makes it
		// finish.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		shadowOf(g).receiveResult(started, Activity.RESULT_OK, null);
		assertTrue(g.isFinishing());
	}

	@Test
	public void firstStartRecoveryPromptOpensAddPassword() {
		prefs.edit().putBoolean("gesture_created_ever", true).putBoolean("enable_gesture", true).commit();
		settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Add recovery password", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work pending on the main looper after the dialog click, before start reads the
		// launched intent.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		PasswordActivity a = start(settings);
		// Eight digits: 2468 as the new password, then 2468 again as its re-entry.
		type(a, "24682468");
		back(a);
		assertEquals("Change password", settings.findPreference("password").getTitle());
	}
}
