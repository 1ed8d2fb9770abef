package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.view.View;

import butterknife.Unbinder;

import debounce.DebouncedClickListener;

public class BrowserActivity_ViewBinding implements Unbinder {
    private View view;

    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
        this.view = source;
        // One debounced click on the source view runs all four handlers, always in this order:
        // home, download, clear, refresh.
        source.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClickImgIcHome();
                target.onClickCvDownload();
                target.onClickClear();
                target.onClickRefresh();
            }
        });
    }
}
