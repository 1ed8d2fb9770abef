/*
 * Lists the files in the hidden statuses folder on external storage. A tap copies the chosen file
 * into the download folder through checkPermissionAndRun.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import common.AppUtils;
import startup.StartupHelper;

/**
 * Lists the statuses WhatsApp keeps; a tap saves a copy into the download folder.
 */
public class WhatsappActivity extends ListScreen {
    /**
     * Filled alongside the row names in rows(), so a list position indexes the same file in both.
     */
    private final List<File> statuses = new ArrayList<>();

    @Override
    protected List<String> rows() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        List<String> names = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable; that becomes an empty
        // array, and the screen shows its empty text.
        for (File file : files == null ? new File[0] : files) {
            // Subfolders and files whose names start with a dot are left out of both lists.
            if (file.isFile() && !file.getName().startsWith(".")) {
                statuses.add(file);
                names.add(file.getName());
            }
        }
        return names;
    }

    @Override
    protected String emptyText() {
        return "No status found. Watch a status in WhatsApp first.";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.setOnItemClickListener((parent, view, position, id) -> checkPermissionAndRun(() -> save(statuses.get(position))));
    }

    private void save(File status) {
        File folder = StartupHelper.downloadFolder();
        folder.mkdirs();
        // The copy keeps the source name, so saving the same status again replaces the earlier
        // copy. Both streams close even when copying fails.
        try (InputStream in = new FileInputStream(status);
             OutputStream out = new FileOutputStream(new File(folder, status.getName()))) {
            AppUtils.copy(in, out);
            Toast.makeText(this, "Saved to " + folder.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the status", Toast.LENGTH_SHORT).show();
        }
    }
}
