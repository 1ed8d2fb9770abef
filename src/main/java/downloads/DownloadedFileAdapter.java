/*
 * Binds MediaFile entries to list rows, showing each entry's name with its extension, its duration
 * text and its date text. A row the list view passes back for reuse is filled again instead of
 * being inflated anew.
 */
package downloads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import video.downloader.allvideodownloader.freevideodonwloder.R;
import video.downloader.allvideodownloader.freevideodonwloder.model.MediaFile;

/**
 * One row per downloaded file: its name, its length and its date.
 */
public class DownloadedFileAdapter extends ArrayAdapter<MediaFile> {
    public DownloadedFileAdapter(Context context, ArrayList<MediaFile> files) {
        super(context, R.layout.item_downloaded_file, files);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the three text views, so inflation happens only when
        // convertView is null. Inflating with attachToRoot false leaves adding the row to the list
        // view itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_downloaded_file, parent, false);
        // The name and extension are joined with a dot, so the name "clip" with the extension
        // "mp4" shows as clip.mp4.
        MediaFile file = getItem(position);
        ((TextView) row.findViewById(R.id.tv_name)).setText(file.name + "." + file.extension);
        ((TextView) row.findViewById(R.id.tv_duration)).setText(file.duration);
        ((TextView) row.findViewById(R.id.tv_date)).setText(file.date);
        return row;
    }
}
