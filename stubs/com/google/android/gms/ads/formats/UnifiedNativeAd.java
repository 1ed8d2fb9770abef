// Stand-in for Google AdMob's UnifiedNativeAd (ad service; not rebuilt).
package com.google.android.gms.ads.formats;

import java.util.List;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd extends NativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract String a(); // advertiser

    public abstract String b(); // body

    public abstract String c(); // call to action

    public abstract String d(); // headline

    public abstract NativeAd.Image e(); // icon

    public abstract List<NativeAd.Image> f(); // images

    public abstract String g(); // price

    public abstract Double h(); // star rating

    public abstract String i(); // store

    public abstract VideoController j();
}
