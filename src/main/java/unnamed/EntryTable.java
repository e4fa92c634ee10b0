package unnamed;

import java.util.List;

/**
 * A table of a configuration: its column names and its rows; both null while the configuration
 * has none.
 */
public class EntryTable {
    public final List columns;
    public final List rows;

    public EntryTable(List columns, List rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
