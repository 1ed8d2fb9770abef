// Stand-in for androidx DrawerLayout (androidx unavailable): the "start" child is VISIBLE or GONE.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerSlide(View drawer, float offset);

        void onDrawerOpened(View drawer);

        void onDrawerClosed(View drawer);

        void onDrawerStateChanged(int state);
    }

    private DrawerListener setOne; // also in listeners
    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context c, AttributeSet a) {
        super(c, a);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (drawer() != null) {
            drawer().setVisibility(GONE);
        }
    }

    private View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == Gravity.START) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void show(boolean open) {
        View d = drawer();
        if (d == null || isDrawerOpen(0) == open) {
            return;
        }
        // Shown or hidden at once with no slide, and onDrawerSlide and onDrawerStateChanged never
        // fire, unlike androidx.
        d.setVisibility(open ? VISIBLE : GONE);
        if (open) {
            d.bringToFront();
        }
        for (DrawerListener l : new ArrayList<>(listeners)) {
            if (open) {
                l.onDrawerOpened(d);
            } else {
                l.onDrawerClosed(d);
            }
        }
    }

    /**
     * Gravity is ignored; only a child whose layout gravity is exactly START opens.
     */
    public void openDrawer(int gravity) {
        show(true);
    }

    public void closeDrawer(int gravity) {
        show(false);
    }

    public boolean isDrawerOpen(int gravity) {
        return drawer() != null && drawer().getVisibility() == VISIBLE;
    }

    public void setDrawerListener(DrawerListener l) {
        listeners.remove(setOne);
        setOne = l;
        if (l != null) {
            listeners.add(0, l);
        }
    }

    public void addDrawerListener(DrawerListener l) {
        if (l != null) {
            listeners.add(l);
        }
    }
}
