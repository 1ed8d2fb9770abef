/*
 * Builds a padded TextView in code that shows the download folder path and the installed version
 * name.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import startup.StartupHelper;

/**
 * Shows where downloads are saved and the app's version.
 */
public class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            // If the package lookup fails, the version shows as a question mark.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        // The path is read from StartupHelper.downloadFolder each time the screen is created.
        text.setText("Downloads are saved in:\n" + StartupHelper.downloadFolder().getPath() + "\n\nVersion " + version);
        setContentView(text);
    }
}
