/*
 * Holds one provider group's news filter as mutable public fields with plain getters and setters,
 * plus FilterEntry values for the instruments the filter is narrowed to. Both classes compare by
 * value through the null-safe same helper, so a list of filters or entries can be checked for
 * duplicates with equals.
 */
package unnamed;

import java.util.List;

/**
 * One news filter of a provider group: the provider's language (name), category, sources and
 * types, and the instruments it is narrowed to. Equal filters are added to a group once.
 */
public class SourceFilter {
    public String name;
    public String category;
    public List sources;
    public List types;
    public List filters;

    /** An instrument the news are narrowed to: by symbol, else by alternate symbol, in a group. */
    public static class FilterEntry {
        public final String symbol;
        public final String alternateSymbol;
        public final String group;

        public FilterEntry(String symbol, String alternateSymbol, String group) {
            this.symbol = symbol;
            this.alternateSymbol = alternateSymbol;
            this.group = group;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getAlternateSymbol() {
            return alternateSymbol;
        }

        public String getGroup() {
            return group;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof FilterEntry)) {
                return false;
            }
            FilterEntry other = (FilterEntry) o;
            // All three fields must match, group included. Two null fields count as equal; a null
            // against a non-null does not.
            return same(symbol, other.symbol) && same(alternateSymbol, other.alternateSymbol) && same(group, other.group);
        }

        @Override
        public int hashCode() {
            // Group is left out of the hash, which still agrees with equals because equal entries
            // share symbol and alternate symbol. Entries that differ only in group hash alike but
            // are not equal, and an entry with both symbols null hashes to 0.
            return (symbol == null ? 0 : symbol.hashCode()) * 31 + (alternateSymbol == null ? 0 : alternateSymbol.hashCode());
        }
    }

    /**
     * Null-safe equality: true when both are null, false when only a is null, otherwise
     * a.equals(b).
     */
    public static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List getSources() {
        return sources;
    }

    public void setSources(List sources) {
        this.sources = sources;
    }

    public List getTypes() {
        return types;
    }

    public void setTypes(List types) {
        this.types = types;
    }

    public List getFilters() {
        return filters;
    }

    public void setFilters(List filters) {
        this.filters = filters;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SourceFilter)) {
            return false;
        }
        SourceFilter other = (SourceFilter) o;
        // The lists compare with their own equals, which for standard lists means the same
        // elements in the same order.
        return same(name, other.name) && same(category, other.category) && same(sources, other.sources)
                && same(types, other.types) && same(filters, other.filters);
    }

    @Override
    public int hashCode() {
        // Hashes only name and sources, a subset of what equals checks, so equal filters always
        // hash alike.
        return (name == null ? 0 : name.hashCode()) * 31 + (sources == null ? 0 : sources.hashCode());
    }
}
