/*
 * Forwards every popup menu item click to the editor activity's handleMenuItem and always reports
 * the click as consumed.
 */
package signature.lockscreen.editor;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.PopupMenu;

@SuppressLint("NewApi")
final class EditorMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final EditorActivity activity;

	EditorMenuItemListener(EditorActivity activity) {
		this.activity = activity;
	}

	@Override public final boolean onMenuItemClick(MenuItem item) {
		activity.handleMenuItem(item);
		return true;
	}
}
