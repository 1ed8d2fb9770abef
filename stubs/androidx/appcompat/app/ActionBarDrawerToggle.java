// Stand-in for androidx ActionBarDrawerToggle (androidx unavailable): toggles the start drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;

    /**
     * The activity and the open and close description ids are ignored.
     */
    public ActionBarDrawerToggle(Activity a, DrawerLayout drawer, Toolbar toolbar, int open, int close) {
        this.drawer = drawer;
        this.toolbar = toolbar;
    }

    private void toggle() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

    public void syncState() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        toggle();
        return true;
    }

    /**
     * Empty, so no icon animates while sliding, unlike androidx.
     */
    @Override
    public void onDrawerSlide(View v, float offset) {
    }

    @Override
    public void onDrawerOpened(View v) {
    }

    @Override
    public void onDrawerClosed(View v) {
    }

    @Override
    public void onDrawerStateChanged(int state) {
    }
}
