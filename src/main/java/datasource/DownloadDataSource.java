/*
 * Each method forwards straight to the DownloadModel in the model field.
 * DownloadDataSourceInjector fills that field, so it must be set before either method is called.
 */
package datasource;

import android.content.Context;

import java.util.List;

import video.downloader.allvideodownloader.freevideodonwloder.entity.VideoEntityJson;
import video.downloader.allvideodownloader.freevideodonwloder.model.DownloadModel;

/**
 * Hands the presenter's requests on to the injected DownloadModel.
 */
public class DownloadDataSource {
    private final Context context;
    /**
     * Package-private so the injector in this package can assign it.
     */
    DownloadModel model;

    public DownloadDataSource(Context context) {
        this.context = context;
    }

    public long download(String url, String title, String thumbnail) {
        return model.download(url, title, thumbnail);
    }

    public List<VideoEntityJson> fetchVimeoVideos(String videoId) throws Exception {
        return model.fetchVimeoVideos(videoId);
    }
}
