/*
 * Uses the platform metadata reader to turn a media file's duration into minutes-and-seconds text.
 */
package fileutils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/**
 * Reads a media file's length.
 */
public class MediaUtils {
    /** The length as m:ss, or "" for a file with none, such as a picture. */
    public static String getDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // The duration key holds milliseconds as text, or null when the source has no
            // duration.
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (millis == null) {
                return "";
            }
            long seconds = Long.parseLong(millis) / 1000;
            // Seconds are truncated, not rounded: 125900 ms gives 125 s, printed as 2:05. Minutes
            // never roll over into hours, so 3725 s prints 62:05.
            return String.format("%d:%02d", seconds / 60, seconds % 60);
        } catch (RuntimeException e) {
            // This covers a source that setDataSource cannot open and a non-numeric duration that
            // parseLong rejects.
            return "";
        } finally {
            // release is attempted on every path, and any failure from it is dropped so it cannot
            // replace the returned value.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
