/*
 * Resizes the slider text from the increment and decrement buttons: the stored size is read on
 * press, each repeat changes it by one sp and applies it at once, and release saves it under
 * slider_size.
 */
package signature.lockscreen.editor;

import android.util.TypedValue;
import android.view.View;

import signature.lockscreen.IdRes;

final class SizeRepeatListener extends RepeatTouchListener {
	final SliderDialog dialog;
	private float size;

	SizeRepeatListener(SliderDialog dialog) {
		this.dialog = dialog;
	}

	@Override protected final void onPress(View view) {
		size = EditorPrefs.getSliderSize(dialog.activity);
	}

	@Override protected final void onRepeat(View view) {
		final int id = view.getId();
		if (id == IdRes.msg_inc) {
			size++;
			dialog.sliderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		} else if (id == IdRes.msg_dec) {
			// The size stays positive, e.g. 1 remains 1.
			size = EditorPrefs.decrementSize(size);
			dialog.sliderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		}
	}

	@Override protected final void onRelease(View view) {
		EditorPrefs.saveFloat(dialog.activity, "slider_size", size);
	}
}
