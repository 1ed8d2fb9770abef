/*
 * Shows a list of downloadable variants of a detected video and starts the chosen download.
 * onCreate registers the three shared download-complete receivers, injects dependencies, attaches
 * this activity to the presenter, then reads the "FILESIZE" extra as both the title and the mode.
 * In "Vimeo_video" mode the rows are BrowserActivity's Vimeo qualities, and a click hands the
 * matching entries' URLs to the presenter once permission is granted. In any other mode the rows
 * are BrowserActivity's video links, and a click starts DownloadService with the link's URL;
 * either click closes the screen.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import links.VideoLink;
import listadapters.VideoLinkAdapter;
import listadapters.VimeoQualityAdapter;
import presenter.DownloadPresenter;

import video.downloader.allvideodownloader.freevideodonwloder.Download_HLS.DownloadService;
import video.downloader.allvideodownloader.freevideodonwloder.R;
import video.downloader.allvideodownloader.freevideodonwloder.entity.VideoEntityJson;
import video.downloader.allvideodownloader.freevideodonwloder.model.DownloadModel;

public class DetectManyDownloadList extends BaseActivity implements VideoListListener {
    private String sourceType;
    DownloadPresenter presenter;
    SharedPreferences preferences;
    /**
     * Read once when the activity object is built, so it refers to whatever list
     * BrowserActivity.vimeoVideoList pointed at then; a later reassignment of that static is not
     * seen here.
     */
    List<VideoEntityJson> videoList = BrowserActivity.vimeoVideoList;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_many_download_list);
        // These receivers live in static fields of DownloadHelper, DownloadModel and
        // DetectVideoList, and registering them against this activity lets them hear the system
        // download-complete broadcast whichever screen enqueued the download.
        registerReceiver(DownloadHelper.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        registerReceiver(DownloadModel.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        registerReceiver(DetectVideoList.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetectManyDownloadList.this.onBackPressed();
            }
        });
        // presenter is used on the next line and nothing in this class assigns it, so the
        // injection call has to come first.
        getActivityComponent().injectDetectManyList(this);
        this.presenter.attachView(this);
        TextView textTitle = (TextView) findViewById(R.id.tvTitleLayoutDownloadSheetList);
        RecyclerView.Adapter adapter = null;
        LinearLayoutManager layoutManager = null;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerDownloadSheetList);
        // The caller has to supply this extra and it must be non-null, since its value is shown as
        // the title and equals is called on it to choose the adapter.
        this.sourceType = getIntent().getStringExtra("FILESIZE");
        textTitle.setText(this.sourceType);
        if (this.sourceType.equals("Vimeo_video")) {
            adapter = new VimeoQualityAdapter(this, BrowserActivity.vimeoQualities, "tag_vimeo", new VimeoQualityAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String position) {
                    if (position != null) {
                        // The adapter reports the row as a string index into vimeoQualities, e.g.
                        // "1" selects the second quality label.
                        final String quality = BrowserActivity.vimeoQualities.get(Integer.parseInt(position));
                        // Every entry whose quality equals the chosen label gets its own
                        // permission check, so two entries with the same label lead to two
                        // download calls once permission is granted.
                        for (final VideoEntityJson video : DetectManyDownloadList.this.videoList) {
                            if (quality.equals(video.quality)) {
                                DetectManyDownloadList.this.checkPermissionAndRun(new BaseActivity.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        // Title and thumbnail come from shared preferences under
                                        // string-resource keys; a missing key yields an empty
                                        // string.
                                        DetectManyDownloadList.this.presenter.download(video.url, DetectManyDownloadList.this.preferences.getString(DetectManyDownloadList.this.getString(R.string.video_title_key), ""), DetectManyDownloadList.this.preferences.getString(DetectManyDownloadList.this.getString(R.string.video_thumbnail_key), ""));
                                        Toast.makeText(DetectManyDownloadList.this, "Download start...", Toast.LENGTH_SHORT).show();
                                        DetectManyDownloadList.this.finish();
                                    }
                                });
                            }
                        }
                    }
                }
            });
            layoutManager = new LinearLayoutManager(this);
        } else {
            adapter = new VideoLinkAdapter(this, BrowserActivity.videoLinks, "BrowserActivity", new VideoLinkAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(VideoLink videoLink) {
                    // "HH" is the 24-hour clock, so 3 AM and 3 PM give different names.
                    String title = "Video_" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
                    String path = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "Download" + File.separator + "VideoDownloader/VideoDownloader" + File.separator;
                    Intent intent = new Intent(DetectManyDownloadList.this, DownloadService.class);
                    Toast.makeText(DetectManyDownloadList.this, "Download start...", Toast.LENGTH_SHORT).show();
                    // finish() only asks the activity to close, so the extras are still filled in
                    // and the service started afterwards in this same callback.
                    DetectManyDownloadList.this.finish();
                    intent.putExtra("URL", videoLink.getUrl());
                    intent.putExtra("TITLE", title);
                    intent.putExtra("PATH", path);
                    // From Android 8.0 (API 26) a service launched this way must be started as a
                    // foreground service, which then has to call startForeground soon after.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DetectManyDownloadList.this.startForegroundService(intent);
                    } else {
                        DetectManyDownloadList.this.startService(intent);
                    }
                }
            });
            layoutManager = new LinearLayoutManager(this);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The listener callback is ignored; the rows shown are the ones read in onCreate.
     */
    @Override
    public void onVideoListChanged(List<VideoEntityJson> list) {
    }
}
