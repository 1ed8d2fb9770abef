// Stand-in for Google AdMob's UnifiedNativeAdView (ad service; not rebuilt).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View headline;
    private View body;
    private View callToAction;
    private View icon;
    private View price;
    private View stars;
    private View store;
    private View advertiser;
    private UnifiedNativeAd ad;

    public UnifiedNativeAdView(Context c) {
        super(c);
    }

    public UnifiedNativeAdView(Context c, AttributeSet a) {
        super(c, a);
    }

    /**
     * This setter and setImageView have empty bodies, so neither view is kept; AdMob's view
     * registers them as assets of the ad.
     */
    public void setMediaView(MediaView v) {
    }

    public void setImageView(View v) {
    }

    public void setHeadlineView(View v) {
        headline = v;
    }

    public void setBodyView(View v) {
        body = v;
    }

    public void setCallToActionView(View v) {
        callToAction = v;
    }

    public void setIconView(View v) {
        icon = v;
    }

    public void setPriceView(View v) {
        price = v;
    }

    public void setStarRatingView(View v) {
        stars = v;
    }

    public void setStoreView(View v) {
        store = v;
    }

    public void setAdvertiserView(View v) {
        advertiser = v;
    }

    /**
     * Only stores the ad; AdMob's setNativeAd also registers it with the asset views for
     * impression and click tracking.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        this.ad = ad;
    }

    public View getHeadlineView() {
        return headline;
    }

    public View getBodyView() {
        return body;
    }

    public View getCallToActionView() {
        return callToAction;
    }

    public View getIconView() {
        return icon;
    }

    public View getPriceView() {
        return price;
    }

    public View getStarRatingView() {
        return stars;
    }

    public View getStoreView() {
        return store;
    }

    public View getAdvertiserView() {
        return advertiser;
    }
}
