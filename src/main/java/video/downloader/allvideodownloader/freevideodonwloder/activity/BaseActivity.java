/*
 * Gives subclasses an ActivityComponent built on the application's component, and a gate that runs
 * code only when writing to storage is allowed. Callbacks that arrive while a permission request
 * is open wait in a queue. The single result releases all of them together, or drops them all on
 * denial.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import di.ActivityComponent;
import di.ActivityInjector;

import video.downloader.allvideodownloader.freevideodonwloder.DownloaderApp;

/**
 * Base of the screens that are injected or that write to storage.
 */
public class BaseActivity extends AppCompatActivity {
    private static final int STORAGE_REQUEST = 1;
    /**
     * Non-empty exactly while a request opened here awaits its result.
     */
    private final List<PermissionCallback> waiting = new ArrayList<>();

    public interface PermissionCallback {
        void onGranted();
    }

    public ActivityInjector getActivityComponent() {
        // A new component is built on each call; the cast requires the application class to be
        // DownloaderApp.
        return ActivityComponent.builder()
                .appDependencies(((DownloaderApp) getApplication()).getAppComponent())
                .build();
    }

    /** Runs the callback once storage writing is granted, asking for it first when it is not and no request is open. */
    public void checkPermissionAndRun(PermissionCallback callback) {
        // Below API 23 the permission is granted at install time, so the callback runs at once.
        if (Build.VERSION.SDK_INT < 23
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        waiting.add(callback);
        // Only the first queued callback opens the dialog; later ones wait for the same result.
        if (waiting.size() == 1) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != STORAGE_REQUEST) {
            return;
        }
        // Copying before clearing means a callback that calls checkPermissionAndRun again queues a
        // new entry that this loop neither clears nor runs.
        List<PermissionCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        // An empty grantResults, as when the request is cancelled, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            for (PermissionCallback callback : callbacks) {
                callback.onGranted();
            }
        }
    }
}
