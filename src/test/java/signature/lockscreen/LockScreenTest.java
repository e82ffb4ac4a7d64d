/*
 * Drives LockerService by hand. deliver takes each intent the settings started for the service,
 * builds the service on the first one and calls onStartCommand; screen sends screen broadcasts,
 * and both then advance the main looper. The lock screen is any WindowManager window that holds a
 * battery view, and its ViewPager is the last child of its frame. Every MediaPlayer created is
 * recorded in sounds, so played and the counts show which sounds ran.
 */
package signature.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static signature.lockscreen.GestureSettingsTest.LINE;
import static signature.lockscreen.GestureSettingsTest.ZIGZAG;
import static signature.lockscreen.GestureSettingsTest.click;
import static signature.lockscreen.GestureSettingsTest.clickDialogButton;
import static signature.lockscreen.GestureSettingsTest.draw;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import qlocker.common.LockerNotificationActivity;
import qlocker.common.LockerService;
import qlocker.common.bg.PhotoView;

/**
 * The lock screen jobs, from the settings screen: LockerService shows the Locker in a window when
 * the screen turns off, and it unlocks by sliding, by gesture or by the recovery password.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	/**
	 * Made-up sound URIs; only their identity is compared, since the media info provider gives
	 * every source the same length.
	 */
	static final Uri LOCK = Uri.parse("content://media/lock"), UNLOCK = Uri.parse("content://media/unlock"),
			ERROR = Uri.parse("content://media/error");

	final Context app = RuntimeEnvironment.getApplication();
	final List<ShadowMediaPlayer> sounds = new ArrayList<>();
	ActivityController<SettingsActivityFree> controller;
	SettingsActivity settings;
	ServiceController<LockerService> service;

	@Before
	public void setUp() {
		// Every source gets a 2000 ms length and no preparation delay, so any URI the service
		// picks can be played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		// Sticky, so a receiver registered later still gets level 85 of scale 100, shown as 85%.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 85).putExtra(BatteryManager.EXTRA_SCALE, 100));
	}

	void start() {
		// Marks a gesture as once created so the settings start without the first-gesture dialog.
		SettingsActivity.getUiPreferences(app).edit().putBoolean("gesture_created_ever", true).commit();
		controller = Robolectric.buildActivity(SettingsActivityFree.class).setup();
		settings = controller.get();
	}

	/** Hands the intents sent to the service over to it, as Android would, and lets time pass. */
	void deliver() {
		// Drains every pending startService intent; the service is created once and reused, so
		// later intents reach the same instance, each with startId 1.
		for (Intent i; (i = shadowOf(settings.getApplication()).getNextStartedService()) != null; ) {
			if (service == null) {
				service = Robolectric.buildService(LockerService.class, i).create();
			}
			service.get().onStartCommand(i, 0, 1);
		}
		// One second of looper time lets the work that was posted run, such as the unlock fade
		// that leaves alpha at 0.
		idle(1000);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void lock() {
		click(settings, "enable_locker");
		deliver();
		screen(Intent.ACTION_SCREEN_OFF);
	}

	void screen(String action) {
		app.sendBroadcast(new Intent(action));
		idle(1000);
	}

	List<ViewGroup> windows() {
		List<ViewGroup> lockers = new ArrayList<>();
		// Only windows holding a battery view count, so dialogs and other windows are ignored;
		// tests use windows().size() to catch a second locker window.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			if (v.findViewById(IdRes.battery) != null) {
				lockers.add((ViewGroup) v);
			}
		}
		return lockers;
	}

	ViewGroup window() {
		List<ViewGroup> lockers = windows();
		return lockers.isEmpty() ? null : lockers.get(0);
	}

	String text(int id) {
		return ((TextView) window().findViewById(id)).getText().toString();
	}

	ViewPager pager() {
		// Relies on the layout: the window's first child is the frame, and the pager is the
		// frame's last child.
		ViewGroup frame = (ViewGroup) window().getChildAt(0);
		return (ViewPager) frame.getChildAt(frame.getChildCount() - 1);
	}

	/** Drags the wallpaper page aside by a page width: 1 to the left, -1 to the right. */
	void swipe(int pages) {
		ViewPager pager = pager();
		pager.beginFakeDrag();
		// Drags by minus pages times the width: with a width of 480, swipe(1) drags by -480 to the
		// next page and swipe(-1) by +480 back.
		pager.fakeDragBy(-pages * pager.getWidth());
		pager.endFakeDrag();
	}

	Uri played() {
		// The newest player created; this throws if no sound has been played yet.
		return sounds.get(sounds.size() - 1).getSourceUri();
	}

	int receivers(String action) {
		// Counts the receivers registered for an action, to check that they are registered and
		// removed.
		return shadowOf(settings.getApplication()).getReceiversForIntent(new Intent(action)).size();
	}

	@Test
	public void tickingEnableLocksWhenTheScreenTurnsOff() {
		start();
		click(settings, "enable_locker");
		deliver();
		// Enabling alone only starts the service; no window appears until the screen turns off.
		assertNull(window());
		screen(Intent.ACTION_SCREEN_OFF);

		assertTrue(window().getChildAt(0).findViewById(IdRes.background) instanceof PhotoView);
		assertEquals("85%", text(IdRes.battery));
		assertEquals("Slide to unlock", text(IdRes.slider));
		assertTrue(text(IdRes.time).matches("\\d\\d:\\d\\d"));
		assertFalse(text(IdRes.date).isEmpty());
		// With no lock sound chosen, locking plays the default notification sound once.
		assertEquals(1, sounds.size());
		assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, played());
	}

	@Test
	public void swipingEitherWayUnlocksOnceWithAnimationAndSound() {
		start();
		lock();
		ViewGroup first = window();
		swipe(1);
		// the unlock sound stops the lock sound
		assertEquals(ShadowMediaPlayer.State.END, sounds.get(0).getState());
		// the pager may report the end page again while the animation runs
		LockerService.unlock(app, true);
		deliver();
		assertNull(window());
		// The first window faded to alpha 0 before it was removed, and two players ran: lock, then
		// unlock.
		assertEquals(0, first.getAlpha(), 0);
		assertEquals(2, sounds.size());
		// and goes on after the lock screen has gone
		assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(1).getState());

		// Screen off locks again, and a swipe the other way also unlocks.
		screen(Intent.ACTION_SCREEN_OFF);
		swipe(-1);
		deliver();
		assertNull(window());
	}

	@Test
	public void screenOffDuringTheUnlockAnimationKeepsTheLockScreen() {
		start();
		lock();
		swipe(1);
		// Pausing the choreographer freezes the unlock animation midway; only the intent from the
		// swipe is handed over, then 100 ms pass.
		ShadowChoreographer.setPaused(true);
		service.get().onStartCommand(shadowOf(settings.getApplication()).getNextStartedService(), 0, 1);
		idle(100);
		assertTrue(window().getAlpha() < 1);
		// Screen off during the animation must keep a single window at full alpha and put the
		// pager back on page 1.
		screen(Intent.ACTION_SCREEN_OFF);
		assertEquals(1, windows().size());
		assertEquals(1, window().getAlpha(), 0);
		assertEquals(1, pager().getCurrentItem());

		// With frames running again, a swipe back to page 0 unlocks as usual.
		ShadowChoreographer.setPaused(false);
		swipe(-1);
		deliver();
		assertNull(window());
	}

	@Test
	public void gestureOrRecoveryPasswordUnlocks() {
		settings = GestureSettingsTest.createGesture();
		SettingsActivity.getUiPreferences(app).edit().putString("error_sound", ERROR.toString()).commit();
		lock();
		// A wrong gesture on the lock screen plays the stored error sound, and the right one
		// unlocks.
		draw(window().findViewById(IdRes.gestures_overlay), LINE);
		assertEquals(ERROR, played());
		draw(window().findViewById(IdRes.gestures_overlay), ZIGZAG);
		deliver();
		assertNull(window());

		// With a recovery password, a wrong gesture adds an icon as the frame's last child showing
		// the password drawable; clicking it shows the keypad and switches the icon to the gesture
		// drawable.
		SettingsActivity.savePassword(app, "1357");
		screen(Intent.ACTION_SCREEN_OFF);
		ViewGroup frame = (ViewGroup) window().getChildAt(0);
		draw(frame.findViewById(IdRes.gestures_overlay), LINE);
		ImageView icon = (ImageView) frame.getChildAt(frame.getChildCount() - 1);
		assertEquals(DrawableRes.password, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertFalse(frame.findViewById(IdRes.keypad).isShown());
		icon.performClick();
		assertEquals(DrawableRes.gesture, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertTrue(frame.findViewById(IdRes.keypad).isShown());
		// split("") gives one key per digit: 1, 3, 5, 7.
		for (String key : "1357".split("")) {
			frame.findViewWithTag(key).performClick();
		}
		deliver();
		assertNull(window());
	}

	@Test
	public void lockShowsItAtOnceAndUntickingRemovesIt() {
		start();
		click(settings, "enable_locker");
		deliver();
		// The lock preference shows the locker at once, without waiting for the screen to turn
		// off.
		click(settings, "lock");
		deliver();
		assertNotNull(window());

		// While the screen is off, the time and battery receivers are removed; screen on registers
		// one of each again.
		screen(Intent.ACTION_SCREEN_OFF);
		assertEquals(1, windows().size());
		assertEquals(0, receivers(Intent.ACTION_TIME_TICK));
		assertEquals(0, receivers(Intent.ACTION_BATTERY_CHANGED));
		screen(Intent.ACTION_SCREEN_ON);
		assertEquals(1, receivers(Intent.ACTION_TIME_TICK));
		assertEquals(1, receivers(Intent.ACTION_BATTERY_CHANGED));

		// Unticking stops the service, and destroying it must remove the window and every
		// receiver.
		click(settings, "enable_locker");
		assertEquals(LockerService.class.getName(),
				shadowOf(settings.getApplication()).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertNull(window());
		assertEquals(0, receivers(Intent.ACTION_SCREEN_OFF) + receivers(Intent.ACTION_TIME_TICK));
	}

	@Test
	public void untickingWithGestureLockStopsOnlyAfterTheGesture() {
		settings = GestureSettingsTest.createGesture();
		// Discards any stopped-service record left from creating the gesture, so the check below
		// sees only new stops.
		shadowOf(settings.getApplication()).getNextStoppedService();
		click(settings, "enable_locker");
		// The first click ticks, the second tries to untick; with a gesture set, the box stays
		// ticked and GestureActivity opens, and the service stops only after the gesture is drawn.
		click(settings, "enable_locker");
		assertTrue(((CheckBoxPreference) settings.findPreference("enable_locker")).isChecked());
		assertNull(shadowOf(settings.getApplication()).getNextStoppedService());
		GestureActivity gesture = GestureSettingsTest.openGesture(settings);
		draw(GestureSettingsTest.overlay(gesture), ZIGZAG);
		GestureSettingsTest.returnResult(settings, gesture);
		assertNotNull(shadowOf(settings.getApplication()).getNextStoppedService());
		assertFalse(((CheckBoxPreference) settings.findPreference("enable_locker")).isChecked());
	}

	@Test
	public void systemRestartLocksAtOnceWithoutTheLockSound() {
		start();
		service = Robolectric.buildService(LockerService.class).create();
		// A null intent, as Android gives when it restarts a sticky service: the locker shows at
		// once and plays no sound.
		service.get().onStartCommand(null, 0, 1);
		assertNotNull(window());
		assertTrue(sounds.isEmpty());

		// After unlocking, a normal screen off plays the lock sound as usual.
		LockerService.unlock(app, false);
		deliver();
		screen(Intent.ACTION_SCREEN_OFF);
		assertEquals(1, sounds.size());
	}

	@Test
	public void notificationOnAndOffOnlyWhenConfirmed() {
		start();
		click(settings, "enable_locker");
		deliver();
		ShadowService shadow = shadowOf(service.get());
		// The first click turns the foreground notification on without asking.
		click(settings, "notification");
		idle(100);
		assertEquals(DrawableRes.ic_stat_notification,
				shadow.getLastForegroundNotification().getSmallIcon().getResId());

		// Each later click opens LockerNotificationActivity: NEGATIVE keeps the notification, and
		// only POSITIVE stops the foreground state.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			click(settings, "notification");
			Intent ask = shadowOf(settings).getNextStartedActivity();
			Activity dialog = Robolectric.buildActivity(LockerNotificationActivity.class, ask).setup().get();
			assertFalse(shadow.isForegroundStopped());
			clickDialogButton(button);
			assertTrue(dialog.isFinishing());
		}
		assertTrue(shadow.isForegroundStopped());
		// Pausing and resuming makes the settings read the state again, so the box shows unticked.
		controller.pause().resume();
		assertFalse(((CheckBoxPreference) settings.findPreference("notification")).isChecked());
	}

	/**
	 * Checks that the picker opens on the sound stored now, then answers with uri; a null uri
	 * picks silence.
	 */
	void pick(SettingsSoundActivity sound, String key, Uri uri, Uri existing) {
		sound.findPreference(key).performClick(sound.getPreferenceScreen());
		IntentForResult picker = shadowOf(sound).getNextStartedActivityForResult();
		assertEquals(existing, picker.intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
		shadowOf(sound).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, uri));
	}

	@Test
	public void soundSettingsPickTheSoundsPlayedOrTurnThemOff() {
		start();
		click(settings, "sound_settings");
		SettingsSoundActivity sound = Robolectric.buildActivity(SettingsSoundActivityFree.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		pick(sound, "lock_sound", LOCK, Settings.System.DEFAULT_NOTIFICATION_URI);
		// Picking null clears the lock sound, so the lock below plays nothing.
		pick(sound, "lock_sound", null, LOCK);
		pick(sound, "unlock_sound", UNLOCK, Settings.System.DEFAULT_NOTIFICATION_URI);
		pick(sound, "error_sound", ERROR, Settings.System.DEFAULT_NOTIFICATION_URI);
		assertEquals(ERROR, SettingsSoundActivity.getErrorSoundUri(app));

		lock();
		assertTrue(sounds.isEmpty());
		swipe(1);
		deliver();
		assertEquals(UNLOCK, played());

		// Unticking enable_sound disables the sound choices and silences unlock; ticking it again
		// brings the unlock sound back.
		sound.findPreference("enable_sound").performClick(sound.getPreferenceScreen());
		assertFalse(sound.findPreference("unlock_sound").isEnabled());
		screen(Intent.ACTION_SCREEN_OFF);
		swipe(1);
		deliver();
		assertEquals(1, sounds.size());

		sound.findPreference("enable_sound").performClick(sound.getPreferenceScreen());
		screen(Intent.ACTION_SCREEN_OFF);
		swipe(1);
		deliver();
		assertEquals(2, sounds.size());
	}

	@Test
	public void theChosenUnlockAnimationIsPlayed() {
		start();
		lock();
		ListPreference animation = (ListPreference) settings.findPreference("unlock_animation");
		List<String> played = new ArrayList<>();
		// Tries each value of unlock_animation in turn; final alpha, sign of translationY and
		// scale tell them apart, for example slide ends opaque, moved up, at scale 1.
		for (CharSequence name : animation.getEntryValues()) {
			animation.setValue(name.toString());
			screen(Intent.ACTION_SCREEN_OFF);
			// The view is kept before the swipe, since window() is null once the locker has been
			// removed.
			View view = window();
			swipe(1);
			deliver();
			played.add(name + " " + Math.round(view.getAlpha()) + " " + (int) Math.signum(view.getTranslationY())
					+ " " + Math.round(view.getScaleX()));
		}
		assertEquals("[fade 0 0 1, slide 1 -1 1, zoom 0 0 2]", played.toString());
	}
}
