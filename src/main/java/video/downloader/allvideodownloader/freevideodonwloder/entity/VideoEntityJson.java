/*
 * Holds the url and quality strings that fetchVimeoVideos reads from one progressive entry.
 */
package video.downloader.allvideodownloader.freevideodonwloder.entity;

/**
 * One progressive file of a Vimeo video, as its player config lists it.
 */
public class VideoEntityJson {
    public String url;
    public String quality;
}
