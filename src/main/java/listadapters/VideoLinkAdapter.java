package listadapters;

import android.content.Context;

import java.util.List;

import links.VideoLink;

/**
 * The video links found on a page; a tap hands the link to the listener.
 */
public class VideoLinkAdapter extends RowAdapter {
    private final List<VideoLink> links;
    private final String tag;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(VideoLink videoLink);
    }

    public VideoLinkAdapter(Context context, List<VideoLink> links, String tag, OnItemClickListener listener) {
        super(context);
        this.links = links;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    @Override
    String textAt(int position) {
        return links.get(position).getUrl();
    }

    @Override
    void onRowClick(int position) {
        listener.onItemClick(links.get(position));
    }
}
