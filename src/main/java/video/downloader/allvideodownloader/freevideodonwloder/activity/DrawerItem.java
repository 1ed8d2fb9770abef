/*
 * Pairs a drawable resource id, which the adapter sets as the row image, with the row's label.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

/**
 * One row of the navigation drawer.
 */
public class DrawerItem {
    public final int icon;
    public final String name;

    public DrawerItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
