/*
 * Bound to one MainActivity instance, it calls that activity's loadAdsIfOnline on every broadcast
 * it receives and ignores the intent's contents. Which broadcasts arrive depends on how the
 * receiver is registered.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import video.downloader.allvideodownloader.freevideodonwloder.activity.MainActivity;

/**
 * Asks the home screen to load its ads again whenever connectivity changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final MainActivity activity;

    public NetworkChangeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadAdsIfOnline();
    }
}
