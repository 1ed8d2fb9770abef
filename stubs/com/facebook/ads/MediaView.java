// Stand-in for Facebook Audience Network's MediaView (ad service; not rebuilt): a plain ImageView.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(Context c) {
        super(c);
    }

    public MediaView(Context c, AttributeSet a) {
        super(c, a);
    }
}
