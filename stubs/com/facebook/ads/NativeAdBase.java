// Stand-in for Facebook Audience Network's NativeAdBase (ad service; not rebuilt).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        NONE,
        ALL
    }

    public interface NativeLoadAdConfig {
    }

    public class NativeAdLoadConfigBuilder implements NativeLoadAdConfig {
        /**
         * Flag ignored; no media downloads, so onMediaDownloaded never fires.
         */
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener l) {
            listener = l;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }

    static String[] nextFill; // armed by NativeBannerAd.fillNext; null = no fill
    private NativeAdListener listener;
    private final List<View> clickViews = new ArrayList<>();
    private String[] values = new String[3]; // advertiser, social context, call to action

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        String[] fill = nextFill;
        nextFill = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill != null) {
                values = fill;
            }
            if (listener == null) {
                return;
            }
            if (fill != null) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> views) {
        unregisterView();
        for (View v : views) {
            // Only clicks are wired; mediaView stays unfilled and onLoggingImpression never fires,
            // unlike the real SDK.
            v.setOnClickListener(c -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
            clickViews.add(v);
        }
    }

    public void unregisterView() {
        for (View v : clickViews) {
            v.setOnClickListener(null);
        }
        clickViews.clear();
    }

    public String getAdvertiserName() {
        return values[0];
    }

    public String getAdSocialContext() {
        return values[1];
    }

    public String getAdCallToAction() {
        return values[2];
    }

    public boolean hasCallToAction() {
        return values[2] != null;
    }
}
