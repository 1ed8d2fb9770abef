/*
 * A callback interface whose single method receives a whole new list of VideoEntityJson files at
 * once.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import java.util.List;

import video.downloader.allvideodownloader.freevideodonwloder.entity.VideoEntityJson;

/**
 * Told of the files found for a Vimeo video.
 */
public interface VideoListListener {
    void onVideoListChanged(List<VideoEntityJson> list);
}
