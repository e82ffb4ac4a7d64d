/*
 * Keeps the stored unlock gesture and its stroke count in app storage, caching both in static
 * fields shared by every mode. Enrollment runs loadTempLibrary, then addToLibrary, then
 * saveGesture, which turns the temporary file into the stored library. Verification runs
 * getLibrary, getStrokeCount and matchesStrokes. Multi-stroke drawings are flattened into one
 * stroke before they are stored or matched against the stored library, and the stroke count is
 * checked separately. clearGestures deletes both files and resets both caches.
 */
package signature.lockscreen.gesture;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.gesture.Prediction;

import com.appdata.storage.FileStorage;
import com.appdata.storage.LegacyStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import signature.lockscreen.XmlRes;

public final class GestureStore {

    public static GestureLibrary getLibrary(Context context) {
        // The file is loaded only once. Later calls return the cached instance until saveGesture
        // or clearGestures sets it back to null.
        if (library == null) {
            // Move a gesture file from the old storage location, if present
            try {
                File legacyFile = LegacyStorage.getFile("gesture", context);
                // If an IOException happens, the delete below is skipped, so the legacy file stays
                // in place and the move is tried again on the next uncached load.
                if (legacyFile.exists()) {
                    File file = FileStorage.getFile("gesture", context);
                    // An existing file at the new location takes priority over the legacy one,
                    // which is then deleted without being copied.
                    if (!file.exists())
                        StreamUtils.copyStream(new FileInputStream(legacyFile), new FileOutputStream(file));
                    legacyFile.delete();
                }
            } catch (IOException e) { }
            library = GestureLibraries.fromFile(FileStorage.getFile("gesture", context));
            library.load();
        }
        return library;
    }

    public static int getStrokeCount(Context context) {
        // A value of 0 or below means nothing is cached. A missing entry or an unparsable one
        // gives 1, while a stored "3" gives 3 and is cached.
        if (strokeCount <= 0) {
            try {
                String stored = FileStorage.read("s0Tr6OKECNgjoEHMaZdb", context);
                strokeCount = stored == null ? 1 : Integer.parseInt(stored);
            } catch (Exception e) {
                strokeCount = 1;
            }
        }
        return strokeCount;
    }

    public static boolean matchesStrokes(GestureLibrary gestureLibrary, int expectedStrokeCount, Gesture gesture) {
        boolean matches = true;
        // A gesture with the wrong number of strokes fails before recognition runs. For example,
        // an expected count of 2 with a 3-stroke drawing returns false.
        if (expectedStrokeCount == gesture.getStrokesCount()) {
            ArrayList<Prediction> predictions = gestureLibrary.recognize(toSingleStroke(gesture));
            if (predictions != null && !predictions.isEmpty()) {
                Prediction prediction = predictions.get(0);
                // Only the best prediction is considered. It passes only when it is named
                // "gesture" and scores above 2. An "sl" entry ranking first means the drawing
                // looks more like a resource entry, and any other name throws.
                if ("sl".equals(prediction.name)) {
                    matches = false;
                } else if ("gesture".equals(prediction.name)) {
                    if (!(prediction.score > 2D))
                        matches = false;
                } else {
                    throw new IllegalArgumentException();
                }
            } else {
                matches = false;
            }
        } else {
            matches = false;
        }
        return matches;
    }

    public static void saveGesture(Context context, Gesture gesture) {
        File file = FileStorage.getFile("gesture", context);
        file.delete();
        // The temporary library replaces the stored file. Clearing the cache before getLibrary
        // forces a reload from the renamed file rather than returning the old instance.
        FileStorage.getFile("gesture_temp", context).renameTo(file);
        library = null;
        library = getLibrary(context);
        // The given gesture is added as one more "gesture" entry, and addToLibrary saves it right
        // away.
        addToLibrary(library, gesture);
        try {
            strokeCount = gesture.getStrokesCount();
            FileStorage.write(String.valueOf(strokeCount), "s0Tr6OKECNgjoEHMaZdb", context);
        } catch (IOException e) { }
    }

    public static void addToLibrary(GestureLibrary gestureLibrary, Gesture gesture) {
        // Every entry is stored under the same name, which is the name matchesStrokes checks for.
        // Flattening here keeps entries in the same shape as the drawings recognized later.
        gestureLibrary.addGesture("gesture", toSingleStroke(gesture));
        gestureLibrary.save();
    }

    public static void clearGestures(Context context) {
        FileStorage.delete("gesture", context);
        library = null;
        FileStorage.delete("s0Tr6OKECNgjoEHMaZdb", context);
        // Resetting to 0 makes the next getStrokeCount call read storage again instead of keeping
        // the old count.
        strokeCount = 0;
    }

    // Merges all strokes of a multi-stroke gesture into a single stroke
    private static Gesture toSingleStroke(Gesture gesture) {
        Gesture singleStroke;
        // Strokes are joined in order. For example, two strokes of 3 points each become one stroke
        // of 6 points. A single-stroke gesture is returned unchanged.
        if (gesture.getStrokesCount() > 1) {
            ArrayList<GesturePoint> points = new ArrayList<>();
            for (GestureStroke stroke : gesture.getStrokes()) {
                // stroke.points holds x,y pairs in a flat array, so the loop steps by 2; the
                // timestamps become 0.
                for (int j = 0; j < stroke.points.length; j += 2) {
                    points.add(new GesturePoint(stroke.points[j], stroke.points[j + 1], 0L));
                }
            }

            singleStroke = new Gesture();
            singleStroke.addStroke(new GestureStroke(points));
        } else {
            singleStroke = gesture;
        }
        return singleStroke;
    }

    public static GestureLibrary loadTempLibrary(Context context) {
        File file = FileStorage.getFile("gesture_temp", context);
        try {
            // This overwrites any previous temporary file. If the copy throws, the library is
            // still built from whatever the file holds.
            StreamUtils.copyStream(context.getResources().openRawResource(XmlRes.sl), new FileOutputStream(file));
        } catch (IOException e) { }
        GestureLibrary tempLibrary = GestureLibraries.fromFile(file);
        tempLibrary.load();
        return tempLibrary;
    }

    public static void deleteTempLibrary(Context context) {
        FileStorage.delete("gesture_temp", context);
    }

    public static boolean isSingleStrokeMatch(GestureLibrary gestureLibrary, Gesture gesture) {
        boolean matches = false;
        // Only one-stroke drawings are checked, and they are recognized without flattening. A best
        // score above 5 counts as a match.
        if (gesture.getStrokesCount() == 1) {
            ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
            if (predictions != null && !predictions.isEmpty())
                if (predictions.get(0).score > 5D)
                    matches = true;
        }
        return matches;
    }

    /**
     * Cache shared by getLibrary, saveGesture and clearGestures. It is null until the first load.
     */
    private static GestureLibrary library;
    /**
     * 0 means not yet read. This value is also kept in storage under the same key used by
     * saveGesture and clearGestures.
     */
    private static int strokeCount = 0;
}
