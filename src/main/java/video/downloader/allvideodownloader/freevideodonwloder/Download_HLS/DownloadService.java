/*
 * Each start command puts the service in the foreground with a notification named after TITLE,
 * then saves on a new thread and stops itself for that start id when done. save writes the bytes
 * of every part, one after another, into one file. segments resolves each playlist entry against
 * the playlist's address, and follows a master playlist into its first variant before collecting.
 */
package video.downloader.allvideodownloader.freevideodonwloder.Download_HLS;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import common.AppUtils;

import video.downloader.allvideodownloader.freevideodonwloder.R;

/**
 * Downloads one link into PATH/TITLE.mp4 in the foreground: an HLS playlist (.m3u8) as its
 * segments joined in order, any other link as it is. A link that cannot be read leaves no file.
 */
public class DownloadService extends Service {
    private static final String CHANNEL = "downloads";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification must name an existing channel. Creating the
            // channel again with the same id leaves the existing one in place.
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
        final String title = intent.getStringExtra("TITLE");
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, CHANNEL) : new Notification.Builder(this);
        // Every start uses notification id 1, so concurrent downloads update one shared
        // notification.
        startForeground(1, builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle("Downloading " + title).build());
        final String url = intent.getStringExtra("URL");
        // PATH is the folder and TITLE the base name: PATH "/x" with TITLE "clip" gives
        // /x/clip.mp4.
        final File file = new File(intent.getStringExtra("PATH"), title + ".mp4");
        new Thread(() -> {
            try {
                save(url, file);
            } catch (IOException e) {
                // An IOException from the playlist, a segment or the file deletes the partial
                // file, so no truncated video is left behind.
                file.delete();
            }
            stopForeground(true);
            // stopSelf with this start id stops the service only if no newer start has arrived, so
            // one download finishing does not end another still running.
            stopSelf(startId);
        }).start();
        // After being killed, the service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    static void save(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        List<String> parts = new ArrayList<>();
        // The test looks at the whole lowercased address, so ".M3U8" in the path or ".m3u8" in a
        // query both count as a playlist.
        if (url.toLowerCase().contains(".m3u8")) {
            parts = segments(url);
        } else {
            parts.add(url);
        }
        // Parts are written in list order into the same stream, so the file is the plain
        // concatenation of their bytes.
        try (OutputStream out = new FileOutputStream(file)) {
            for (String part : parts) {
                try (InputStream in = new URL(part).openStream()) {
                    AppUtils.copy(in, out);
                }
            }
        }
    }

    /** The segment addresses of a media playlist; a master playlist is followed to its first variant. */
    static List<String> segments(String playlistUrl) throws IOException {
        String playlist = AppUtils.readUrl(playlistUrl);
        // If any variant-stream tag appears, the whole playlist is treated as a master.
        boolean master = playlist.contains("#EXT-X-STREAM-INF");
        List<String> segments = new ArrayList<>();
        for (String line : playlist.split("\\r?\\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Relative entries resolve against the playlist's address: "seg1.ts" listed in
            // .../a/index.m3u8 becomes .../a/seg1.ts.
            String address = new URL(new URL(playlistUrl), line).toString();
            if (master) {
                // Only the first URI line of a master playlist is followed, and the recursion's
                // segment list is returned directly.
                return segments(address);
            }
            segments.add(address);
        }
        return segments;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service works only through start commands.
        return null;
    }
}
