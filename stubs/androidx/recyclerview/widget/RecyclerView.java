// Stand-in for androidx RecyclerView (androidx unavailable): binds every item once, no recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int type);

        public abstract void onBindViewHolder(VH holder, int pos);

        public abstract int getItemCount();

        public int getItemViewType(int pos) {
            return 0;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    private Adapter adapter;

    public RecyclerView(Context c, AttributeSet a) {
        super(c, a);
        setOrientation(VERTICAL);
    }

    /**
     * Ignored; items always stack vertically in a LinearLayout.
     */
    public void setLayoutManager(LayoutManager m) {
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        // The Adapter here has no notify methods, so items are built only when an adapter is set.
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            ViewHolder h = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            adapter.onBindViewHolder(h, i);
            addView(h.itemView);
        }
    }
}
