package unnamed;

/**
 * A headline received from a news source: the payload it was read from and the source's name.
 */
public abstract class Headline {
    public final RawPayload payload;
    public final String source;

    public Headline(RawPayload payload, String source) {
        this.payload = payload;
        this.source = source;
    }
}
