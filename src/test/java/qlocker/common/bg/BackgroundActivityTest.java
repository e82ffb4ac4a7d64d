/*
 * Checks that a picture chosen through the system content picker reaches every screen that shows a
 * PhotoView, and that cancelling leaves each one with no drawable. openPicker follows the real
 * path: it opens the settings, follows the change_background preference to BackgroundActivity, and
 * clicks set_background to capture the GET_CONTENT request. Each test answers that request through
 * the Robolectric shadow. photo then reads the PhotoView from three places: the background
 * activity, a freshly inflated lock screen and a new GestureActivity in create mode.
 */
package qlocker.common.bg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import signature.lockscreen.*;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private BackgroundActivity activity;
	private IntentForResult picker;

	/** Opens BackgroundActivity from the settings and its picker from set_background. */
	private void openPicker() {
		// Marks a gesture as once created before the settings start; GestureSettingsTest shows
		// that without this flag a "Create your first gesture" dialog opens at start. commit
		// writes the flag before setup runs.
		app.getSharedPreferences("ui", 0).edit().putBoolean("gesture_created_ever", true).commit();
		SettingsActivityFree settings = Robolectric.buildActivity(SettingsActivityFree.class)
				.setup().get();
		settings.onPreferenceClick(settings.findPreference("change_background"));
		// The intent the settings started is replayed into a real BackgroundActivity, so any
		// extras it carries arrive as they would on a device.
		activity = (BackgroundActivity) Robolectric.buildActivity(BackgroundActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		activity.findViewById(IdRes.set_background).performClick();
		picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		assertEquals("image/*", picker.intent.getType());
	}

	private PhotoView photo(View root) {
		return (PhotoView) root.findViewById(IdRes.background);
	}

	private PhotoView gestureScreen() {
		return photo(Robolectric.buildActivity(GestureActivity.class, new Intent().putExtra(
				GestureActivity.EXTRA_GESTURE_STATE, SettingsActivity.CREATE_GESTURE))
				.setup().get().getWindow().getDecorView());
	}

	private PhotoView lockScreen() {
		// Builds the lock screen without LockerService: the locker layout is inflated into a bare
		// FrameLayout and handed to Locker, which must load the stored background itself.
		FrameLayout decor = new FrameLayout(app);
		View.inflate(app, LayoutRes.locker, decor);
		new Locker(decor);
		return photo(decor);
	}

	@Test
	public void pickedPictureShowsEverywhere() {
		openPicker();
		Uri uri = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4 by 4 PNG is served for the picked content URI, so a width of 4 on a screen shows
		// that the picked picture was decoded there.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(app.getContentResolver()).registerInputStream(uri,
				new ByteArrayInputStream(png.toByteArray()));
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));

		// The lock screen and gesture screen are built after the result arrives, so they can only
		// show the picture by reading what was stored.
		for (PhotoView view : new PhotoView[] { photo(activity.getWindow().getDecorView()),
				lockScreen(), gestureScreen() })
			assertEquals(4, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void cancelledPickKeepsTheDefault() {
		openPicker();
		// The default background is no drawable at all, checked both before and after the cancel.
		assertNull(photo(activity.getWindow().getDecorView()).getDrawable());
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
		assertNull(photo(activity.getWindow().getDecorView()).getDrawable());
		assertNull(lockScreen().getDrawable());
		assertNull(gestureScreen().getDrawable());
	}
}
