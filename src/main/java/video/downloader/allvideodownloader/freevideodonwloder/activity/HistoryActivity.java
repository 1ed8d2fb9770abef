/*
 * Shows the recorded download history as text rows. It walks DownloadModel's array backwards
 * because records are appended in the order the downloads finish.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import video.downloader.allvideodownloader.freevideodonwloder.model.DownloadModel;

/**
 * The finished downloads that DownloadModel recorded, newest first.
 */
public class HistoryActivity extends ListScreen {
    @Override
    protected List<String> rows() {
        JSONArray history = DownloadModel.history(this);
        List<String> rows = new ArrayList<>();
        for (int i = history.length() - 1; i >= 0; i--) {
            JSONObject record = history.optJSONObject(i);
            // optString gives an empty string for a missing title or file, so such a record still
            // yields a row.
            rows.add(record.optString("title") + "\n" + record.optString("file"));
        }
        return rows;
    }

    @Override
    protected String emptyText() {
        return "No download finished yet.";
    }
}
