/*
 * Each call starts its own thread and posts exactly one onLoaded call to the main looper, whether
 * or not the fetch succeeded. The file name is appended to adServerUrl unchanged, so the base
 * address must supply any separating slash.
 */
package loader;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import common.AppUtils;
import data.AdItem;

/**
 * The loaders' shared routine: reads one ad list (a JSON array) from the ad server off the main
 * thread and hands it to the main thread. A list that cannot be read or parsed comes back empty.
 */
final class AdListFetcher {
    interface Listener {
        void onLoaded(ArrayList<AdItem> ads);
    }

    static void fetch(final String name, final Listener listener) {
        new Thread(() -> {
            ArrayList<AdItem> ads = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(AppUtils.readUrl(AppUtils.adServerUrl + name));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // title and link are required, because getString throws when they are absent.
                    // description and icon fall back to an empty string through optString.
                    ads.add(new AdItem(item.getString("title"), item.optString("description"),
                            item.optString("icon"), item.getString("link")));
                }
            } catch (Exception e) {
                // One bad entry also discards the entries read before it, so the listener gets all
                // of the list or none of it.
                ads.clear();
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onLoaded(ads));
        }).start();
    }
}
