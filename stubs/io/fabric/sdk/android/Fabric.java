package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the crash reporting service's start-up call, which is not rebuilt here: it starts
 * nothing.
 */
public final class Fabric {

	/**
	 * This starts no kits, unlike the real Fabric.with.
	 */
	public static void with(Context context, Object... kits) {
	}
}
