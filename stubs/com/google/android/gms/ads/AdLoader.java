// Stand-in for Google AdMob's AdLoader (ad service; not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private static UnifiedNativeAd nextAd;
    private final Builder b;

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
        private AdListener listener;

        /**
         * Context and ad unit id are ignored; no request leaves the device.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener l) {
            onLoaded = l;
            return this;
        }

        /**
         * Options ignored.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener l) {
            listener = l;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    private AdLoader(Builder b) {
        this.b = b;
    }

    // Test hook: the next loadAd of any AdLoader delivers this ad, then onAdLoaded(); else onAdFailedToLoad(3).
    public static void fillNext(UnifiedNativeAd ad) {
        nextAd = ad;
    }

    public void loadAd(AdRequest request) {
        UnifiedNativeAd ad = nextAd;
        nextAd = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null && b.onLoaded != null) {
                b.onLoaded.onUnifiedNativeAdLoaded(ad);
            }
            if (b.listener == null) {
                return;
            }
            if (ad != null) {
                b.listener.onAdLoaded();
            } else {
                b.listener.onAdFailedToLoad(3);
            }
        });
    }
}
