/*
 * Starts a fetch of app_ads.json. On the main thread it stores the result in the static adList,
 * then hands the same list to the callback.
 */
package loader;

import java.util.ArrayList;

import data.AdItem;

/**
 * Loads the promoted apps of app_ads.json from the ad server.
 */
public class AppAdsLoader {
    /**
     * Replaced, not appended to, on each load; it starts empty.
     */
    public static ArrayList<AdItem> adList = new ArrayList<>();

    public interface Callback {
        void onAppAdsLoaded(ArrayList<AdItem> ads);
    }

    public void load(final Callback callback) {
        AdListFetcher.fetch("app_ads.json", ads -> {
            adList = ads;
            callback.onAppAdsLoaded(ads);
        });
    }
}
