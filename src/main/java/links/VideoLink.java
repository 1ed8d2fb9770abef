/*
 * An immutable holder for one video address string.
 */
package links;

/**
 * A video link found among the resources a page loads.
 */
public class VideoLink {
    private final String url;

    public VideoLink(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
