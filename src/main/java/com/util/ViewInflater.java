package com.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts without a parent, and enables or disables a whole view tree.
 */
public final class ViewInflater {

	public static View inflate(int layout, Context context) {
		// With no parent, the layout's root drops its layout attributes; the container it is added
		// to supplies them.
		return View.inflate(context, layout, null);
	}

	/**
	 * Sets the view and every view inside it.
	 */
	public static void setEnabled(View view, boolean enabled) {
		// Depth first: the view, then each child's whole tree.
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setEnabled(group.getChildAt(i), enabled);
			}
		}
	}
}
