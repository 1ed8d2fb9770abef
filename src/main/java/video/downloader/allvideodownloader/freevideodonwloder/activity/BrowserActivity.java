/*
 * presenter and preferences are injected from the activity component in onCreate. The
 * WebViewClient resets the static lists at each page start and adds every loaded resource whose
 * path ends in .mp4 or .m3u8. When a finished page's address names a Vimeo video, it asks the
 * presenter for that video's files, which arrive in onVideoListChanged. The download button reads
 * these lists to choose which screen to open.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import links.VideoLink;
import presenter.DownloadPresenter;

import video.downloader.allvideodownloader.freevideodonwloder.R;
import video.downloader.allvideodownloader.freevideodonwloder.entity.VideoEntityJson;

/**
 * In-app browser: collects the .mp4 and .m3u8 links a page loads, and the files of a Vimeo
 * video, and opens the screen that downloads them.
 */
public class BrowserActivity extends BaseActivity implements VideoListListener {
    /**
     * Captures the numeric id from vimeo.com/123 or vimeo.com/video/123. find() searches anywhere
     * in the address, so a player.vimeo.com/video/123 address matches as well.
     */
    private static final Pattern VIMEO_VIDEO = Pattern.compile("vimeo\\.com/(?:video/)?(\\d+)");
    /**
     * Public and static, and replaced rather than cleared at each page start, so a reference taken
     * earlier keeps the old page's items.
     */
    public static List<VideoLink> videoLinks = new ArrayList<>();
    public static List<VideoEntityJson> vimeoVideoList = new ArrayList<>();
    public static List<String> vimeoQualities = new ArrayList<>();
    /**
     * Set by injectBrowser in onCreate and null before that.
     */
    DownloadPresenter presenter;
    SharedPreferences preferences;
    private EditText addressField;
    private WebView webView;

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra("url", url));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // Injection must come before attachView, because presenter stays null until it runs.
        getActivityComponent().injectBrowser(this);
        presenter.attachView(this);
        addressField = findViewById(R.id.et_url);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // New lists for each page, so links from the previous page are not offered for the
                // new one.
                videoLinks = new ArrayList<>();
                vimeoVideoList = new ArrayList<>();
                vimeoQualities = new ArrayList<>();
                addressField.setText(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Only the path is tested, so a query string after .mp4 still matches. An address
                // with no path becomes "null" through String.valueOf, which never matches.
                String path = String.valueOf(Uri.parse(url).getPath()).toLowerCase();
                if (path.endsWith(".mp4") || path.endsWith(".m3u8")) {
                    // Duplicates are checked by exact address, one by one, so two addresses that
                    // differ only in their query are kept as two links.
                    for (VideoLink link : videoLinks) {
                        if (link.getUrl().equals(url)) {
                            return;
                        }
                    }
                    videoLinks.add(new VideoLink(url));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Stores the finished page's title under the video_title_key preference,
                // overwriting it each time a page finishes loading.
                preferences.edit().putString(getString(R.string.video_title_key), view.getTitle()).apply();
                Matcher vimeo = VIMEO_VIDEO.matcher(url);
                // Every finished Vimeo page starts a new lookup, and its result replaces the lists
                // whenever it arrives.
                if (vimeo.find()) {
                    presenter.loadVimeoVideos(vimeo.group(1));
                }
            }
        });
        addressField.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes every editor action, so any action key loads the typed
            // address.
            load(addressField.getText().toString().trim());
            return true;
        });
        new BrowserActivity_ViewBinding(this, getWindow().getDecorView());
        // A missing "url" extra opens a blank page.
        load(getIntent().getStringExtra("url"));
    }

    private void load(String url) {
        if (url == null || url.isEmpty()) {
            webView.loadUrl("about:blank");
        } else {
            webView.loadUrl(url.contains(":") ? url : "https://" + url);
        }
    }

    @Override
    public void onVideoListChanged(List<VideoEntityJson> list) {
        // Qualities keep first-seen order with repeats dropped: files at 720p, 360p and 720p give
        // [720p, 360p].
        List<String> qualities = new ArrayList<>();
        for (VideoEntityJson video : list) {
            if (!qualities.contains(video.quality)) {
                qualities.add(video.quality);
            }
        }
        vimeoVideoList = list;
        vimeoQualities = qualities;
    }

    public void onClickImgIcHome() {
        finish();
    }

    /** Vimeo files first, then the links found: one opens the single-link screen, more the list. */
    public void onClickCvDownload() {
        // A Vimeo result takes priority over found links. In that case the FILESIZE extra carries
        // a marker text rather than a size.
        if (!vimeoVideoList.isEmpty()) {
            startActivity(new Intent(this, DetectManyDownloadList.class).putExtra("FILESIZE", "Vimeo_video"));
        } else if (videoLinks.size() > 1) {
            startActivity(new Intent(this, DetectManyDownloadList.class).putExtra("FILESIZE", videoLinks.size() + " videos found"));
        } else if (videoLinks.size() == 1) {
            final String url = videoLinks.get(0).getUrl();
            // The size lookup is network I/O, so it runs off the main thread, and the screen is
            // opened back on the main looper.
            new Thread(() -> {
                String size = fileSize(url);
                new Handler(Looper.getMainLooper()).post(() -> startActivity(new Intent(this, DetectVideoList.class)
                        .putExtra("DOWNURL", url).putExtra("FILESIZE", size)));
            }).start();
        } else {
            Toast.makeText(this, "No video found on this page", Toast.LENGTH_SHORT).show();
        }
    }

    /** The size the server gives for the link, or null when it gives none. */
    private String fileSize(String url) {
        try {
            URLConnection connection = new URL(url).openConnection();
            // HEAD fetches headers only, so no body is downloaded. HTTPS connections also match,
            // since they extend HttpURLConnection.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).setRequestMethod("HEAD");
            }
            long length = connection.getContentLengthLong();
            // A length of -1 (unknown) or 0 gives null, so the FILESIZE extra can be null.
            return length > 0 ? Formatter.formatFileSize(this, length) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public void onClickClear() {
        addressField.setText("");
    }

    public void onClickRefresh() {
        webView.reload();
    }
}
