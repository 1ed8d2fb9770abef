// Stand-in for Facebook Audience Network's AdOptionsView (ad service; not rebuilt): an empty row.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Ad, layout and icon size ignored; shows nothing.
     */
    public AdOptionsView(Context c, NativeAdBase ad, NativeAdLayout layout, Orientation o, int iconSizeDp) {
        super(c);
        setOrientation(o == Orientation.VERTICAL ? VERTICAL : HORIZONTAL);
    }
}
