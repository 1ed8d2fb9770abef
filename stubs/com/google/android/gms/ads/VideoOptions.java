// Stand-in for Google AdMob's VideoOptions (ad service; not rebuilt).
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /**
         * Options built here carry no settings.
         */
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
