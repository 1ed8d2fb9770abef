/*
 * Base RecyclerView adapter for one-line lists. Subclasses supply the text for a position and the
 * reaction to a tap; this class inflates the platform's single-line layout and wires both. Items
 * are read from the list given to the constructor, which is kept as is, not copied.
 */
package listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The adapters' shared part: one text row per item, and a tap reports the row.
 */
abstract class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    final List<T> items;

    RowAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    abstract String textAt(int position);

    abstract void onRowClick(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    /**
     * The root of simple_list_item_1 is itself a TextView, so itemView is cast directly. The click
     * listener is set again on every bind, so a reused row reports its new position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(textAt(position));
        holder.itemView.setOnClickListener(v -> onRowClick(position));
    }
}
