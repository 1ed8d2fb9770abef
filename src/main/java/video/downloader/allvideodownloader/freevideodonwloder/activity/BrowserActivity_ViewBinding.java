/*
 * Wires click handling into BrowserActivity's layout: the constructor finds the home, download,
 * clear and refresh controls under the source view and gives them one shared debounced listener,
 * which picks the target's handler by the clicked view's id. The source view is kept in a field.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.view.View;

import butterknife.Unbinder;

import debounce.DebouncedClickListener;

import video.downloader.allvideodownloader.freevideodonwloder.R;

public class BrowserActivity_ViewBinding implements Unbinder {
    private View view;

    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
        this.view = source;
        // One debounced listener on the four controls found in the source view; a click runs the
        // handler of the control that was clicked.
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (v.getId() == R.id.iv_home) {
                    target.onClickImgIcHome();
                } else if (v.getId() == R.id.cv_download) {
                    target.onClickCvDownload();
                } else if (v.getId() == R.id.iv_clear) {
                    target.onClickClear();
                } else if (v.getId() == R.id.iv_refresh) {
                    target.onClickRefresh();
                }
            }
        };
        for (int id : new int[] {R.id.iv_home, R.id.cv_download, R.id.iv_clear, R.id.iv_refresh}) {
            // findViewById returns null for an id that is not under source, so all four ids must
            // be present in the inflated layout, or the setOnClickListener call throws.
            source.findViewById(id).setOnClickListener(listener);
        }
    }
}
