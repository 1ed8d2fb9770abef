/*
 * Robolectric tests for the home screen and the screens it opens. Tests click views, run the main
 * looper, and then inspect the next started intent, toasts, dialogs, notifications and download
 * requests. Several classes keep static state (ad status, download id, last opened source, ad
 * lists, ad server and policy URLs) that outlives a test, so reset() clears some of it before each
 * test and load() clears the ad lists. Going offline is simulated by removing the active network,
 * and ad reloading is triggered by connectivity broadcasts.
 */
package app;

import static android.view.View.*;
import static java.util.concurrent.TimeUnit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static video.downloader.allvideodownloader.freevideodonwloder.R.id.*;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.*;
import com.google.android.gms.ads.*;
import com.google.android.gms.ads.formats.*;
import common.AppUtils;
import data.AdItem;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import loader.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import startup.StartupHelper;
import video.downloader.allvideodownloader.freevideodonwloder.R;
import video.downloader.allvideodownloader.freevideodonwloder.activity.*;
import video.downloader.allvideodownloader.freevideodonwloder.splashexit.activity.*;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    Application app = RuntimeEnvironment.getApplication();
    String folder = StartupHelper.downloadFolder().getPath();

    /**
     * Resets static fields that other tests change and grants write storage permission before each
     * test.
     */
    @Before public void reset() {
        ThirdSplashActivity.adStatus = "0"; DetectVideoList.downloadId = -1;
        MainActivity.lastOpenedSource = 0;
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs every task currently queued on the main looper.
     */
    void idle() { ShadowLooper.idleMainLooper(); }
    <T extends Activity> T open(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }
    MainActivity main(Intent i) { return open(MainActivity.class, i); }
    /**
     * Removes and returns the next started intent, or null when none is queued, so each call
     * consumes one.
     */
    Intent next() { return shadowOf(app).getNextStartedActivity(); }
    Intent click(View v) { v.performClick(); idle(); return next(); }
    Intent click(Activity a, int id) { return click(a.findViewById(id)); }
    /**
     * Compares class names, so the intent must carry an explicit component.
     */
    void is(Class c, Intent n) { assertEquals(c.getName(), n.getComponent().getClassName()); }
    String text(Object v) { return "" + ((TextView) v).getText(); }
    String text(Activity a, int id) { return text(a.findViewById(id)); }
    void vis(int w, Activity a, int... v) { for (int id : v) assertEquals(w, a.findViewById(id).getVisibility()); }
    /**
     * Returns the root of the layout the activity set as its content.
     */
    View content(Activity a) { return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0); }
    void toast(String t) { assertEquals(t, ShadowToast.getTextOfLatestToast()); }
    ListView list(Activity a) { return a.findViewById(lv_items); }
    Dialog dialog() { return ShadowDialog.getLatestDialog(); }
    /**
     * Removing the active network makes the app see no connection.
     */
    void off() { shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); }
    /**
     * Clicks drawer row i, checks the title became entry i of the drawer array, and returns
     * whatever was started.
     */
    Intent row(MainActivity m, int i) {
        ((ListView) m.findViewById(left_drawer)).performItemClick(null, i, 0); idle();
        assertEquals(m.getResources().getStringArray(R.array.navigation_drawer_items_array)[i], m.getTitle());
        return next();
    }
    void change() { app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); }
    /**
     * Nulls the three ad lists so their non-null state proves a fresh load. It then broadcasts a
     * connectivity change, polls up to 250 times at 20 ms until all three lists are set, and
     * finally advances 1.5 s so delayed UI work such as the ad dialog runs.
     */
    void load() throws Exception {
        AppAdsLoader.adList = TopAdsLoader.adList = SliderAdsLoader.adList = null;
        change();
        // The i++ in the condition counts each round before the body runs, so the body runs at
        // most 250 times.
        for (int i = 0; i++ < 250 && (AppAdsLoader.adList == null || TopAdsLoader.adList == null || SliderAdsLoader.adList == null);) { Thread.sleep(20); idle(); }
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
    }
    // Shortcuts.
    @Test public void shortcuts() {
        var m = main(null);
        // The first four ids open the browser with the matching URL; the search button sends an
        // empty one. The other four open FacebookActivity and set lastOpenedSource to 1..4, which
        // is i - 3.
        int[] ids = {btnsearch, btnvidstatus, ivDailymotion, ivVimeo, ivFacebook, ivInsta, ivTwitter, btntiktok};
        String[] urls = {"", "https://www.vidstatusapp.com/", "https://www.dailymotion.com", "https://vimeo.com/watch"};
        for (int i = 0; i < 8; i++) {
            var n = click(m, ids[i]);
            is(i < 4 ? BrowserActivity.class : FacebookActivity.class, n);
            if (i < 4) assertEquals(urls[i], n.getStringExtra("url"));
            else assertEquals(i - 3, MainActivity.lastOpenedSource);
        }
        is(WhatsappActivity.class, click(m, btnwhatsapp));
        is(DownloadActivity.class, click(m, llDownload));
        is(SettingsActivity.class, click(m, llSettings));
    }
    // Drawer.
    @Test public void drawer() throws Exception {
        var m = main(null);
        // Row 0 starts nothing. Rows 1 to 5 open these classes, and only row 2 carries a URL.
        Class[] to = {null, Howtodownload.class, BrowserActivity.class, HistoryActivity.class, SettingsActivity.class, DownloadActivity.class};
        assertNull(row(m, 0));
        for (int i = 1; i < 6; i++) {
            var n = row(m, i); is(to[i], n);
            assertEquals(i == 2 ? "https://vimeo.com/360972207" : null, n.getStringExtra("url"));
        }
        assertEquals("market://details?id=" + m.getPackageName(), row(m, 6).getDataString());
        // Row 7 starts a chooser whose wrapped share intent streams image.png from the external
        // cache through the app's provider.
        Intent share = row(m, 7).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://" + m.getPackageName() + ".provider/external_cache/image.png", "" + share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The written file's second byte is 'P', as in the PNG signature.
        assertEquals('P', Files.readAllBytes(new File(m.getExternalCacheDir(), "image.png").toPath())[1]);
        is(WebActivity.class, row(m, 8));
        // Two app ads are loaded. Each tap on the app layout opens the current ad's link and then
        // shows the next, wrapping A, B, A.
        m.onAppAdsLoaded(new ArrayList<>(List.of(new AdItem("A", "", "", "lA"), new AdItem("B", "", "", "lB"))));
        m.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        for (String t : new String[] {"A", "B", "A"}) {
            assertEquals(t, text(m, tv_appname));
            assertEquals("l" + t, click(m, ll_applayout).getDataString());
        }
        // Offline, row 8 starts nothing and shows a toast. checkActivities(true) then makes
        // unresolvable intents fail, so the store row shows its own toast.
        off();
        assertNull(row(m, 8)); toast("Please Check Internet Connection");
        shadowOf(app).checkActivities(true);
        assertNull(row(m, 6)); toast("You don't have Google Play installed");
    }
    // Shared link.
    @Test public void sharedLink() {
        // When several hosts appear, the expected sources show a fixed priority rather than order
        // in the text. The first text opens nothing even though it contains a known host.
        String[] links = {"likee tiktok.com", "instagram.com facebook.com", "facebook.com tiktok.com", "tiktok.com twitter.com", "twitter.com"};
        for (int i = 0; i < 5; i++) {
            main(new Intent().putExtra(Intent.EXTRA_TEXT, links[i]));
            var n = next();
            assertEquals(new int[] {0, 2, 1, 4, 3}[i], MainActivity.lastOpenedSource);
            if (i == 0) assertNull(n);
            else { is(FacebookActivity.class, n); assertEquals(links[i], n.getStringExtra("CopyIntent")); }
        }
    }
    // Copied link.
    @Test public void copiedLink() {
        main(null);
        var cb = app.getSystemService(ClipboardManager.class);
        var nm = shadowOf(app.getSystemService(NotificationManager.class));
        // Plain text raises no notification, while a copied link raises notification 1. Its
        // full-screen intent relaunches the main screen, which forwards the link as "CopyIntent".
        cb.setPrimaryClip(ClipData.newPlainText("", "hello"));
        assertEquals(0, nm.size());
        cb.setPrimaryClip(ClipData.newPlainText("", "https://facebook.com/v"));
        assertEquals("Copied text", "" + shadowOf(nm.getNotification(1)).getContentTitle());
        main(shadowOf(nm.getNotification(1).fullScreenIntent).getSavedIntent());
        assertEquals("https://facebook.com/v", next().getStringExtra("CopyIntent"));
    }
    // In-house ads.
    @Test public void inHouseAds() throws Exception {
        // Points the ad loaders at a local folder, so they read their JSON from disk.
        AppUtils.adServerUrl = new File("stubs/data").toURI() + "";
        var c = Robolectric.buildActivity(MainActivity.class).setup();
        var m = c.get();
        load();
        // The top and slider counters show 2 and 3 entries from that data.
        assertEquals("2 3", text(m, tv_counttop) + " " + text(m, tv_countslider));
        var g = dialog();
        assertEquals("Music Player", text(g.findViewById(dialog_ad_title)));
        // "No thanks" dismisses the app-ad dialog. After reshowing it, the download button opens
        // the ad's link and also dismisses it.
        click(g.findViewById(tv_nothanks)); assertFalse(g.isShowing());
        g.show();
        assertEquals("https://apps.example.com/music-player", click(g.findViewById(dialog_download)).getDataString()); assertFalse(g.isShowing());
        // Reloading ads reuses the existing dialog instead of creating a new one.
        load(); assertSame(g, dialog());
        Class[] hot = {HotAppsActivitySplash.class, HotAppsActivityExit.class};
        String[] first = {"quick-notes", "file-manager"};
        for (int i = 0; i < 2; i++) {
            // The top ad opens the splash hot-apps list (2 items) and the slider opens the exit
            // list (3 items). Tapping the first item opens its link.
            var n = click(m, i == 0 ? iv_adtop : ll_sliderad); is(hot[i], n);
            var lv = list(open(hot[i], n));
            assertEquals(2 + i, lv.getCount());
            lv.performItemClick(null, 0, 0); idle();
            assertEquals("https://apps.example.com/" + first[i], next().getDataString());
        }
        // An empty app-ad list is served from a temp folder; after relaunching and reloading, the
        // dialog is still the same instance.
        var d = Files.createTempDirectory("ads");
        Files.writeString(d.resolve("app_ads.json"), "[]");
        AppUtils.adServerUrl = d.toUri() + "";
        c.pause();
        main(null);
        load(); assertSame(g, dialog());
        var a = AppAdsLoader.adList;
        // A connectivity change while offline leaves the loaded app-ad list untouched, the same
        // reference.
        off(); change(); Thread.sleep(300); idle();
        assertSame(a, AppAdsLoader.adList);
    }
    // Ad stand-ins.
    @Test public void ads() {
        // With ad status "1", backing out and destroying the first screen leaves no dialog after 1
        // s.
        ThirdSplashActivity.adStatus = "1";
        var c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().onBackPressed(); c.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, SECONDS); assertNull(dialog());
        ThirdSplashActivity.adStatus = "1";
        var m = main(null); idle();
        vis(GONE, m, cv_native_ad1, cv_native_ad);
        assertNull(dialog());
        // No dialog exists until one posted task runs. That task shows a ProgressDialog, which is
        // dismissed within 5 s.
        ShadowLooper.shadowMainLooper().runOneTask();
        var g = dialog();
        assertTrue(g instanceof ProgressDialog && g.isShowing());
        ShadowLooper.idleMainLooper(5, SECONDS); assertFalse(g.isShowing());
        // A queued banner fills cv_native_ad1 on the next launch.
        com.facebook.ads.NativeBannerAd.fillNext("Adv", "Soc", "Go");
        m = main(null); idle();
        vis(VISIBLE, m, cv_native_ad1); assertEquals("Adv", text(m, native_ad_title));
        // A native ad with price and store values makes those views and the ad card visible,
        // beside the headline.
        AdLoader.fillNext(new UnifiedNativeAd() {
            public String getAdvertiser() { return null; } public String getBody() { return null; } public String getCallToAction() { return null; }
            public String getHeadline() { return "Head"; } public NativeAd.Image getIcon() { return null; } public List<NativeAd.Image> getImages() { return null; }
            public String getPrice() { return "$1"; } public Double getStarRating() { return null; } public String getStore() { return "Store"; }
            public VideoController getVideoController() { return new VideoController(true); }
        });
        m = main(null); idle();
        vis(VISIBLE, m, cv_native_ad, ad_price, ad_store);
        assertEquals("Head $1", text(m, ad_headline) + " " + text(m, ad_price));
    }
    // Downloads.
    @Test public void facebookDownload() {
        var link = "https://instagram.com/v";
        main(new Intent().putExtra(Intent.EXTRA_TEXT, link));
        var f = open(FacebookActivity.class, next());
        assertEquals("Instagram video downloader", text(f, tv_title));
        assertEquals(link, text(f, et_link));
        click(f, btn_download);
        // The first download request uses the pasted link. A success broadcast for id 0 then shows
        // a toast and adds a history entry containing the download folder.
        var r = shadowOf(shadowOf(app.getSystemService(DownloadManager.class)).getRequest(0));
        assertEquals(link, "" + r.getUri());
        r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L)); idle();
        toast("Download successful");
        var h = list(open(HistoryActivity.class, null));
        assertEquals(1, h.getCount());
        assertTrue(("" + h.getItemAtPosition(0)).contains(folder));
        ((TextView) f.findViewById(et_link)).setText("");
        click(f, btn_download); toast("Please paste a link first");
    }
    // WhatsApp.
    @Test public void whatsapp() throws Exception {
        // With no status files the empty view shows. After one file is added, tapping it copies
        // its content into the download folder under the same name.
        vis(VISIBLE, open(WhatsappActivity.class, null), tv_empty);
        var s = new File(android.os.Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/a.mp4");
        s.getParentFile().mkdirs(); Files.writeString(s.toPath(), "vid");
        var lv = list(open(WhatsappActivity.class, null));
        assertEquals(1, lv.getCount());
        lv.performItemClick(null, 0, 0); idle();
        assertEquals("vid", Files.readString(Paths.get(folder, "a.mp4")));
    }
    // Info screens.
    @Test public void infoScreens() {
        // The how-to screen shows the steps string, settings shows the folder and ends with the
        // version, and the web screen loads the policy URL.
        assertEquals(app.getString(R.string.howto_steps), text(content(open(Howtodownload.class, null))));
        var s = text(content(open(SettingsActivity.class, null)));
        assertTrue(s.contains(folder) && s.endsWith("Version 1.0"));
        AppUtils.policyUrl = "file:/p";
        assertEquals(AppUtils.policyUrl, shadowOf((android.webkit.WebView) content(open(WebActivity.class, null))).getLastLoadedUrl());
    }
}
