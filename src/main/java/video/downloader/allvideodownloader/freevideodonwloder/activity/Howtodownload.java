/*
 * Shows the how-to text in a TextView built in code rather than from a layout, padded by 32 pixels
 * on every side.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.os.Bundle;
import android.widget.TextView;

import video.downloader.allvideodownloader.freevideodonwloder.R;

/**
 * The steps of downloading a video, as text.
 */
public class Howtodownload extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.howto_steps);
        setContentView(text);
    }
}
