/*
 * downloadFolder builds the path afresh from the external storage root on each call. init only
 * creates that folder and its parents.
 */
package startup;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The download folder, Download/VideoDownloader/VideoDownloader on external storage.
 */
public class StartupHelper {
    /** The folder below the public Downloads folder. */
    public static final String FOLDER = "/VideoDownloader/VideoDownloader";

    public static File downloadFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Download" + FOLDER);
    }

    public static void init(Context context) {
        // mkdirs returns false when the folder already exists or cannot be made, and that result
        // is not checked.
        downloadFolder().mkdirs();
    }
}
