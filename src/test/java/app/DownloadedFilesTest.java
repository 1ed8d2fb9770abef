/*
 * Robolectric tests for the downloaded-files screen. Each test creates empty files in the download
 * folder with chosen modification times, builds the activity, and pumps the main looper until the
 * adapter exists. Rows are then read back through the adapter's own views. The tests cover
 * filtering to images and videos, newest-first order, the duration label, the empty and
 * nothing-kept states, reloading on resume, the ad cards and back button, and the FileUtils name
 * helpers.
 */
package app;

import static android.os.Looper.getMainLooper;
import static android.view.View.*;
import static fileutils.FileUtils.*;
import static java.time.Duration.ofMillis;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.*;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import com.facebook.ads.NativeBannerAd;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import startup.StartupHelper;
import video.downloader.allvideodownloader.freevideodonwloder.R;
import video.downloader.allvideodownloader.freevideodonwloder.activity.DownloadActivity;

@RunWith(RobolectricTestRunner.class)
public class DownloadedFilesTest {
    /**
     * Base time for the tests. Each file adds a few milliseconds to it, so only those offsets
     * decide the order.
     */
    static final long T = 1623758400000L; // 15 Jun 2021 12:00 UTC

    /**
     * Creates parent folders before the file, so a name with a slash such as "d.mp4/b.mp4"
     * produces a directory "d.mp4" holding b.mp4.
     */
    static File put(String name, long time) throws Exception {
        File f = new File(StartupHelper.downloadFolder(), name);
        f.getParentFile().mkdirs();
        f.createNewFile();
        f.setLastModified(time);
        return f;
    }

    /**
     * Tries up to 250 rounds, each running due main-looper tasks and sleeping 20 ms, so background
     * loading gets about 5 s. The final assert fails the test if the condition never turned true.
     */
    static void until(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(20);
        }
        assertTrue(c.getAsBoolean());
    }

    /**
     * Advances the paused main looper's clock by ms and runs what falls due; 0 runs only tasks
     * already due.
     */
    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(ofMillis(ms));
    }

    /**
     * Appends "|" after each view's text, so an empty duration shows as "||", giving "pic.jpg||D|"
     * once the date is masked.
     */
    static String text(View v, int... ids) {
        String s = "";
        for (int id : ids) s += ((TextView) v.findViewById(id)).getText() + "|";
        return s;
    }

    static ActivityController<DownloadActivity> open() {
        return Robolectric.buildActivity(DownloadActivity.class).setup();
    }

    @Test // media files only, newest first: name, video length, date
    public void listsMediaNewestFirst() throws Exception {
        File v = put("clip.v2.MP4", T + 2);
        // Only the image and video files at T+3, T+2 and T+1 are expected in the list. The mkv
        // file, the text file and the directory named d.mp4 are all left out, and upper-case
        // extensions are still accepted.
        put("pic.jpg", T + 3); put("shot.PNG", T + 1); put("f.mkv", T + 4); put("a.txt", T); put("d.mp4/b.mp4", T);
        // Registers 75000 ms for the clip's URI, which the row shows as 1:15 (75 s is 1 min 15 s).
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(v)), 9 /* DURATION */, "75000");
        DownloadActivity a = open().get();
        until(() -> a.adapter != null);
        String rows = "";
        for (int i = 0; i < a.adapter.getCount(); i++)
            rows += text(a.adapter.getView(i, null, a.listView), R.id.tv_name, R.id.tv_duration, R.id.tv_date);
        // Dates are masked to "D" because the hour and minute shown depend on the default time
        // zone.
        assertEquals("pic.jpg||D|clip.v2.MP4|1:15|D|shot.PNG||D|", rows.replaceAll("\\d\\d Jun 2021, \\d\\d:\\d\\d", "D"));
    }

    @Test // none: toast; none kept: noimage; resume reloads
    public void emptyFilteredAndReload() throws Exception {
        ActivityController<DownloadActivity> c = open();
        DownloadActivity a = c.get();
        until(() -> "You do not have any video!".equals(getTextOfLatestToast()));
        put("a.txt", T);
        // Pausing and resuming reloads the list. A folder holding only a text file yields an
        // adapter but keeps the no-image view visible.
        c.pause().resume();
        until(() -> a.adapter != null);
        assertEquals(VISIBLE, DownloadActivity.noImageView.getVisibility());
        // The old adapter is kept so the wait ends only once resume has installed a new one.
        Object old = a.adapter;
        put("b.png", T);
        c.pause().resume();
        until(() -> a.adapter != old);
        assertEquals(GONE, DownloadActivity.noImageView.getVisibility());
        // Items carry the name without its extension.
        assertEquals("b", a.adapter.getItem(0).name);
    }

    @Test // ads via stand-ins; back finishes
    public void adsAndBack() throws Exception {
        DownloadActivity a = open().get();
        // Waiting for the empty-folder toast ensures loading finished before the ad cards are
        // checked.
        until(() -> shownToastCount() == 1);
        // The sum equals 2 * GONE only if both views are GONE, since GONE (8) is the largest
        // visibility value: 8 + 8 = 16.
        assertEquals(2 * GONE, a.findViewById(R.id.cv_native_ad1).getVisibility() + a.findViewById(R.id.cv_native_ad).getVisibility());
        // After 900 ms one dialog exists. 200 ms later a different ProgressDialog has replaced it,
        // carrying the loading message but no longer showing.
        idle(900);
        Object loading = getLatestDialog();
        idle(200);
        ProgressDialog d = (ProgressDialog) getLatestDialog();
        assertNotSame(loading, d);
        assertEquals("Please wait ad is loading..", shadowOf(d).getMessage());
        assertFalse(d.isShowing());

        // fillNext queues content for the next banner load, so the second activity fills
        // cv_native_ad1 and adds the "Sponsored" label.
        NativeBannerAd.fillNext("Acme", "1M users", "Install");
        DownloadActivity b = open().get();
        idle(0);
        assertEquals("Acme|1M users|Sponsored|Install|", text(b.findViewById(R.id.cv_native_ad1), R.id.native_ad_title,
                R.id.native_ad_social_context, R.id.native_ad_sponsored_label, R.id.native_ad_call_to_action));
        b.findViewById(R.id.btnback).performClick();
        assertTrue(b.isFinishing());
    }

    @Test // name rules: no dot, several dots
    public void nameRules() {
        // A name with no dot has an empty extension and is its own base name. "my.clip.mp4" splits
        // at the last dot into "mp4" and "my.clip".
        assertEquals("|video|mp4|my.clip", getExtension("video") + "|" + getBaseName("video") + "|"
                + getExtension("my.clip.mp4") + "|" + getBaseName("my.clip.mp4"));
    }
}
