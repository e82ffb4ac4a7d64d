package signature.lockscreen.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import qlocker.common.battery.BatteryMonitor;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.DateTimeUpdater;

import signature.lockscreen.IdRes;
import signature.lockscreen.LayoutRes;
import signature.lockscreen.SettingsActivity;

/**
 * Previews the lock screen page over the background and restyles it: a tap on the slider message
 * opens its dialog, a drag moves it, and the settings view's menu shows or hides the battery.
 */
public class EditorActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	/**
	 * onCreateDialog ignores the id, as this is its only dialog.
	 */
	private static final int DIALOG_SLIDER = 1;

	/** How far the finger must move, in pixels, for a touch on the message to be a drag, not a tap. */
	static final int DRAG_THRESHOLD = 10;

	/**
	 * How far the finger has moved, in pixels, since it went down on the message; DRAG_THRESHOLD or
	 * more is a drag, not a tap.
	 */
	float dragDistance;

	private GestureDetector gestureDetector;
	private PositionSaveCallback positionSaver;
	private DateTimeUpdater dateTimeUpdater;
	private BatteryMonitor batteryMonitor;
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;
	private int downLeft;
	private int downTop;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.editor);
		// The lock screen page goes into the editor's frame, so the preview uses the same layout
		// and ids.
		View.inflate(this, LayoutRes.main_page, (ViewGroup) findViewById(IdRes.main));

		final ViewGroup root = (ViewGroup) findViewById(IdRes.root);
		// Neither is started here; onResume starts them.
		dateTimeUpdater = styleClockViews(root);
		batteryMonitor = setupBattery(root);

		// Fed from onTouch, which handles the drags itself.
		gestureDetector = new GestureDetector(this, new TapGestureListener(this, DIALOG_SLIDER));
		positionSaver = new PositionSaver(this);
		findViewById(IdRes.slider).setOnTouchListener(this);
		findViewById(IdRes.settings).setOnClickListener(this);

		BackgroundActivity.loadBackground((PhotoView) findViewById(IdRes.background));
	}

	@Override protected void onResume() {
		super.onResume();
		// The receivers stay registered only while the editor is in front.
		dateTimeUpdater.start();
		// Null when the battery is switched off.
		if (batteryMonitor != null) {
			batteryMonitor.start();
		}
	}

	@Override protected void onPause() {
		super.onPause();
		dateTimeUpdater.stop();
		if (batteryMonitor != null) {
			batteryMonitor.stop();
		}
	}

	/**
	 * Applies the saved look to the time, date and slider message views found under page, and
	 * returns the updater of the time and date, not yet started.
	 */
	public static DateTimeUpdater styleClockViews(View page) {
		final Context context = page.getContext();
		final TextView time = (TextView) page.findViewById(IdRes.time);
		final TextView date = (TextView) page.findViewById(IdRes.date);
		final TextView slider = (TextView) page.findViewById(IdRes.slider);

		time.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getTimeSize(context));
		date.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getDateSize(context));
		slider.setText(EditorPrefs.getSliderMessageOrDefault(context));
		slider.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getSliderSize(context));

		final SharedPreferences p = SettingsActivity.getUiPreferences(context);
		// Without a saved colour the message keeps the layout's.
		if (p.contains("slider_color")) {
			// The 0 default is never used, as contains is checked first.
			slider.setTextColor(p.getInt("slider_color", 0));
		}

		// Each axis is either centred or at the saved margin from the parent's top left corner
		// (as PositionSaver stores it), or else keeps the layout's place.
		final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) slider.getLayoutParams();
		// Centring wins over a saved margin.
		if (p.getBoolean("msg_h", false)) {
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else if (p.contains("msg_x")) {
			// A rule value of 0 removes the centring the layout may set, so the margin counts from
			// the left edge.
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
			lp.leftMargin = p.getInt("msg_x", 0);
		}
		slider.setLayoutParams(lp);

		if (p.getBoolean("msg_v", false)) {
			EditorPrefs.centerVertically(slider);
		} else if (p.contains("msg_y")) {
			// Without the bottom rule, the top margin places the message from the parent's top.
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			lp.topMargin = p.getInt("msg_y", 0);
			slider.setLayoutParams(lp);
		}

		// The time format setting is passed as the 24-hour flag.
		return new DateTimeUpdater(time, date, EditorPrefs.isTimeFormatEnabled(context),
				EditorPrefs.getDateFormat(context));
	}

	/**
	 * Shows the battery view found in container at the saved size and returns its monitor, not yet
	 * started; when the battery is switched off, hides the view and returns null.
	 */
	public static BatteryMonitor setupBattery(ViewGroup container) {
		final Context context = container.getContext();
		final TextView battery = (TextView) container.findViewById(IdRes.battery);
		if (!EditorPrefs.isBatteryShown(context)) {
			battery.setVisibility(View.GONE);
			// Returns null so that callers skip start and stop.
			return null;
		}

		// Made visible again for the editor, where the battery can be switched back on.
		battery.setVisibility(View.VISIBLE);
		battery.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getBatterySize(context));
		return new BatteryMonitor(battery);
	}

	/**
	 * The only managed dialog is the slider message's, anchored on the message.
	 */
	@Override protected Dialog onCreateDialog(int id) {
		// Managed dialogs are built once and then reused.
		return new SliderDialog(this, findViewById(IdRes.slider));
	}

	/**
	 * Opens the settings menu, whose one item shows or hides the battery.
	 */
	@SuppressLint("NewApi")
	@Override public void onClick(View view) {
		final PopupMenu popup = new PopupMenu(this, view);
		// The item's id is the battery's. As the only item, handleMenuItem does not check it.
		popup.getMenu().add(Menu.NONE, IdRes.battery, Menu.NONE, "Show battery")
				.setCheckable(true).setChecked(EditorPrefs.isBatteryShown(this));
		popup.setOnMenuItemClickListener(new EditorMenuItemListener(this));
		popup.show();
	}

	/**
	 * Flips the battery setting and applies it to the preview at once.
	 */
	final void handleMenuItem(MenuItem item) {
		// Flipped from the stored value, not from the item's check mark.
		EditorPrefs.saveBoolean(this, "show_battery", !EditorPrefs.isBatteryShown(this));

		if (batteryMonitor != null) {
			// The old monitor stops first, so its receiver is not left registered when it is
			// replaced.
			batteryMonitor.stop();
		}
		batteryMonitor = setupBattery((ViewGroup) findViewById(IdRes.root));
		if (batteryMonitor != null) {
			batteryMonitor.start();
		}
	}

	/**
	 * Feeds the message's touches to the tap detector and moves the message with the finger; the
	 * place it is dropped at is saved.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override public boolean onTouch(View view, MotionEvent event) {
		// Raw coordinates, because the view moves under the finger.
		final float x = event.getRawX();
		final float y = event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reset on every touch, so each gesture measures only its own movement.
			dragDistance = 0;
			downX = x;
			downY = y;
			downLeft = view.getLeft();
			downTop = view.getTop();
			break;

		case MotionEvent.ACTION_MOVE:
			// Sums each step's x and y movement, so it measures the path, not the distance from
			// the start. Moving 6 px right then 6 px back gives 12, a drag.
			dragDistance += Math.abs(x - lastX) + Math.abs(y - lastY);
			if (dragDistance >= DRAG_THRESHOLD) {
				// The place becomes plain margins from the parent's top left corner, so the
				// centring and bottom rules go; the margins start where the message showed.
				final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
				lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				// The start place plus the finger's offset: left 100 with the finger 40 px to the
				// right gives a margin of 140.
				lp.leftMargin = downLeft + Math.round(x - downX);
				lp.topMargin = downTop + Math.round(y - downY);
				view.setLayoutParams(lp);
			}
			break;

		case MotionEvent.ACTION_UP:
			if (dragDistance >= DRAG_THRESHOLD) {
				// Taps and small moves leave the saved place unchanged.
				positionSaver.savePosition(view);
			}
			break;
		}
		// Kept for the next move's step; the first move measures from the down point.
		lastX = x;
		lastY = y;

		// Fed after dragDistance is updated, as the detector may confirm a tap on this very event.
		gestureDetector.onTouchEvent(event);
		// Consuming every event, the down included, keeps the moves and the up coming to this
		// listener.
		return true;
	}
}
