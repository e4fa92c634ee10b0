/*
 * Single-method test that accepts or rejects an entry, given a context.
 */
package unnamed;

public interface EntryFilter {

    boolean accept(Object entry, FilterContext context);

    /**
     * Declares no members.
     */
    interface FilterContext {
    }
}
