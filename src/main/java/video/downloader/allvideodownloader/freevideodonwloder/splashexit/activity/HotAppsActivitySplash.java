/*
 * Lists ad items as title-and-description rows. ads() is the hook a subclass overrides to pick a
 * different list.
 */
package video.downloader.allvideodownloader.freevideodonwloder.splashexit.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import data.AdItem;
import loader.TopAdsLoader;

import video.downloader.allvideodownloader.freevideodonwloder.activity.ListScreen;

/**
 * The promoted apps of the top ad list; a tap opens the app's link.
 */
public class HotAppsActivitySplash extends ListScreen {
    protected List<AdItem> ads() {
        return TopAdsLoader.adList;
    }

    @Override
    protected List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (AdItem ad : ads()) {
            rows.add(ad.getTitle() + "\n" + ad.getDescription());
        }
        return rows;
    }

    @Override
    protected String emptyText() {
        return "No apps to show.";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ads() is read again on each tap, so the list must keep the same order between building
        // the rows and the tap for the position to match. The link opens with ACTION_VIEW.
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ads().get(position).getLink()))));
    }
}
