package listadapters;

import android.content.Context;

import java.util.List;

/**
 * The qualities of a Vimeo video; a tap hands the row's position, as a string, to the listener.
 */
public class VimeoQualityAdapter extends RowAdapter {
    private final List<String> qualities;
    private final String tag;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String position);
    }

    public VimeoQualityAdapter(Context context, List<String> qualities, String tag, OnItemClickListener listener) {
        super(context);
        this.qualities = qualities;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return qualities.size();
    }

    @Override
    String textAt(int position) {
        return qualities.get(position);
    }

    @Override
    void onRowClick(int position) {
        listener.onItemClick(String.valueOf(position));
    }
}
