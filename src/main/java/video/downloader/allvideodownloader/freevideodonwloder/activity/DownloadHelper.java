/*
 * Starts a download through the injected data source, labelled with the title and thumbnail saved
 * in preferences, and keeps the returned id in a static field. The static receiver compares each
 * broadcast's id with that field and shows a toast only when DownloadManager also reports that
 * download as successful.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.Toast;

import datasource.DownloadDataSource;

import video.downloader.allvideodownloader.freevideodonwloder.R;

/**
 * Downloads a link through the data source, with the saved title and thumbnail, and says so when
 * DownloadManager reports that download completed successfully.
 */
public class DownloadHelper {
    /**
     * One value shared by all helpers, so only the most recently started download can bring the
     * toast; it stays -1 until a download starts.
     */
    static long downloadId = -1;
    public static BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Before any download, a broadcast without the extra compares -1 with -1, but the
            // query for id -1 returns no row, so no toast appears.
            if (downloadId == intent.getLongExtra("extra_download_id", -1) && isSuccessful(context, downloadId)) {
                Toast.makeText(context, "Download successful", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /** Whether DownloadManager reports the download with this id as successful. */
    static boolean isSuccessful(Context context, long id) {
        Cursor cursor = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query().setFilterById(id));
        boolean successful = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        cursor.close();
        return successful;
    }

    private final Context context;
    SharedPreferences preferences;
    DownloadDataSource dataSource;

    public DownloadHelper(Context context) {
        this.context = context;
    }

    public void download(String url) {
        downloadId = dataSource.download(url,
                preferences.getString(context.getString(R.string.video_title_key), ""),
                preferences.getString(context.getString(R.string.video_thumbnail_key), ""));
    }
}
