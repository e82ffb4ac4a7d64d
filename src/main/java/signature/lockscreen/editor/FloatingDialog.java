/*
 * Base for titleless editor dialogs that float over the editor without dimming it, span the screen
 * width, drag vertically and highlight an anchor view while shown. Subclasses supply content
 * through createContentView, called from onCreate; onShow places the window above or below the
 * anchor and onDismiss clears the highlight.
 */
package signature.lockscreen.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import qlocker.common.utils.PrefUtils;

import signature.lockscreen.DrawableRes;

public abstract class FloatingDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
	View anchor;

	public FloatingDialog(Context context, View anchor) {
		super(context);
		// requestWindowFeature must run before any content is set, so it is done here rather than
		// in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setCanceledOnTouchOutside(true);
		setOnShowListener(this);
		setOnDismissListener(this);
		this.anchor = anchor;
	}

	protected abstract View createContentView();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final View view = createContentView();
		view.setOnTouchListener(new DialogDragListener(this));
		setContentView(view);

		final WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
	}

	@Override public void onShow(DialogInterface dialog) {
		setHighlighted(anchor, true);
		if (anchor != null) {
			// Place the dialog below the anchor when there is at least as much room
			// below it as above it, otherwise above it.

			getWindow().setGravity(Gravity.TOP);
			final WindowManager.LayoutParams lp = getWindow().getAttributes();

			// Compares free space below the anchor in its parent with the space above it; e.g. a
			// parent 1000 tall with the anchor spanning 200 to 300 gives 700 >= 200, so the dialog
			// goes below.
			final boolean isAnchorInUpperRow = ((View) anchor.getParent()).getHeight() - anchor.getBottom() >= anchor.getTop();
			if (isAnchorInUpperRow) {
				lp.y = anchor.getBottom();
			} else {
				// Above the anchor, the window's top sits at the anchor's top minus the dialog's
				// own decor height.
				lp.y = anchor.getTop() - getWindow().getDecorView().getHeight();
			}

			// Compensate for the status bar height.
			if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT
					|| Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT
					&& !PrefUtils.getBoolean(getContext(), "show_status_bar", true)) {
				lp.y -= getStatusBarHeight(getContext());
			}
			getWindow().setAttributes(lp);
		}
	}

	/**
	 * Looks up the platform status_bar_height dimension by name and returns 0 when it is not
	 * found.
	 */
	private static int getStatusBarHeight(Context context) {
		final Resources resources = context.getResources();
		final int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
	}

	public static void setHighlighted(View view, boolean highlighted) {
		if (view != null) {
			if (highlighted) {
				view.setBackgroundResource(DrawableRes.highlight);
			} else {
				view.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	@Override public void onDismiss(DialogInterface dialog) {
		setHighlighted(anchor, false);
	}
}
