/*
 * The same list screen as HotAppsActivitySplash, except that it reads SliderAdsLoader.adList
 * instead of the top ad list.
 */
package video.downloader.allvideodownloader.freevideodonwloder.splashexit.activity;

import java.util.List;

import data.AdItem;
import loader.SliderAdsLoader;

/**
 * The promoted apps of the slider ad list.
 */
public class HotAppsActivityExit extends HotAppsActivitySplash {
    @Override
    protected List<AdItem> ads() {
        return SliderAdsLoader.adList;
    }
}
