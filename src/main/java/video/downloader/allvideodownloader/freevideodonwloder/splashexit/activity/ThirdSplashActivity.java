/*
 * Sets the static adStatus flag from "0" to "1", starts MainActivity, and finishes so that back
 * navigation does not return here.
 */
package video.downloader.allvideodownloader.freevideodonwloder.splashexit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import video.downloader.allvideodownloader.freevideodonwloder.activity.MainActivity;

/**
 * The launcher: marks that the app came through the splash, so the home screen runs its
 * interstitial, and opens the home screen.
 */
public class ThirdSplashActivity extends Activity {
    /**
     * A String flag, not a boolean; once set, it stays "1" for the rest of the process.
     */
    public static String adStatus = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adStatus = "1";
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
