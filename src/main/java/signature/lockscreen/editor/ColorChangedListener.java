package signature.lockscreen.editor;

/**
 * Applies a picked color to the slider text and saves it at once.
 */
final class ColorChangedListener implements net.margaritov.preference.colorpicker.d {
	final SliderDialog dialog;

	ColorChangedListener(SliderDialog dialog) {
		this.dialog = dialog;
	}

	@Override public final void a(int color) {
		dialog.sliderText.setTextColor(color);
		EditorPrefs.saveInt(dialog.activity, "slider_color", color);
	}
}
