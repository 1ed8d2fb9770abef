// Stand-in for Glide (unavailable): placeholder, then a resource id or a URL loaded off-thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.request.RequestOptions;

public class Glide {
    private Object model; // String URL or Integer resource id
    private RequestOptions options;

    public static Glide with(Context c) {
        return new Glide();
    }

    public Glide load(Object model) {
        this.model = model;
        return this;
    }

    public Glide apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(ImageView view) {
        if (options != null && options.placeholder != 0) {
            view.setImageResource(options.placeholder);
        }
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        }
        if (!(model instanceof String)) {
            return;
        }
        String url = (String) model;
        // One new thread per load with no cache, and an older load for the same view is not
        // cancelled, unlike Glide.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bm = BitmapFactory.decodeStream(in);
                if (bm != null) {
                    new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bm));
                }
            } catch (Exception ignored) { // keep the placeholder
            }
        }).start();
    }
}
