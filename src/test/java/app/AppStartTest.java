/*
 * A Robolectric test of startup. It runs the splash activity, catches the intent the splash
 * starts, builds MainActivity from that intent, and checks the drawer and the download folder. It
 * then waits for the top counter to show text, lays the window out at 480 by 900 pixels, prints
 * every visible text and saves a PNG.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import startup.StartupHelper;
import video.downloader.allvideodownloader.freevideodonwloder.R;
import video.downloader.allvideodownloader.freevideodonwloder.activity.MainActivity;
import video.downloader.allvideodownloader.freevideodonwloder.splashexit.activity.ThirdSplashActivity;

/**
 * The start: the launcher opens the home screen. Run alone it is the README's start command: it
 * prints what the home screen shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void launcherOpensTheHomeScreen() throws Exception {
        ThirdSplashActivity splash = Robolectric.setupActivity(ThirdSplashActivity.class);
        // Robolectric records started activities instead of launching them, so the home screen is
        // built by hand from this intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("1", ThirdSplashActivity.adStatus);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView drawer = main.findViewById(R.id.left_drawer);
        assertEquals(9, drawer.getAdapter().getCount());
        assertTrue(StartupHelper.downloadFolder().isDirectory());

        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TextView topCount = main.findViewById(R.id.tv_counttop);
        // Idles the main looper up to 250 times, 20 ms apart (about 5 s), until the counter has
        // text. If it never does, the test carries on without failing.
        for (int i = 0; i < 250 && topCount.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = main.getWindow().getDecorView();
        // No real display lays the window out, so it is measured and laid out at exactly the
        // bitmap's size before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 900);
        StringBuilder shown = new StringBuilder();
        collectText(root, shown);
        System.out.println("Home screen shows:" + shown);
        Bitmap bitmap = Bitmap.createBitmap(480, 900, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // FileOutputStream does not create folders, so the target directory must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectText(View view, StringBuilder shown) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
