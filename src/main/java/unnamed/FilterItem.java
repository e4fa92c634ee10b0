package unnamed;

import java.util.List;

/**
 * One item of a quote filter: the identifiers it lets through.
 */
public class FilterItem {
    public final List values;

    public FilterItem(List values) {
        this.values = values;
    }

    public List getValues() {
        return this.values;
    }
}
