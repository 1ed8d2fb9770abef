/*
 * Shows one detected video with its size label and a download button that hands the URL to
 * Android's DownloadManager. onCreate reads "FILESIZE" for the label and "DOWNURL" for the link
 * and registers the three shared download-complete receivers. A click runs startDownload, which
 * after permission enqueues the URL into the public Downloads folder under a timestamped .mp4 name
 * and closes the screen. The enqueue result goes into the static downloadId, which the static
 * receiver compares with each completion broadcast before toasting success.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;


import video.downloader.allvideodownloader.freevideodonwloder.R;
import video.downloader.allvideodownloader.freevideodonwloder.model.DownloadModel;

public class DetectVideoList extends BaseActivity {
    /**
     * Shared by all instances and overwritten by each enqueue, so only the most recent download's
     * completion is matched; it stays 0 until the first enqueue.
     */
    public static long downloadId;
    public static BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // DownloadManager puts the finished download's id under "extra_download_id". The
            // default of -1 is used when that extra is absent. A failed download gets no toast.
            if (DetectVideoList.downloadId == intent.getLongExtra("extra_download_id", -1)
                    && DownloadHelper.isSuccessful(context, DetectVideoList.downloadId)) {
                Toast.makeText(context, "Download successful", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * For a null or empty URL nothing is enqueued: a failure toast shows and the screen stays
     * open, while a valid URL is queued, toasted and the activity finished.
     */
    private void startDownload(final String url) {
        checkPermissionAndRun(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                String folderPath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "Download" + File.separator + "VideoDownloader/VideoDownloader" + File.separator;
                // mkdir creates only the last level of this path, so it needs
                // Download/VideoDownloader to exist already.
                if (!new File(folderPath).exists()) {
                    new File(folderPath).mkdir();
                }
                // Relative to the public Downloads directory; a click at 14:05:09 gives a name
                // ending "-14-05-09.mp4", and two clicks in the same second give the same name.
                String subPath = "/VideoDownloader/VideoDownloader/Video_" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + ".mp4";
                if (url == null || TextUtils.isEmpty(url)) {
                    Toast.makeText(DetectVideoList.this, "Failed to download", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (url != null) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    // The notification shows while the download runs and stays after it completes.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, subPath);
                    // "download" is the value of Context.DOWNLOAD_SERVICE; enqueue returns the id
                    // that the receiver later compares.
                    DetectVideoList.downloadId = ((DownloadManager) DetectVideoList.this.getSystemService("download")).enqueue(request);
                }
                Toast.makeText(DetectVideoList.this, "Download start...", Toast.LENGTH_SHORT).show();
                DetectVideoList.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_video_list);
        registerReceiver(DownloadHelper.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        registerReceiver(DownloadModel.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        registerReceiver(downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetectVideoList.this.onBackPressed();
            }
        });
        ImageView imgDownload = (ImageView) findViewById(R.id.btnDownloadSheetSimple);
        TextView textTitle = (TextView) findViewById(R.id.tvTitleLayoutDownloadSheetSimple);
        TextView textSize = (TextView) findViewById(R.id.tvSizeDownloadSheetSimple);
        Intent intent = getIntent();
        String name = intent.getStringExtra("FILESIZE");
        final String url = intent.getStringExtra("DOWNURL");
        textTitle.setText("Video");
        // An empty or absent size leaves the layout's own text in place.
        if (!(name == null || TextUtils.isEmpty(name))) {
            textSize.setText(name);
        }
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetectVideoList.this.startDownload(url);
            }
        });
    }
}
