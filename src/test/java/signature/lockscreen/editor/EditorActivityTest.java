/*
 * Changes the lock screen message through the editor's dialog and popup, then compares the
 * editor's views with a lock page built afresh from the saved settings. setup opens the editor
 * from the settings entry and keeps its slider. touch sends raw events and idle advances the main
 * looper clock, so tap confirmation, long press and repeat timing run as on a device; tapMessage
 * needs both. lockSlider sizes each new page to the editor root, so left, top and centring compare
 * pixel for pixel.
 */
package signature.lockscreen.editor;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import signature.lockscreen.IdRes;
import signature.lockscreen.LayoutRes;
import signature.lockscreen.SettingsActivity;
import signature.lockscreen.SettingsActivityFree;
import signature.lockscreen.StringRes;

/** Drives the editor from the settings' tds entry and checks what the lock screen then shows. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
	private Context ctx;
	private EditorActivity editor;
	private TextView slider;

	/**
	 * The settings launch is a plain start, not one for a result, and it must target
	 * EditorActivity before the editor is built from that same intent.
	 */
	@Before public void openEditorFromSettings() {
		ctx = RuntimeEnvironment.getApplication();
		EditorPrefs.saveBoolean(ctx, "gesture_created_ever", true);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		settings.onPreferenceClick(settings.findPreference("tds"));
		Intent intent = Shadows.shadowOf(settings).getNextStartedActivity();
		assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
		editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
		slider = editor.findViewById(IdRes.slider);
	}

	/**
	 * Down time and event time are the same instant and the meta state is zero; dispatching
	 * straight to the view runs its touch handling rather than a click.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * Advances the main looper's clock by ms and runs every task that falls due; this fires the
	 * delayed tap confirmation and the long-press and repeat steps.
	 */
	private static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** A single tap on the message, confirmed once the double tap timeout has passed. */
	private SliderDialog tapMessage() {
		touch(slider, MotionEvent.ACTION_DOWN, 5, 5);
		touch(slider, MotionEvent.ACTION_UP, 5, 5);
		// The extra 10 ms puts the clock strictly past the timeout, so the tap is confirmed and
		// the dialog is showing when it is read.
		idle(ViewConfiguration.getDoubleTapTimeout() + 10);
		SliderDialog dialog = (SliderDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** The slider message of a lock screen page styled as Locker does, laid out as the editor's. */
	private TextView lockSlider() {
		// A new page is built on each call, so it reflects only what has been saved so far, not
		// the editor's own views.
		View page = View.inflate(ctx, LayoutRes.main_page, null);
		EditorActivity.styleClockViews(page);
		View root = editor.findViewById(IdRes.root);
		// Measured exactly to the root's size, so its positions match the editor's slider and the
		// centring formula.
		page.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		page.layout(0, 0, root.getWidth(), root.getHeight());
		return page.findViewById(IdRes.slider);
	}

	/**
	 * Text sizes are read in pixels, so expected sp values are converted with the same display
	 * metrics; the asserts allow 0.01 for rounding.
	 */
	private float sp(float size) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, ctx.getResources().getDisplayMetrics());
	}

	@Test public void doneShowsTheMessage_anEmptyOneTheCurrentLocksDefault() {
		TextView lock = lockSlider();
		assertEquals(ctx.getString(StringRes.default_slider_message_slide), lock.getText().toString());
		assertEquals(Color.WHITE, lock.getCurrentTextColor());
		assertEquals(sp(20), lock.getTextSize(), 0.01);
		EditText text = tapMessage().findViewById(IdRes.slider);
		text.setText("Hello there");
		// The done action is what applies the typed text, both to the editor and to the saved
		// message the lock page reads.
		text.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Hello there", slider.getText().toString());
		assertEquals("Hello there", lockSlider().getText().toString());

		// An empty message falls back to the default for the current lock kind. That is the slide
		// text now, and the gesture text once enable_gesture is set, with no edit in between.
		text.setText("");
		text.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(ctx.getString(StringRes.default_slider_message_slide), slider.getText().toString());
		EditorPrefs.saveBoolean(ctx, "enable_gesture", true);
		assertEquals(ctx.getString(StringRes.default_slider_message_gesture), lockSlider().getText().toString());
	}

	@Test public void pickedColourColoursTheMessage() {
		tapMessage().findViewById(IdRes.msg_color).performClick();
		// Swatches are tagged with their colour as an Integer, so the boxed Color.RED finds the
		// red one by equality.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(Color.RED).performClick();
		assertEquals(Color.RED, slider.getCurrentTextColor());
		assertEquals(Color.RED, lockSlider().getCurrentTextColor());
	}

	@Test public void plusAndMinusStepTheSize_holdingRepeats_neverBelowOne() {
		SliderDialog dialog = tapMessage();
		View inc = dialog.findViewById(IdRes.msg_inc);
		View dec = dialog.findViewById(IdRes.msg_dec);
		// A press released at once steps the size once, from 20 to 21 sp.
		touch(inc, MotionEvent.ACTION_DOWN, 1, 1);
		touch(inc, MotionEvent.ACTION_UP, 1, 1);
		assertEquals(sp(21), slider.getTextSize(), 0.01);
		assertEquals(sp(21), lockSlider().getTextSize(), 0.01);

		// Held past the long press timeout and two more 150 ms repeats: three steps, none on release.
		touch(dec, MotionEvent.ACTION_DOWN, 1, 1);
		// Steps fire at the long press timeout and then every 150 ms. 375 ms passes the 300 ms
		// step but falls short of 450, so three steps take 21 down to 18.
		idle(ViewConfiguration.getLongPressTimeout() + 375);
		touch(dec, MotionEvent.ACTION_UP, 1, 1);
		assertEquals(sp(18), lockSlider().getTextSize(), 0.01);

		touch(dec, MotionEvent.ACTION_DOWN, 1, 1);
		// Five seconds allow about 33 repeats, more than the 17 needed from 18, yet the size stops
		// at 1 sp.
		idle(5000);
		touch(dec, MotionEvent.ACTION_UP, 1, 1);
		assertEquals(sp(1), slider.getTextSize(), 0.01);
		assertEquals(sp(1), lockSlider().getTextSize(), 0.01);
	}

	@Test public void centringAndDraggingAreKept_aDragUndoesCentring() {
		SliderDialog dialog = tapMessage();
		dialog.findViewById(IdRes.msg_center_h).performClick();
		dialog.findViewById(IdRes.msg_center_v).performClick();
		dialog.dismiss();
		// idle(0) runs already queued tasks without moving the clock, so the dismissal settles
		// before positions are read.
		idle(0);
		View root = editor.findViewById(IdRes.root);
		TextView lock = lockSlider();
		// Centred means the spare space split evenly with integer division; for example, a 200 px
		// message in a 480 px root sits at 140.
		assertEquals((root.getWidth() - lock.getWidth()) / 2, lock.getLeft());
		assertEquals((root.getHeight() - lock.getHeight()) / 2, lock.getTop());
		assertEquals(lock.getTop(), slider.getTop());

		// A tap that moves a few pixels opens the dialog, and keeps the centring.
		touch(slider, MotionEvent.ACTION_DOWN, 100, 300);
		touch(slider, MotionEvent.ACTION_MOVE, 102, 300);
		touch(slider, MotionEvent.ACTION_UP, 102, 300);
		idle(ViewConfiguration.getDoubleTapTimeout() + 10);
		assertTrue(dialog.isShowing());
		// Centring is saved as the msg_h and msg_v flags, and the small-move tap must not have
		// written the dragged coordinates msg_x or msg_y.
		SharedPreferences p = SettingsActivity.getUiPreferences(ctx);
		assertTrue(p.getBoolean("msg_h", false) && p.getBoolean("msg_v", false));
		assertFalse(p.contains("msg_x") || p.contains("msg_y"));
		dialog.dismiss();
		idle(0);

		int left = slider.getLeft();
		int top = slider.getTop();
		// The drag goes from (100, 300) to (130, 260), 30 px right and 40 px up, so the message
		// shifts by those offsets and no dialog opens.
		touch(slider, MotionEvent.ACTION_DOWN, 100, 300);
		touch(slider, MotionEvent.ACTION_MOVE, 115, 280);
		touch(slider, MotionEvent.ACTION_MOVE, 130, 260);
		touch(slider, MotionEvent.ACTION_UP, 130, 260);
		idle(ViewConfiguration.getDoubleTapTimeout() + 10);
		assertFalse("a drag is no tap", dialog.isShowing());
		assertEquals(left + 30, slider.getLeft());
		assertEquals(top - 40, slider.getTop());
		lock = lockSlider();
		assertEquals(left + 30, lock.getLeft());
		assertEquals(top - 40, lock.getTop());

		// Centring one axis again keeps the dragged place on the other.
		tapMessage().findViewById(IdRes.msg_center_h).performClick();
		// Only the horizontal centre was pressed, so the left edge is centred again while the
		// dragged top is kept.
		lock = lockSlider();
		assertEquals((root.getWidth() - lock.getWidth()) / 2, lock.getLeft());
		assertEquals(top - 40, lock.getTop());
	}

	@Test public void batteryMenuItemHidesAndShowsTheBattery() {
		// One lock layout serves the whole loop; setupBattery applies the current saved choice to
		// it on each pass.
		ViewGroup locker = (ViewGroup) View.inflate(ctx, LayoutRes.locker, null);
		View battery = editor.findViewById(IdRes.battery);
		assertEquals(View.VISIBLE, battery.getVisibility());
		// The first pass unchecks the item and hides the battery, and the second checks it and
		// shows it again; the item's state before each click is the opposite of the outcome.
		for (boolean shown : new boolean[] { false, true }) {
			editor.findViewById(IdRes.settings).performClick();
			PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
			MenuItem item = popup.getMenu().findItem(IdRes.battery);
			assertEquals(!shown, item.isChecked());
			Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
			int visibility = shown ? View.VISIBLE : View.GONE;
			assertEquals(visibility, battery.getVisibility());
			// setupBattery returns non-null exactly when the battery is shown.
			assertEquals(shown, EditorActivity.setupBattery(locker) != null);
			TextView lockBattery = locker.findViewById(IdRes.battery);
			assertEquals(visibility, lockBattery.getVisibility());
			if (shown) {
				// A shown lock screen battery uses 14 sp text.
				assertEquals(sp(14), lockBattery.getTextSize(), 0.01);
			}
		}
	}
}
