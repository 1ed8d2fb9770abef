// Stand-in for Facebook Audience Network's InterstitialAd (ad service; not rebuilt).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private static boolean armed;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    // Test hook: the next loadAd of any InterstitialAd delivers onAdLoaded.
    public static void fillNext() {
        armed = true;
    }

    public void setAdListener(InterstitialAdListener l) {
        listener = l;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        boolean fill = armed;
        armed = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /**
     * Displays nothing and returns true even unloaded; the real ad shows full screen and later
     * reports dismissal.
     */
    public boolean show() {
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }
}
