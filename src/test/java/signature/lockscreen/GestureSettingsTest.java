/*
 * Holds helpers that LockScreenTest also uses: draw feeds one stroke to a gesture overlay,
 * openGesture and returnResult carry the startActivityForResult round trip between
 * SettingsActivity and GestureActivity by hand, and createGesture runs the whole first-start flow
 * to leave a saved zigzag gesture. The tests follow create, verify, change and disable through the
 * real activities. They check subtitles, preview views, result codes, preference ticks and the
 * gesture files kept in FileStorage.
 */
package signature.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.appdata.storage.FileStorage;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The settings screen as it starts, and the gesture jobs that start from it.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureSettingsTest {

	/**
	 * LINE drifts at most 8 pixels up or down over 320 across, and the create screen refuses it as
	 * a straight line. ZIGZAG runs right, back diagonally, then right again; it is the shape that
	 * is accepted and later matched.
	 */
	static final float[][] LINE = { { 40, 200 }, { 120, 206 }, { 200, 198 }, { 280, 204 }, { 360, 200 } };
	static final float[][] ZIGZAG = { { 40, 100 }, { 200, 100 }, { 360, 100 }, { 200, 250 }, { 40, 400 },
			{ 200, 400 }, { 360, 400 } };

	/** Draws one stroke through the points on the gesture overlay, as a finger would. */
	static void draw(View overlay, float[][] points) {
		// Every event shares one down time and is spaced 20 ms after the last, so the stroke has a
		// duration as a real drag would.
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			// The first point is DOWN, the last UP and the rest MOVE; a one-point array would give
			// only a DOWN, since the first test wins.
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, action,
					points[i][0], points[i][1], 0));
		}
		// Two seconds of main looper time let any delayed work posted after the stroke run before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static SettingsActivityFree startSettings() {
		return Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
	}

	static void clickDialogButton(int which) {
		// Only the most recent AlertDialog is clicked, so callers must act before another dialog
		// opens; idle then runs the work the click posted.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(SettingsActivity settings, String key) {
		settings.findPreference(key).performClick(settings.getPreferenceScreen());
	}

	/** Starts the activity that the settings asked for, and hands its result back. */
	static GestureActivity openGesture(SettingsActivity settings) {
		// Takes the next started-for-result intent, so each call consumes one, and fails if the
		// settings started anything other than GestureActivity.
		Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(GestureActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
	}

	/** Answers the first-start dialog with OK, which opens GestureActivity in create mode. */
	static GestureActivity openCreate(SettingsActivity settings) {
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		return openGesture(settings);
	}

	static void returnResult(SettingsActivity settings, Activity activity) {
		ShadowActivity shadow = shadowOf(activity);
		// A result is only handed back once the activity has finished itself; receiveResult finds
		// the request code from the intent first started, hence activity.getIntent().
		assertTrue(activity.isFinishing());
		shadowOf(settings).receiveResult(activity.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
	}

	static View overlay(Activity activity) {
		return activity.findViewById(IdRes.gestures_overlay);
	}

	static String subtitle(Activity activity) {
		return ((TextView) activity.findViewById(IdRes.subtitle)).getText().toString();
	}

	/** Creates the zigzag gesture from the first-start dialog and returns the settings screen. */
	static SettingsActivityFree createGesture() {
		SettingsActivityFree settings = startSettings();
		GestureActivity gesture = openCreate(settings);
		// Two equal strokes: the first is recorded and the second must match it, after which
		// GestureActivity finishes with its result.
		draw(overlay(gesture), ZIGZAG);
		draw(overlay(gesture), ZIGZAG);
		returnResult(settings, gesture);
		return settings;
	}

	@Test
	public void startShowsPreferencesBannerAndStoreLink() {
		SettingsActivityFree settings = startSettings();
		ListView list = settings.findViewById(android.R.id.list);
		// The adapter counts every row the preference screen shows, so adding or hiding a
		// preference changes this 12.
		assertEquals(12, list.getAdapter().getCount());
		assertTrue(settings.findViewById(IdRes.admob_banner) instanceof com.google.android.gms.ads.AdView);
		assertEquals("Add password", settings.findPreference("password").getTitle());
		assertEquals("Create your first gesture",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// The menu item for the paid version starts an ACTION_VIEW whose data ends with the store
		// package name.
		shadowOf(settings).clickMenuItem(R.id.pro);
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getData().toString().endsWith("dev.checkers.free"));
	}

	@Test
	public void createRefusesLineThenSavesRedrawnShape() {
		SettingsActivityFree settings = startSettings();
		GestureActivity gesture = openCreate(settings);

		// A straight stroke is refused with a message and leaves no preview of a new gesture.
		draw(overlay(gesture), LINE);
		assertEquals("Straight line cannot be gesture", subtitle(gesture));
		assertNull(gesture.findViewById(IdRes.new_gesture_preview));

		draw(overlay(gesture), ZIGZAG);
		assertNotNull(gesture.findViewById(IdRes.new_gesture_preview));
		// delete starts over: the redraw is a new first drawing
		gesture.onClick(gesture.resetButton);
		assertNull(gesture.findViewById(IdRes.new_gesture_preview));
		draw(overlay(gesture), ZIGZAG);
		// After the reset one zigzag is only a first drawing again, so the activity stays open.
		assertFalse(gesture.isFinishing());

		draw(overlay(gesture), ZIGZAG);
		assertEquals(Activity.RESULT_OK, shadowOf(gesture).getResultCode());
		// The gesture is enabled before the result is returned; handing the result back ticks
		// enable_gesture and asks for a recovery password, whose OK starts PasswordActivity in
		// CREATE_GESTURE state.
		assertTrue(SettingsActivity.isGestureEnabled(settings));
		returnResult(settings, gesture);
		assertTrue(((CheckBoxPreference) settings.findPreference("enable_gesture")).isChecked());
		assertEquals("Add recovery password",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		Intent password = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(SettingsActivity.CREATE_GESTURE,
				password.getIntExtra(PasswordActivity.EXTRA_PASSWORD_STATE, -1));
	}

	@Test
	public void redrawThatDiffersIsRefused() {
		SettingsActivityFree settings = startSettings();
		GestureActivity gesture = openCreate(settings);
		draw(overlay(gesture), ZIGZAG);
		// Uses corners of the zigzag in another order, so the second drawing fails the match and
		// nothing is enabled.
		draw(overlay(gesture), new float[][] { { 40, 100 }, { 360, 400 }, { 40, 400 }, { 200, 100 } });
		assertEquals("Wrong gesture, please try again", subtitle(gesture));
		assertFalse(gesture.isFinishing());
		assertFalse(SettingsActivity.isGestureEnabled(settings));
	}

	@Test
	public void changeVerifiesCurrentGestureThenCreates() {
		SettingsActivityFree settings = createGesture();
		// A saved password makes the verify screen offer passwordButton once a drawing is refused.
		SettingsActivity.savePassword(settings, "1234");
		click(settings, "change_gesture");
		GestureActivity gesture = openGesture(settings);

		draw(overlay(gesture), LINE);
		assertEquals("Wrong gesture, please try again", subtitle(gesture));
		assertNotNull(gesture.passwordButton);
		gesture.onClick(gesture.passwordButton);
		Intent password = shadowOf(gesture).getNextStartedActivityForResult().intent;
		assertEquals(SettingsActivity.ENABLE_GESTURE,
				password.getIntExtra(PasswordActivity.EXTRA_PASSWORD_STATE, -1));

		// The right zigzag passes verification; the same activity drops the password button and
		// becomes the create screen.
		draw(overlay(gesture), ZIGZAG);
		assertNull(gesture.passwordButton);
		assertEquals("Create new gesture",
				((TextView) gesture.findViewById(IdRes.title)).getText().toString());
	}

	@Test
	public void untickingGestureLockClearsTheGesture() {
		SettingsActivityFree settings = createGesture();
		// Unticking opens GestureActivity in ENABLE_GESTURE state, so the current gesture must be
		// drawn before the gesture is disabled and its file removed.
		click(settings, "enable_gesture");
		GestureActivity gesture = openGesture(settings);
		assertEquals(SettingsActivity.ENABLE_GESTURE, gesture.state);

		draw(overlay(gesture), ZIGZAG);
		returnResult(settings, gesture);
		assertFalse(SettingsActivity.isGestureEnabled(settings));
		assertFalse(((CheckBoxPreference) settings.findPreference("enable_gesture")).isChecked());
		assertFalse(FileStorage.getFile("gesture", settings).exists());
	}

	@Test
	public void backingOutOfCreateDeletesTheTemporaryLibrary() {
		SettingsActivityFree settings = startSettings();
		GestureActivity gesture = openCreate(settings);
		// Create mode writes gesture_temp as soon as it opens; backing out must delete it and give
		// RESULT_CANCELED.
		assertTrue(FileStorage.getFile("gesture_temp", gesture).exists());
		gesture.onBackPressed();
		assertFalse(FileStorage.getFile("gesture_temp", gesture).exists());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(gesture).getResultCode());
	}
}
