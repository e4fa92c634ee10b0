/*
 * Contract for a source of a QuoteItem, returned by getPrimaryState.
 */
package unnamed;

public interface PrimaryStateProvider {
    QuoteItem getPrimaryState();
}
