// Stand-in for Facebook Audience Network's NativeAdLayout (ad service; not rebuilt): a plain FrameLayout.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context c) {
        super(c);
    }

    public NativeAdLayout(Context c, AttributeSet a) {
        super(c, a);
    }
}
