/*
 * Starts a fetch of slider_ads.json and publishes the result in the static fields before calling
 * back on the main thread.
 */
package loader;

import java.util.ArrayList;

import data.AdItem;

/**
 * Loads the promoted apps of slider_ads.json from the ad server.
 */
public class SliderAdsLoader {
    public static int adCount;
    public static ArrayList<AdItem> adList = new ArrayList<>();

    public interface Callback {
        void onSliderAdsLoaded(ArrayList<AdItem> ads);
    }

    public void load(final Callback callback) {
        AdListFetcher.fetch("slider_ads.json", ads -> {
            // Both fields are set before the callback, so right after a load adCount equals
            // adList's size and the callback can read either one.
            adCount = ads.size();
            adList = ads;
            callback.onSliderAdsLoaded(ads);
        });
    }
}
