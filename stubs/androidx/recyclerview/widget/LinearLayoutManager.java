// Stand-in for androidx LinearLayoutManager (androidx unavailable): a marker only.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Lays out nothing itself.
     */
    public LinearLayoutManager(Context context) {
    }
}
