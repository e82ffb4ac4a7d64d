/*
 * Converts density-independent pixels to screen pixels with the display's metrics, and opens an
 * app's store page through a market details link.
 */
package com.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

/**
 * Screen density conversion, and the store page of an app.
 */
public final class DensityUtil {

	public static float dpToPx(float dp, Context context) {
		// Multiplies dp by the display density, so 16 dp at density 2.0 gives 32 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static void openStorePage(String packageName, Context context) {
		// Throws ActivityNotFoundException when no installed app handles market links.
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + packageName)));
	}
}
