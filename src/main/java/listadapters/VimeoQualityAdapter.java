/*
 * Shows quality labels exactly as given, and reports a tap as the row's index written in decimal
 * text rather than as the label.
 */
package listadapters;

import android.content.Context;

import java.util.List;

/**
 * The qualities of a Vimeo video; a tap hands the row's position, as a string, to the listener.
 */
public class VimeoQualityAdapter extends RowAdapter<String> {
    private final String tag;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String position);
    }

    public VimeoQualityAdapter(Context context, List<String> qualities, String tag, OnItemClickListener listener) {
        super(context, qualities);
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    String textAt(int position) {
        return items.get(position);
    }

    @Override
    void onRowClick(int position) {
        // A tap on position 2 reaches the listener as "2". The listener must parse it to index its
        // own list, which matches only if that list has the same order as qualities.
        listener.onItemClick(String.valueOf(position));
    }
}
