/*
 * Exposes a group's EventPayload entries as an array, plus an integer count.
 */
package unnamed;

public interface SymbolGroup {

    EventPayload[] getEntries();

    int getCount();
}
