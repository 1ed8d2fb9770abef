/*
 * Immutable holder for one promoted app: the constructor sets its title, description, icon URL and
 * link once, and each getter returns its field unchanged.
 */
package data;

/**
 * One promoted app from the in-house ad server.
 */
public class AdItem {
    private final String title;
    private final String description;
    private final String iconUrl;
    private final String link;

    /**
     * No argument is checked, so a null passes through and its getter later returns null.
     */
    public AdItem(String title, String description, String iconUrl, String link) {
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }
}
