// Stand-in for androidx CardView (androidx unavailable): a plain FrameLayout.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * No corners, elevation or shadow.
 */
public class CardView extends FrameLayout {
    public CardView(Context c, AttributeSet a) {
        super(c, a);
    }
}
