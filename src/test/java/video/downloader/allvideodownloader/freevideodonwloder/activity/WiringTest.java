/*
 * Builds the app-level component from an AppModule, hands it to the activity-level component, and
 * checks that injection gives both screens and the helper one shared preferences instance and
 * working download paths; a second test checks the builders' guards.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import di.ActivityComponent;
import di.ActivityInjector;
import di.AppComponent;
import modules.AppModule;

/** The wiring: components built as the app builds them inject the screens and the helper. */
@RunWith(RobolectricTestRunner.class)
public class WiringTest {
    @Test
    public void activityComponentInjectsScreensAndHelper() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInjector injector = ActivityComponent.builder()
                .appDependencies(AppComponent.builder().module(new AppModule(app)).build()).build();
        DetectManyDownloadList list = Robolectric.buildActivity(DetectManyDownloadList.class).get();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).get();
        DownloadHelper helper = new DownloadHelper(app);
        injector.injectDetectManyList(list);
        injector.injectBrowser(browser);
        injector.injectHelper(helper);
        // All three must receive the very same default SharedPreferences object, not merely equal
        // ones.
        assertSame(PreferenceManager.getDefaultSharedPreferences(app), list.preferences);
        assertSame(list.preferences, browser.preferences);
        assertSame(list.preferences, helper.preferences);

        list.presenter.download("http://127.0.0.1/a.mp4", "a", "");
        browser.presenter.download("http://127.0.0.1/b.mp4", "b", "");
        helper.download("http://127.0.0.1/c.mp4");
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Each of the three downloads enqueues exactly one DownloadManager request, counted by the
        // shadow.
        assertEquals(3, shadowOf(manager).getRequestCount());
        // DownloadHelper.downloadId is static and holds the id of the helper's request, so it
        // resolves to the c.mp4 URI.
        assertEquals("http://127.0.0.1/c.mp4", shadowOf(shadowOf(manager).getRequest(DownloadHelper.downloadId)).getUri().toString());
    }

    @Test
    public void buildersRefuseAMissingDependency() {
        // build() without its dependency throws IllegalStateException, while passing null to a
        // setter fails at once with NullPointerException.
        assertThrows(IllegalStateException.class, () -> AppComponent.builder().build());
        assertThrows(IllegalStateException.class, () -> ActivityComponent.builder().build());
        assertThrows(NullPointerException.class, () -> AppComponent.builder().module(null));
        assertThrows(NullPointerException.class, () -> ActivityComponent.builder().appDependencies(null));
    }
}
