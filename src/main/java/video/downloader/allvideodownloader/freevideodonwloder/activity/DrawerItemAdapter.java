/*
 * Binds DrawerItem entries to rows of the given layout, reusing a recycled row whenever the list
 * offers one.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import video.downloader.allvideodownloader.freevideodonwloder.R;

/**
 * The drawer's rows, each with its icon and name.
 */
public class DrawerItemAdapter extends ArrayAdapter<DrawerItem> {
    private final int rowLayout;

    public DrawerItemAdapter(Context context, int rowLayout, DrawerItem[] items) {
        super(context, rowLayout, items);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the row to the list. The layout must contain iv_icon and tv_name.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        DrawerItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.name);
        return row;
    }
}
