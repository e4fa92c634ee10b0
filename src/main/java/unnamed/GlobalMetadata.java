package unnamed;

/**
 * Metadata the back end sends for all users; the news configuration is present when the brand
 * has news.
 */
public class GlobalMetadata {
    public Object newsConfig;

    public Object getNewsConfig() {
        return newsConfig;
    }

    public void setNewsConfig(Object newsConfig) {
        this.newsConfig = newsConfig;
    }
}
