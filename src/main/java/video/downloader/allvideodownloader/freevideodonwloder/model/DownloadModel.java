/*
 * Enqueues DownloadManager downloads into the app's folder and parks each one's title, thumbnail
 * and file path in a static map keyed by id. The completion receiver moves that record into a JSON
 * array kept in default shared preferences, which history reads back. fetchVimeoVideos reads a
 * player config, saves its title and thumbnail through the injected preferences, and returns its
 * progressive files.
 */
package video.downloader.allvideodownloader.freevideodonwloder.model;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.AppUtils;
import s9.s_2;
import startup.StartupHelper;

import video.downloader.allvideodownloader.freevideodonwloder.R;
import video.downloader.allvideodownloader.freevideodonwloder.entity.VideoEntityJson;

/**
 * Downloads through DownloadManager into the download folder, records the finished ones for the
 * history screen, and reads a Vimeo video's files from its player config.
 */
public class DownloadModel {
    static final String HISTORY_KEY = "download_history";
    /** Downloads started here and not finished yet, by DownloadManager id. */
    private static final Map<Long, JSONObject> pending = new HashMap<>();
    public static BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Removing the entry means each id is recorded at most once; an id that is not in the
            // map writes nothing.
            JSONObject record = pending.remove(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            if (record != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // Reads the whole array, appends the record and writes the array back, so the
                // stored order is finish order, oldest first.
                prefs.edit().putString(HISTORY_KEY, history(context).put(record).toString()).apply();
            }
        }
    };

    private final Context context;
    /**
     * Set by DownloadModelInjector; fetchVimeoVideos writes through it, so it must be injected
     * before that call.
     */
    SharedPreferences preferences;
    s_2 settingsStore;

    public DownloadModel(Context context) {
        this.context = context;
    }

    /** The finished downloads, oldest first, each with title, thumbnail and file. */
    public static JSONArray history(Context context) {
        try {
            // A missing key parses the default "[]"; a stored string that is not a JSON array
            // yields an empty array instead of an exception.
            return new JSONArray(PreferenceManager.getDefaultSharedPreferences(context).getString(HISTORY_KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public long download(String url, String title, String thumbnail) {
        String name = "Video_" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + ".mp4";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands under StartupHelper.FOLDER in the public Downloads directory. The
        // recorded path is built separately, from downloadFolder() and the same name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, StartupHelper.FOLDER + "/" + name);
        long id = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        try {
            pending.put(id, new JSONObject().put("title", title).put("thumbnail", thumbnail)
                    .put("file", new File(StartupHelper.downloadFolder(), name).getPath()));
        } catch (JSONException e) {
            // put with literal keys and string values does not fail here, so this rethrow only
            // satisfies the checked exception.
            throw new IllegalStateException(e);
        }
        return id;
    }

    /**
     * Reads the player config of a Vimeo video: its progressive files, and its title and thumbnail
     * saved under video_title_key and video_thumbnail_key.
     */
    public List<VideoEntityJson> fetchVimeoVideos(String videoId) throws Exception {
        // vimeoConfigUrl is a format string whose placeholder takes the video id.
        JSONObject config = new JSONObject(AppUtils.readUrl(String.format(AppUtils.vimeoConfigUrl, videoId)));
        JSONObject video = config.optJSONObject("video");
        if (video != null) {
            JSONObject thumbs = video.optJSONObject("thumbs");
            // Title and thumbnail are saved before the files are parsed, so a config without
            // request still updates them before throwing. A missing thumbs object stores an empty
            // thumbnail.
            preferences.edit().putString(context.getString(R.string.video_title_key), video.optString("title"))
                    .putString(context.getString(R.string.video_thumbnail_key), thumbs == null ? "" : thumbs.optString("640"))
                    .apply();
        }
        List<VideoEntityJson> videos = new ArrayList<>();
        // request and files are required and throw JSONException when absent. progressive may be
        // absent, which gives an empty list, as with {"request":{"files":{}}}.
        JSONObject files = config.getJSONObject("request").getJSONObject("files");
        JSONArray progressive = files.optJSONArray("progressive");
        for (int i = 0; progressive != null && i < progressive.length(); i++) {
            JSONObject file = progressive.getJSONObject(i);
            VideoEntityJson entity = new VideoEntityJson();
            entity.url = file.getString("url");
            entity.quality = file.getString("quality");
            videos.add(entity);
        }
        return videos;
    }
}
