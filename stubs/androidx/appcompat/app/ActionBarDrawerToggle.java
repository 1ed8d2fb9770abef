// Stand-in for androidx ActionBarDrawerToggle (androidx unavailable): toggles the start drawer.
package androidx.appcompat.app;

import android.view.*;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;

    public ActionBarDrawerToggle(android.app.Activity a, DrawerLayout drawer, Toolbar toolbar, int open, int close) {
        this.drawer = drawer;
        this.toolbar = toolbar;
    }

    private void toggle() {
        if (drawer.C(Gravity.START)) drawer.d(Gravity.START);
        else drawer.openDrawer(Gravity.START);
    }

    public void j() { // syncState
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) return false;
        toggle();
        return true;
    }

    @Override public void onDrawerSlide(View v, float offset) {}
    @Override public void a(View v) {}
    @Override public void b(View v) {}
    @Override public void onDrawerStateChanged(int state) {}
}
