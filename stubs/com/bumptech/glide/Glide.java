// Stand-in for Glide (unavailable): placeholder, then a resource id or a URL loaded off-thread.
package com.bumptech.glide;

import android.graphics.*;
import android.os.*;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.URL;

public class Glide {
    private Object model; // String URL or Integer resource id
    private s2.f_2 options;

    public static Glide with(android.content.Context c) { return new Glide(); }
    public Glide load(Object model) { this.model = model; return this; }
    public Glide apply(s2.f_2 options) { this.options = options; return this; }

    public void into(ImageView view) {
        if (options != null && options.placeholder != 0) view.setImageResource(options.placeholder);
        if (model instanceof Integer res) view.setImageResource(res);
        if (!(model instanceof String url)) return;
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bm = BitmapFactory.decodeStream(in);
                if (bm != null) new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bm));
            } catch (Exception ignored) { // keep the placeholder
            }
        }).start();
    }
}
