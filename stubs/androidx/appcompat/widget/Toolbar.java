// Stand-in for androidx Toolbar (androidx unavailable): the platform Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    /**
     * Only the inflation constructor.
     */
    public Toolbar(Context c, AttributeSet a) {
        super(c, a);
    }
}
