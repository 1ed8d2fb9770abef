// Stand-in for androidx LinearLayoutManager (androidx unavailable): a marker only.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(android.content.Context context) {}
}
