package unnamed;

/**
 * What a quote row asks of the list it sits in.
 */
public interface QuoteTableCallback {
    /** The list shows a table of all columns, not the compact quote rows. */
    boolean isTableMode();
}
