package unnamed;

/**
 * The type of a quote as its feed names it: the feed and the code within it. Charts of such a
 * quote are stored under "feed|code" in place of the market code.
 */
public class QuoteType {
    public final String feed;
    public final String code;

    public QuoteType(String feed, String code) {
        this.feed = feed;
        this.code = code;
    }

    public String getFeed() {
        return feed;
    }

    public String getCode() {
        return code;
    }
}
