// Stand-in for Google AdMob's VideoController (ad service; not rebuilt).
package com.google.android.gms.ads;

public class VideoController {
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    private final boolean hasVideoContent;
    private VideoLifecycleCallbacks callbacks;

    public VideoController(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public boolean hasVideoContent() {
        return hasVideoContent;
    }

    /**
     * The callbacks are only stored, so onVideoEnd never fires here; AdMob calls it when playback
     * ends.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks c) {
        callbacks = c;
    }
}
