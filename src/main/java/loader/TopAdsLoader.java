/*
 * Starts a fetch of top_ads.json and publishes the result in the static fields before calling back
 * on the main thread.
 */
package loader;

import java.util.ArrayList;

import data.AdItem;

/**
 * Loads the promoted apps of top_ads.json from the ad server.
 */
public class TopAdsLoader {
    public static int adCount;
    public static ArrayList<AdItem> adList = new ArrayList<>();

    public interface Callback {
        void onTopAdsLoaded(ArrayList<AdItem> ads);
    }

    public void load(final Callback callback) {
        AdListFetcher.fetch("top_ads.json", ads -> {
            // Both fields are set before the callback, so the callback sees adCount equal to
            // adList's size.
            adCount = ads.size();
            adList = ads;
            callback.onTopAdsLoaded(ads);
        });
    }
}
