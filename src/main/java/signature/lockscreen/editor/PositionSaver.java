/*
 * Saves a dragged message view's position, taken from its RelativeLayout left and top margins,
 * under msg_x and msg_y.
 */
package signature.lockscreen.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import signature.lockscreen.SettingsActivity;

final class PositionSaver implements PositionSaveCallback {
	final EditorActivity activity;

	PositionSaver(EditorActivity activity) {
		this.activity = activity;
	}

	@Override public final void savePosition(View view) {
		final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		saveMessageCoordinates(activity, lp.leftMargin, lp.topMargin);
	}

	private static void saveMessageCoordinates(Context context, int x, int y) {
		SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(context).edit();
		editor.putInt("msg_x", x);
		editor.putInt("msg_y", y);
		// Removing msg_h and msg_v drops the centering flags that SliderDialog sets, so an
		// explicit position replaces centering.
		editor.remove("msg_h");
		editor.remove("msg_v");
		editor.commit();
	}
}
