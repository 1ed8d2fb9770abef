// Stand-in for Google AdMob's MediaView (ad service; not rebuilt): a plain FrameLayout.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context c) {
        super(c);
    }

    public MediaView(Context c, AttributeSet a) {
        super(c, a);
    }
}
