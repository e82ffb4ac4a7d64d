package com.appdata.storage;

import android.content.Context;

import java.io.File;

/**
 * The older place of the app's files, the top of its data folder, from which they are moved to
 * {@link FileStorage}.
 */
public final class LegacyStorage {

	public static File getFile(String name, Context context) {
		// Resolves against the data folder itself, not its files folder.
		return new File(context.getApplicationInfo().dataDir, name);
	}
}
