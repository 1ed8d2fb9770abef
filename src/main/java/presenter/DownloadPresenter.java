/*
 * Forwards download requests straight to the data source, and runs the Vimeo lookup on a new
 * background thread. The result is delivered to the attached VideoListListener through the main
 * looper. attachView must be called before a lookup's result is posted, because view is read only
 * when the posted task runs.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import datasource.DownloadDataSource;

import video.downloader.allvideodownloader.freevideodonwloder.activity.VideoListListener;
import video.downloader.allvideodownloader.freevideodonwloder.entity.VideoEntityJson;

/**
 * Between the download screens and the data source; the Vimeo files come back to the attached
 * view on the main thread.
 */
public class DownloadPresenter {
    private final DownloadDataSource dataSource;
    /**
     * Read on the main thread when a result arrives, so a later attachView redirects results that
     * are still pending.
     */
    private VideoListListener view;

    public DownloadPresenter(DownloadDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void attachView(VideoListListener view) {
        this.view = view;
    }

    public long download(String url, String title, String thumbnail) {
        return dataSource.download(url, title, thumbnail);
    }

    /** A config that cannot be read gives an empty list. */
    public void loadVimeoVideos(final String videoId) {
        new Thread(() -> {
            List<VideoEntityJson> videos;
            try {
                videos = dataSource.fetchVimeoVideos(videoId);
            } catch (Exception e) {
                videos = new ArrayList<>();
            }
            final List<VideoEntityJson> result = videos;
            new Handler(Looper.getMainLooper()).post(() -> view.onVideoListChanged(result));
        }).start();
    }
}
