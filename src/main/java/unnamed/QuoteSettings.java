package unnamed;

/**
 * Settings of the quote lists: how often a list's quotes are refreshed.
 */
public class QuoteSettings {

    /** A list's quotes count as stale once this many seconds have passed since their refresh. */
    public static class RefreshPolicy {
        public long refreshIntervalSeconds = 60;

        public long getRefreshIntervalSeconds() {
            return refreshIntervalSeconds;
        }

        public void setRefreshIntervalSeconds(long refreshIntervalSeconds) {
            this.refreshIntervalSeconds = refreshIntervalSeconds;
        }
    }

    public final RefreshPolicy refreshPolicy = new RefreshPolicy();

    public RefreshPolicy getRefreshPolicy() {
        return refreshPolicy;
    }
}
