/*
 * Single hook through which a moved view's position is handed off for saving.
 */
package signature.lockscreen.editor;

import android.view.View;

interface PositionSaveCallback {
	public void savePosition(View view);
}
