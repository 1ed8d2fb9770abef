/*
 * Shared static state and helpers: ad placement ids, service addresses, a network check, a
 * preference writer, and a stream copier that readUrl uses to fetch a whole response as UTF-8
 * text. Each address's default can be replaced by the system property named in its initializer.
 * Those properties are read once, when the class is first initialized.
 */
package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import data.AdItem;

/**
 * Ad ids, the addresses the app reads from, and small shared helpers. Each address is a setting:
 * a Java system property of the same name replaces its default.
 */
public class AppUtils {
    public static String fbNativeBannerId = "FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String admobNativeId = "ADMOB_NATIVE_AD_UNIT_ID";
    public static String fbInterstitialId = "FB_INTERSTITIAL_PLACEMENT_ID";
    public static String policyUrl = System.getProperty("policy.url", "https://example.com/privacy-policy");
    /** Base address of the in-house ad lists (top_ads.json, app_ads.json, slider_ads.json). */
    public static String adServerUrl = System.getProperty("ads.server", "https://example.com/ads/");
    /** A Vimeo video's player config; %s is the video id. */
    public static String vimeoConfigUrl = System.getProperty("vimeo.config", "https://player.vimeo.com/video/%s/config");
    /**
     * One list shared by every reader of this class; it starts empty.
     */
    public static ArrayList<AdItem> adList = new ArrayList<>();

    public static boolean isOnline(Context context) {
        // getActiveNetworkInfo gives null when no network is active, so the null test must come
        // before isConnected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String readUrl(String address) throws IOException {
        try (InputStream in = new URL(address).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // The whole body is buffered before decoding, so a multi-byte character split across
            // two reads is never cut in half.
            return out.toString("UTF-8");
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 at end of stream, which ends the loop; each pass writes only the n bytes
        // actually read, not the whole buffer.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
