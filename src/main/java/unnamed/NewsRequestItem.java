package unnamed;

/**
 * A news query as the connection indexes it: the encoded source descriptor and query, the first
 * result, how many, and the request options.
 */
public class NewsRequestItem extends NewsRequestBuilder {
    public int options;

    public static NewsRequestItem builder() {
        return new NewsRequestItem();
    }

    public NewsRequestItem descriptor(String descriptor) {
        this.source = descriptor;
        return this;
    }

    @Override
    public NewsRequestItem query(String query) {
        super.query(query);
        return this;
    }

    @Override
    public NewsRequestItem flags(byte flags) {
        super.flags(flags);
        return this;
    }

    public NewsRequestItem firstIndex(int firstIndex) {
        this.startIndex = firstIndex;
        return this;
    }

    @Override
    public NewsRequestItem maxResults(int count) {
        super.maxResults(count);
        return this;
    }

    public NewsRequestItem options(int options) {
        this.options = options;
        return this;
    }

    public int getOptions() {
        return options;
    }

    @Override
    public NewsRequestItem build() {
        return this;
    }
}
