// Stand-in for Glide RequestOptions (unavailable): a placeholder only.
package com.bumptech.glide.request;

public class RequestOptions {
    public final int placeholder;

    private RequestOptions(int placeholder) {
        this.placeholder = placeholder;
    }

    public static RequestOptions placeholderOf(int placeholderResId) {
        return new RequestOptions(placeholderResId);
    }
}
