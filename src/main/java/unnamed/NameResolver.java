package unnamed;

/**
 * Text of a quote's fields by id; {@link ShortKeyStore} is one.
 */
public interface NameResolver {
    /**
     * The field's text, or "N/A" when it has none.
     */
    String getField(short id);
}
