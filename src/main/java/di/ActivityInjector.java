/*
 * Injection entry points that a component such as ActivityComponent implements, one per target
 * class.
 */
package di;

import video.downloader.allvideodownloader.freevideodonwloder.activity.BrowserActivity;
import video.downloader.allvideodownloader.freevideodonwloder.activity.DetectManyDownloadList;
import video.downloader.allvideodownloader.freevideodonwloder.activity.DownloadHelper;

public interface ActivityInjector {
    void injectDetectManyList(DetectManyDownloadList activity);
    void injectBrowser(BrowserActivity activity);
    void injectHelper(DownloadHelper fragment);
}
