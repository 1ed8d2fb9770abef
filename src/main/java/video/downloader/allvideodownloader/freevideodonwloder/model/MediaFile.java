/*
 * An immutable holder of five display strings for one downloaded file. The constructor sets all of
 * them once and stores them exactly as given, without parsing or checks.
 */
package video.downloader.allvideodownloader.freevideodonwloder.model;

/**
 * One downloaded file as the downloaded-files list shows it.
 */
public class MediaFile {
    public final String name;
    public final String extension;
    public final String path;
    public final String duration;
    public final String date;

    public MediaFile(String name, String extension, String path, String duration, String date) {
        this.name = name;
        this.extension = extension;
        this.path = path;
        this.duration = duration;
        this.date = date;
    }
}
