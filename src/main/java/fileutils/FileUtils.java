/*
 * Lists the files in StartupHelper's download folder and splits file names at their last dot.
 * getLastModifiedDate formats a file's modification time for display. The instance is a lazily
 * created singleton that holds no state.
 */
package fileutils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import startup.StartupHelper;

/**
 * The download folder's files and the name rules the downloaded-files list uses.
 */
public class FileUtils {
    private static FileUtils instance;

    public static FileUtils getInstance(Context context) {
        // The context argument is not kept; the first call creates the only instance.
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /** The download folder's entries; an empty array when there is no folder. */
    public File[] getDownloadedFiles() {
        File[] files = StartupHelper.downloadFolder().listFiles();
        // listFiles gives null when the path is not a readable directory, and the empty array
        // spares every caller that check.
        return files == null ? new File[0] : files;
    }

    /** The text after the last dot, or "" for a name with no dot. */
    public static String getExtension(String name) {
        // lastIndexOf finds the final dot, so "clip.final.mp4" gives "mp4" here and "clip.final"
        // from getBaseName.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The name without its extension. */
    public static String getBaseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static String getLastModifiedDate(String path) {
        // lastModified is 0 for a missing file, which formats as the start of the epoch in the
        // device's time zone.
        return new SimpleDateFormat("dd MMM yyyy, HH:mm").format(new Date(new File(path).lastModified()));
    }
}
