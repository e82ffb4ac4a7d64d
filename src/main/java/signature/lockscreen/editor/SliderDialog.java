/*
 * Floating editor dialog for the lock screen's slider message, covering its text, color, size and
 * centering, with changes applied at once to the slider view in the activity and saved to the UI
 * preferences. The text is saved when the keyboard's done action fires; the color button opens a
 * picker whose choice flows through ColorChangedListener, and both size buttons share one
 * SizeRepeatListener.
 */
package signature.lockscreen.editor;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import signature.lockscreen.IdRes;
import signature.lockscreen.LayoutRes;
import signature.lockscreen.SettingsActivity;
import signature.lockscreen.StringRes;

public final class SliderDialog extends FloatingDialog implements View.OnClickListener, TextView.OnEditorActionListener {
	EditorActivity activity;
	TextView sliderText;

	public SliderDialog(EditorActivity activity, View anchor) {
		super(activity, anchor);

		this.activity = activity;
		// sliderText is the activity's slider view, found by the same id that the dialog's own
		// EditText has inside its inflated layout.
		sliderText = (TextView) activity.findViewById(IdRes.slider);
		// The keyboard stays hidden until the text field is tapped, and the window resizes when it
		// appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override protected final View createContentView() {
		final View view = View.inflate(activity, LayoutRes.edit_slider, null);

		final EditText text = (EditText) view.findViewById(IdRes.slider);
		// The hint shows the default message, matching the text getSliderMessageOrDefault falls
		// back to when the field is left empty.
		if (SettingsActivity.isGestureEnabled(activity)) {
			text.setHint(StringRes.default_slider_message_gesture);
		} else {
			text.setHint(StringRes.default_slider_message_slide);
		}
		text.setText(EditorPrefs.getSliderMessage(activity));
		text.setOnEditorActionListener(this);

		// Listen to clicks on buttons.
		view.findViewById(IdRes.msg_color).setOnClickListener(this);
		view.findViewById(IdRes.msg_center_h).setOnClickListener(this);
		view.findViewById(IdRes.msg_center_v).setOnClickListener(this);

		final SizeRepeatListener sizeListener = new SizeRepeatListener(this);
		view.findViewById(IdRes.msg_dec).setOnTouchListener(sizeListener);
		view.findViewById(IdRes.msg_inc).setOnTouchListener(sizeListener);
		return view;
	}

	@Override public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			EditorPrefs.saveString(activity, "slider_message", view.getText().toString());
			sliderText.setText(EditorPrefs.getSliderMessageOrDefault(activity));
		}

		// Returning false leaves the action to the default handling as well.
		return false;
	}

	@Override public final void onClick(View view) {
		final int id = view.getId();
		if (id == IdRes.msg_color) {
			final ColorPickerDialog colorPicker = new ColorPickerDialog(activity, sliderText.getCurrentTextColor());
			colorPicker.setTitle(StringRes.slider_color);

			colorPicker.setOnColorChangedListener(new ColorChangedListener(this));
			colorPicker.show();
		} else if (id == IdRes.msg_center_h) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sliderText.getLayoutParams();
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			sliderText.setLayoutParams(lp);

			final SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(activity).edit();
			editor.putBoolean("msg_h", true);
			// msg_x is removed so the stored position no longer holds an x coordinate alongside
			// the centering flag.
			editor.remove("msg_x");
			editor.commit();
		} else if (id == IdRes.msg_center_v) {
			EditorPrefs.centerVertically(sliderText);

			final SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(activity).edit();
			editor.putBoolean("msg_v", true);
			editor.remove("msg_y");
			editor.commit();
		}
	}
}
