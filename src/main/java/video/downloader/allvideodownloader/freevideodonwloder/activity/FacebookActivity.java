/*
 * Lets the user paste a link, or receive a shared one, and download it through a DownloadHelper
 * injected by the activity component. The screen title names the source chosen on the home screen.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import video.downloader.allvideodownloader.freevideodonwloder.R;

/**
 * Downloads a pasted or shared link of the site MainActivity.lastOpenedSource names.
 */
public class FacebookActivity extends BaseActivity {
    private static final String[] SOURCES = {"Facebook", "Instagram", "Twitter", "TikTok"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title line below indexes SOURCES with lastOpenedSource - 1, so that value must be 1
        // to 4; 1 gives the first entry.
        setContentView(R.layout.activity_facebook);
        ((TextView) findViewById(R.id.tv_title)).setText(SOURCES[MainActivity.lastOpenedSource - 1] + " video downloader");
        final EditText linkField = findViewById(R.id.et_link);
        // A shared link arrives in the CopyIntent extra; when there is none, the field starts
        // empty.
        linkField.setText(getIntent().getStringExtra("CopyIntent"));
        final DownloadHelper helper = new DownloadHelper(this);
        getActivityComponent().injectHelper(helper);
        findViewById(R.id.btn_download).setOnClickListener(v -> {
            final String link = linkField.getText().toString().trim();
            // This check runs before checkPermissionAndRun, so an empty or blank field never
            // reaches the helper.
            if (link.isEmpty()) {
                Toast.makeText(this, "Please paste a link first", Toast.LENGTH_SHORT).show();
                return;
            }
            checkPermissionAndRun(() -> {
                helper.download(link);
                Toast.makeText(this, "Download start...", Toast.LENGTH_SHORT).show();
            });
        });
    }
}
