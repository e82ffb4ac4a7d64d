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

/**
 * Holds the saved gesture library and stroke count in static fields, shared across all callers in
 * the process.
 */
public final class GestureStore {

    public static GestureLibrary getLibrary(Context context) {
        if (library == null) {
            // Move a gesture file from the old storage location, if present
            try {
                // The legacy file is copied only when the new one is missing, then deleted; an
                // IOException leaves both files as they are.
                File file = LegacyStorage.getFile("gesture", context);
                if (file.exists()) {
                    File file1 = FileStorage.getFile("gesture", context);
                    if (!file1.exists())
                        StreamUtils.copyStream(new FileInputStream(file), new FileOutputStream(file1));
                    file.delete();
                }
            } catch (IOException ioexception) { }
            library = GestureLibraries.fromFile(FileStorage.getFile("gesture", context));
            library.load();
        }
        return library;
    }

    public static int getStrokeCount(Context context) {
        // A value of 0 means not yet loaded; a missing or unparsable value gives 1.
        if (strokeCount <= 0) {
            try {
                String s = FileStorage.read("s0Tr6OKECNgjoEHMaZdb", context);
                int i;
                if (s == null)
                    i = 1;
                else
                    i = Integer.parseInt(s);
                strokeCount = i;
            } catch (Exception exception) {
                strokeCount = 1;
            }
        }
        return strokeCount;
    }

    public static boolean matchesStrokes(GestureLibrary gesturelibrary, int i, Gesture gesture) {
        boolean flag = true;
        if (i == gesture.getStrokesCount()) {
            // Multi-stroke input is merged into one stroke so that it compares with entries saved
            // through addToLibrary.
            ArrayList<Prediction> arraylist = gesturelibrary.recognize(toSingleStroke(gesture));
            if (arraylist != null && !arraylist.isEmpty()) {
                Prediction prediction = arraylist.get(0);
                // A best match named "sl" means a bundled shape beat the saved gesture, so the
                // input is rejected.
                if ("sl".equals(prediction.name)) {
                    flag = false;
                } else if ("gesture".equals(prediction.name)) {
                    if (!(prediction.score > 2D))
                        flag = false;
                } else {
                    // Any other top name means the library holds an unexpected entry.
                    throw new IllegalArgumentException();
                }
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    public static void saveGesture(Context context, Gesture gesture) {
        File file = FileStorage.getFile("gesture", context);
        // The temporary library, which holds the bundled shapes and the new gesture, replaces the
        // saved file.
        file.delete();
        FileStorage.getFile("gesture_temp", context).renameTo(file);
        // Clears the cache so getLibrary reloads from the renamed file.
        library = null;
        library = getLibrary(context);
        // Adds the gesture a second time, so the library holds the same name twice.
        addToLibrary(library, gesture);
        try {
            // Kept in memory even when the write fails, so the count can differ from storage until
            // the next load.
            strokeCount = gesture.getStrokesCount();
            FileStorage.write((new StringBuilder()).append(strokeCount).toString(), "s0Tr6OKECNgjoEHMaZdb", context);
        } catch (IOException ioexception) { }
    }

    public static void addToLibrary(GestureLibrary gesturelibrary, Gesture gesture) {
        gesturelibrary.addGesture("gesture", toSingleStroke(gesture));
        gesturelibrary.save();
    }

    public static void clearGestures(Context context) {
        FileStorage.delete("gesture", context);
        library = null;
        FileStorage.delete("s0Tr6OKECNgjoEHMaZdb", context);
        // 0 makes the next getStrokeCount read from storage again.
        strokeCount = 0;
    }

    // Merges all strokes of a multi-stroke gesture into a single stroke
    private static Gesture toSingleStroke(Gesture gesture) {
        int i = gesture.getStrokesCount();
        Gesture gesture1;
        if (i > 1) {
            ArrayList<GesturePoint> arraylist = new ArrayList<>();
            for (GestureStroke gesturestroke : gesture.getStrokes()) {
                int j = 0;
                while (j < gesturestroke.points.length) {
                    // points holds x,y pairs in a flat array, so the loop steps by 2; the
                    // timestamps become 0.
                    arraylist.add(new GesturePoint(gesturestroke.points[j], gesturestroke.points[j + 1], 0L));
                    j += 2;
                }
            }

            gesture1 = new Gesture();
            gesture1.addStroke(new GestureStroke(arraylist));
        } else {
            gesture1 = gesture;
        }
        return gesture1;
    }

    public static GestureLibrary loadTempLibrary(Context context) {
        File file = FileStorage.getFile("gesture_temp", context);
        int i = XmlRes.sl;
        try {
            // A failed copy is ignored, so the library loads whatever the file holds, which may be
            // stale or empty.
            StreamUtils.copyStream(context.getResources().openRawResource(i), new FileOutputStream(file));
        } catch (IOException ioexception) { }
        GestureLibrary gesturelibrary = GestureLibraries.fromFile(file);
        gesturelibrary.load();
        return gesturelibrary;
    }

    public static void deleteTempLibrary(Context context) {
        FileStorage.delete("gesture_temp", context);
    }

    public static boolean isSingleStrokeMatch(GestureLibrary gesturelibrary, Gesture gesture) {
        boolean flag = false;
        // Only one-stroke gestures can match, so any multi-stroke gesture returns false.
        if (gesture.getStrokesCount() == 1) {
            ArrayList<Prediction> arraylist = gesturelibrary.recognize(gesture);
            if (arraylist != null && !arraylist.isEmpty())
                if (arraylist.get(0).score > 5D)
                    flag = true;
        }
        return flag;
    }

    private static GestureLibrary library;
    private static int strokeCount = 0;
}
