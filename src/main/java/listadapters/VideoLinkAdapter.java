/*
 * Shows each found link's address as the row text and hands the tapped VideoLink object itself to
 * the listener.
 */
package listadapters;

import android.content.Context;

import java.util.List;

import links.VideoLink;

/**
 * The video links found on a page; a tap hands the link to the listener.
 */
public class VideoLinkAdapter extends RowAdapter<VideoLink> {
    private final String tag;
    private final OnItemClickListener listener;

    /**
     * Implemented by the screen that owns the list and called from a row's click listener.
     */
    public interface OnItemClickListener {
        void onItemClick(VideoLink videoLink);
    }

    public VideoLinkAdapter(Context context, List<VideoLink> links, String tag, OnItemClickListener listener) {
        super(context, links);
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    String textAt(int position) {
        return items.get(position).getUrl();
    }

    @Override
    void onRowClick(int position) {
        // The listener receives the very instance stored in items, not a copy.
        listener.onItemClick(items.get(position));
    }
}
