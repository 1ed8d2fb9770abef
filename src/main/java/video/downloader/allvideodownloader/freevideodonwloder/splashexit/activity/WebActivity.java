/*
 * Creates a WebView in code, makes it the whole content view, and loads AppUtils.policyUrl into
 * it.
 */
package video.downloader.allvideodownloader.freevideodonwloder.splashexit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import common.AppUtils;

/**
 * Shows the privacy policy page.
 */
public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(AppUtils.policyUrl);
    }
}
