/*
 * Robolectric tests of the browser flow. They check that page resources become video links and
 * that the download button opens the single-link or many-link screen. They also check that
 * downloads go through the shadow DownloadManager into history and that DownloadService saves
 * playlists and plain files. Pages, playlists and configs are local files reached through file:
 * URIs, plus one loopback HTTP server. The helpers at the bottom build screens from recorded
 * intents and use waitFor, which idles the main looper until background work delivers its result.
 */
package app;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import common.AppUtils;
import debounce.DebouncedClickListener;
import links.VideoLink;
import startup.StartupHelper;
import video.downloader.allvideodownloader.freevideodonwloder.R;
import video.downloader.allvideodownloader.freevideodonwloder.Download_HLS.DownloadService;
import video.downloader.allvideodownloader.freevideodonwloder.activity.*;
import video.downloader.allvideodownloader.freevideodonwloder.model.DownloadModel;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Each test gets a fresh folder for the playlists, segments, configs and service output it
     * writes.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // These lists are static on BrowserActivity, so links from one test would otherwise still
        // be present in the next.
        BrowserActivity.videoLinks = new ArrayList<>();
        BrowserActivity.vimeoVideoList = new ArrayList<>();
        BrowserActivity.vimeoQualities = new ArrayList<>();
        // The debounce switch is a private static field; forcing it true means a click disabled by
        // an earlier test cannot swallow this test's first click.
        Field f = DebouncedClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    // The address loads; each control does its action; the download control runs only its own, once.
    @Test
    public void browserLoadsAndItsControlsAct() {
        BrowserActivity b = browser("");
        // An empty start address loads about:blank.
        assertEquals("about:blank", shadowOf(web(b)).getLastLoadedUrl());
        EditText address = b.findViewById(R.id.et_url);
        address.setText("example.com/a");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.com/a", shadowOf(web(b)).getLastLoadedUrl());
        click(b, R.id.iv_clear);
        assertEquals("", address.getText().toString());
        click(b, R.id.iv_refresh);
        assertEquals(1, shadowOf(web(b)).getReloadInvocations());
        click(b, R.id.iv_home);
        assertTrue(b.isFinishing());

        b = browser("http://site/");
        address = b.findViewById(R.id.et_url);
        address.setText("typed");
        // Two quick clicks with no links found yield exactly one toast, no started screen, and no
        // change to the typed address or the page.
        b.findViewById(R.id.cv_download).performClick();
        b.findViewById(R.id.cv_download).performClick();
        idle();
        assertFalse(b.isFinishing());
        assertEquals("No video found on this page", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("typed", address.getText().toString());
        assertEquals(0, shadowOf(web(b)).getReloadInvocations());
    }

    // A page's .mp4/.m3u8 resources become the links, once each; its title is saved when it finishes.
    @Test
    public void pageResourcesBecomeLinksAndTitleIsSaved() {
        BrowserActivity b = browser("http://site/");
        // Covers a repeated URL, an upper-case extension followed by a query, an image, and a path
        // ending in mp4 without a dot; only the first two count.
        page(b, "http://v/a.mp4", "http://v/a.mp4", "http://v/b.M3U8?t=1", "http://v/c.jpg", "http://v/mp4");
        List<String> urls = new ArrayList<>();
        for (VideoLink l : BrowserActivity.videoLinks) urls.add(l.getUrl());
        assertEquals(asList("http://v/a.mp4", "http://v/b.M3U8?t=1"), urls);
        client(b).onPageFinished(web(b), "http://site/");
        assertNotNull(web(b).getTitle());
        assertEquals(web(b).getTitle(), pref(R.string.video_title_key));
        // A new page start with no resources empties the link list.
        page(b);
        assertTrue(BrowserActivity.videoLinks.isEmpty());
    }

    // One link opens DetectVideoList with the server's size (none when it gives none).
    @Test
    public void oneLinkOpensTheSingleScreenWithItsSize() throws Exception {
        // Port 0 picks a free port. Only /v.mp4 answers with a Content-Length, and a length of -1
        // sends the headers with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            if (x.getRequestURI().getPath().equals("/v.mp4")) x.getResponseHeaders().set("Content-Length", "2048");
            x.sendResponseHeaders(200, -1);
            x.close();
        });
        server.start();
        try {
            for (String name : new String[] {"v.mp4", "n.mp4"}) {
                String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
                BrowserActivity b = browser("http://site/");
                page(b, url);
                click(b, R.id.cv_download);
                // With exactly one link, the single-link screen opens with DOWNURL set to that
                // link.
                DetectVideoList d = next(DetectVideoList.class);
                assertEquals(url, d.getIntent().getStringExtra("DOWNURL"));
                // The expected text is whatever Formatter makes of 2048 bytes in this locale.
                // Without the header the extra is null and the label empty.
                String size = name.equals("v.mp4") ? Formatter.formatFileSize(app, 2048) : null;
                assertEquals(size, d.getIntent().getStringExtra("FILESIZE"));
                assertEquals(size == null ? "" : size, ((TextView) d.findViewById(R.id.tvSizeDownloadSheetSimple)).getText().toString());
            }
        } finally {
            server.stop(0);
        }
    }

    // The single screen enqueues the link (permission granted), refuses an empty one, waits for the permission.
    @Test
    public void singleScreenDownloadsThroughDownloadManager() throws Exception {
        DetectVideoList d = single("http://v/a.mp4");
        // No permission is granted yet, so the click makes no request, and a denied result keeps
        // it that way.
        click(d, R.id.btnDownloadSheetSimple);
        assertEquals(0, dm().getRequestCount());
        d.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PERMISSION_DENIED});
        assertEquals(0, dm().getRequestCount());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With permission granted, an empty DOWNURL is refused with a toast and the screen stays
        // open.
        d = single("");
        click(d, R.id.btnDownloadSheetSimple);
        assertEquals("Failed to download", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());

        d = single("http://v/a.mp4");
        click(d, R.id.btnDownloadSheetSimple);
        String dest = shadowOf(dm().getRequest(0)).getDestination().getPath();
        // The saved name is Video_ plus a timestamp to the second, which assertRecent checks is
        // within 10 seconds of now.
        assertTrue(dest, dest.matches(".*/VideoDownloader/VideoDownloader/Video_.*\\.mp4"));
        assertRecent(new File(dest).getName().replace(".mp4", ""));
        assertEquals("Download start...", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        // The completion broadcast for request 0 then brings the success toast.
        complete(0);
        assertEquals("Download successful", ShadowToast.getTextOfLatestToast());
    }

    // Several links are listed; a tap starts DownloadService, which joins the playlist's segments.
    @Test
    public void manyLinksAreListedAndATapRunsTheService() throws Exception {
        // A two-segment media playlist whose relative seg/ paths resolve against its own file:
        // URI.
        String media = write("m/media.m3u8", "#EXTM3U\n#EXTINF:1,\nseg/a.ts\n#EXTINF:1,\nseg/b.ts\n#EXT-X-ENDLIST\n");
        write("m/seg/a.ts", "AA");
        write("m/seg/b.ts", "BB");
        BrowserActivity b = browser("http://site/");
        page(b, "http://v/x.mp4", media);
        click(b, R.id.cv_download);
        DetectManyDownloadList d = next(DetectManyDownloadList.class);
        assertEquals("2 videos found", ((TextView) d.findViewById(R.id.tvTitleLayoutDownloadSheetList)).getText().toString());
        ViewGroup rows = d.findViewById(R.id.recyclerDownloadSheetList);
        assertEquals(2, rows.getChildCount());
        // Rows follow link order, so the playlist is the second row.
        assertEquals(media, ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        Intent i = shadowOf(app).getNextStartedService();
        assertEquals(media, i.getStringExtra("URL"));
        assertRecent(i.getStringExtra("TITLE"));
        // PATH is the download folder with a trailing separator.
        assertEquals(StartupHelper.downloadFolder() + File.separator, i.getStringExtra("PATH"));
        // The saved file is both segments joined in playlist order: AA, then BB.
        assertEquals("AABB", service(i));
    }

    // The service follows a master playlist's first variant, copies other links whole, survives a bad link.
    @Test
    public void serviceSavesVariantsAndPlainFilesAndSkipsBadLinks() throws Exception {
        String media = write("m/media.m3u8", "#EXTM3U\nseg/a.ts\n");
        write("m/seg/a.ts", "AA");
        write("m/other.m3u8", "#EXTM3U\nseg/x.ts\n");
        // The master playlist lists two variants and the service takes the first, media.m3u8. The
        // output is therefore its one segment, AA, and the seg/x.ts that other.m3u8 names, which
        // does not exist, is never read.
        assertEquals("AA", service(serviceIntent(write("m/master.m3u8",
                "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nmedia.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2\nother.m3u8\n"))));
        assertEquals("plain", service(serviceIntent(write("f.mp4", "plain"))));
        // A playlist that does not exist leaves no output file, yet the service still stops
        // itself, which service() waits for.
        assertNull(service(serviceIntent(media.replace("media", "missing"))));
    }

    // A Vimeo page's files come from its config; Download lists the qualities; one tap and one grant download both 360p files into history.
    @Test
    public void vimeoFilesAreListedDownloadedAndRecorded() throws Exception {
        // Points the config lookup at the temporary folder, so the %s placeholder becomes a local
        // file name such as 1.json.
        AppUtils.vimeoConfigUrl = tmp.getRoot().toURI() + "%s.json";
        // A config with files but no progressive array gives an empty list.
        write("1.json", "{\"request\":{\"files\":{}}}");
        write("360972207.json", "{\"request\":{\"files\":{\"progressive\":["
                + "{\"url\":\"https://v/360.mp4\",\"quality\":\"360p\"},{\"url\":\"https://v/720.mp4\",\"quality\":\"720p\"},"
                + "{\"url\":\"https://v/360b.mp4\",\"quality\":\"360p\"}]}},"
                + "\"video\":{\"title\":\"Demo video\",\"thumbs\":{\"640\":\"https://img/t.jpg\"}}}");
        BrowserActivity b = browser("http://site/");
        vimeo(b, "https://vimeo.com/1");
        assertTrue(BrowserActivity.vimeoVideoList.isEmpty());
        vimeo(b, "https://vimeo.com/360972207");
        assertEquals(3, BrowserActivity.vimeoVideoList.size());
        // Three files come back, but the qualities list keeps each distinct value once, in
        // first-seen order.
        assertEquals(asList("360p", "720p"), BrowserActivity.vimeoQualities);
        assertEquals("Demo video", pref(R.string.video_title_key));
        assertEquals("https://img/t.jpg", pref(R.string.video_thumbnail_key));

        click(b, R.id.cv_download);
        DetectManyDownloadList d = next(DetectManyDownloadList.class);
        // The many-link screen receives the marker Vimeo_video in FILESIZE instead of a size.
        assertEquals("Vimeo_video", d.getIntent().getStringExtra("FILESIZE"));
        ViewGroup rows = d.findViewById(R.id.recyclerDownloadSheetList);
        assertEquals("720p", ((TextView) rows.getChildAt(1)).getText().toString());
        // Tapping the 360p row before permission makes no request. After the grant, both 360p
        // files are enqueued, the second being 360b.
        rows.getChildAt(0).performClick();
        idle();
        assertEquals(0, dm().getRequestCount());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PERMISSION_GRANTED});
        idle();
        assertEquals(2, dm().getRequestCount());
        assertEquals("https://v/360b.mp4", shadowOf(dm().getRequest(1)).getUri().toString());
        assertEquals("Demo video", shadowOf(dm().getRequest(0)).getTitle());
        assertEquals("Download start...", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        complete(0);
        // Completing request 0 appends its record, with the saved title and thumbnail and a path
        // under the download folder.
        JSONObject record = DownloadModel.history(app).getJSONObject(0);
        assertEquals("Demo video", record.getString("title"));
        assertEquals("https://img/t.jpg", record.getString("thumbnail"));
        assertTrue(record.getString("file").startsWith(StartupHelper.downloadFolder() + "/Video_"));
    }

    private BrowserActivity browser(String url) {
        // openUrl is called from a throwaway activity; the intent it starts is then used to build
        // the real BrowserActivity.
        BrowserActivity.openUrl(Robolectric.buildActivity(Activity.class).create().get(), url);
        return Robolectric.buildActivity(BrowserActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private <T extends Activity> T next(Class<T> type) {
        Intent[] i = new Intent[1];
        // Some screens start only after background work, so this polls; the one-slot array lets
        // the lambda hand the intent out.
        waitFor(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), i[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, i[0]).setup().get();
    }

    private DetectVideoList single(String url) {
        return Robolectric.buildActivity(DetectVideoList.class, new Intent(app, DetectVideoList.class).putExtra("DOWNURL", url)).setup().get();
    }

    private void vimeo(BrowserActivity b, String url) {
        page(b);
        // Waits for the static field to hold a different list object rather than a non-empty one,
        // so a config with no files still ends the wait.
        List<?> before = BrowserActivity.vimeoVideoList;
        client(b).onPageFinished(web(b), url);
        waitFor(() -> BrowserActivity.vimeoVideoList != before);
    }

    private void page(BrowserActivity b, String... links) {
        // Calls the page client directly, so no real page loads. onPageStarted goes first because
        // a new page start clears the links gathered so far.
        client(b).onPageStarted(web(b), "http://site/", null);
        for (String l : links) client(b).onLoadResource(web(b), l);
    }

    private Intent serviceIntent(String url) {
        // Every service run built here writes t.mp4 into the out subfolder.
        return new Intent(app, DownloadService.class).putExtra("URL", url).putExtra("TITLE", "t")
                .putExtra("PATH", tmp.getRoot() + "/out/");
    }

    /** Runs the service on the intent and returns the saved file's text, or null when there is none. */
    private String service(Intent i) throws Exception {
        // startCommand(0, 1) passes no flags and start id 1.
        DownloadService s = Robolectric.buildService(DownloadService.class, i).create().startCommand(0, 1).get();
        // Waits up to about 5 s for stopSelf, then checks that the service went foreground with
        // notification id 1.
        waitFor(() -> shadowOf(s).isStoppedBySelf());
        assertEquals(1, shadowOf(s).getLastForegroundNotificationId());
        File f = new File(i.getStringExtra("PATH"), i.getStringExtra("TITLE") + ".mp4");
        return f.exists() ? new String(Files.readAllBytes(f.toPath())) : null;
    }

    private String write(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes());
        // Returns a file: URI, so the app can be handed the file like any other link.
        return f.toURI().toString();
    }

    private static void assertRecent(String title) throws Exception {
        // The quoted Video_ is matched literally; any other name fails with a ParseException.
        long t = new SimpleDateFormat("'Video_'yyyy-MM-dd-HH-mm-ss").parse(title).getTime();
        assertTrue(title, Math.abs(t - System.currentTimeMillis()) < 10_000);
    }

    private void complete(long id) {
        // The status is set before the broadcast, so a receiver that queries it sees success;
        // idling then lets the receivers run. The index doubles as the id, which matches the
        // shadow numbering requests from 0.
        shadowOf(dm().getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    private String pref(int key) {
        // Returns null when the key was never written.
        return PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(key), null);
    }

    private org.robolectric.shadows.ShadowDownloadManager dm() {
        return shadowOf((DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE));
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.webview);
    }

    private static android.webkit.WebViewClient client(Activity a) {
        return shadowOf(web(a)).getWebViewClient();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Clicks often post work, so the main looper is drained right after.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        // Allows at most 250 polls of 20 ms, about 5 seconds, before failing; each poll drains the
        // main looper so posted results arrive.
        for (int n = 0; !done.getAsBoolean(); n++) {
            assertTrue(n < 250);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
