/*
 * Receives each color chosen in the slider dialog's color picker, recolors the live slider text
 * and stores the color under slider_color.
 */
package signature.lockscreen.editor;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class ColorChangedListener implements ColorPickerDialog.OnColorChangedListener {
	final SliderDialog dialog;

	ColorChangedListener(SliderDialog dialog) {
		this.dialog = dialog;
	}

	@Override public final void onColorChanged(int color) {
		dialog.sliderText.setTextColor(color);
		EditorPrefs.saveInt(dialog.activity, "slider_color", color);
	}
}
