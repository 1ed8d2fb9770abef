// Stand-in for Google AdMob's AdListener (ad service; not rebuilt).
package com.google.android.gms.ads;

/**
 * Only two callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
