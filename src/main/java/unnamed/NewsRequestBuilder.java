package unnamed;

/**
 * A headline search of the news feed: source, query, category and language, the first result and
 * how many, the time range and flags, and a tag the reply carries back. newBuilder starts one
 * with no limits (-1) and an empty query.
 */
public class NewsRequestBuilder {
    public String source;
    public String query = "";
    public String category;
    public String language;
    public int startIndex;
    public int count = -1;
    public long startTime = -1L;
    public long endTime = -1L;
    public byte flags;
    public String tag;

    public static NewsRequestBuilder newBuilder() {
        return new NewsRequestBuilder();
    }

    public NewsRequestBuilder maxResults(int count) {
        this.count = count;
        return this;
    }

    public NewsRequestBuilder startTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public NewsRequestBuilder endTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public NewsRequestBuilder query(String query) {
        this.query = query;
        return this;
    }

    public NewsRequestBuilder flags(byte flags) {
        this.flags = flags;
        return this;
    }

    public NewsRequestBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    public NewsRequestBuilder build() {
        return this;
    }

    public String getSource() {
        return source;
    }

    public String getQuery() {
        return query;
    }

    public String getCategory() {
        return category;
    }

    public String getLanguage() {
        return language;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getCount() {
        return count;
    }
}
