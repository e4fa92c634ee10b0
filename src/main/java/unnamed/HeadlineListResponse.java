package unnamed;

/**
 * The signals' headlines: the same rows as a signals list.
 */
public abstract class HeadlineListResponse extends TypedRequest {
    public HeadlineListResponse(Type type, RawPayload[] list, String source) {
        super(type, list, source);
    }
}
