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

        // opened
        void a(View drawer);

        // closed
        void b(View drawer);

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
        if (d == null || C(0) == open) {
            return;
        }
        d.setVisibility(open ? VISIBLE : GONE);
        if (open) {
            d.bringToFront();
        }
        for (DrawerListener l : new ArrayList<>(listeners)) {
            if (open) {
                l.a(d);
            } else {
                l.b(d);
            }
        }
    }

    public void openDrawer(int gravity) {
        show(true);
    }

    // closeDrawer
    public void d(int gravity) {
        show(false);
    }

    // isDrawerOpen
    public boolean C(int gravity) {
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
