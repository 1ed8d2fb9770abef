// Stand-in for Facebook Audience Network's NativeBannerAd (ad service; not rebuilt).
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    /**
     * Placement id ignored; nothing is requested.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    // Test hook: the next loadAd of any NativeBannerAd delivers onAdLoaded with these values.
    public static void fillNext(String advertiserName, String socialContext, String callToAction) {
        nextFill = new String[] {advertiserName, socialContext, callToAction};
    }
}
