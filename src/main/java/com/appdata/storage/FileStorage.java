package com.appdata.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Named files in the app's private storage.
 */
public final class FileStorage {

	/**
	 * Resolves name against the app's files folder; the file need not exist yet.
	 */
	public static File getFile(String name, Context context) {
		return new File(context.getFilesDir(), name);
	}

	/**
	 * The text of the file, or null when it does not exist or cannot be read.
	 */
	public static String read(String name, Context context) {
		File file = getFile(name, context);
		if (!file.exists()) {
			return null;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			// Decoded as UTF-8, the charset write uses.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// A read error gives null, the same as a missing file.
			return null;
		}
	}

	public static void write(String text, String name, Context context) throws IOException {
		// Replaces any earlier content of the file.
		try (OutputStream out = new FileOutputStream(getFile(name, context))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static void delete(String name, Context context) {
		// A missing file is ignored; the result of delete is not checked.
		getFile(name, context).delete();
	}
}
