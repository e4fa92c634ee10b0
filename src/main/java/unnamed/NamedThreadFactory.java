package unnamed;

/**
 * A named marker object, compared by identity; the name shows only in toString.
 */
public final class NamedThreadFactory {
    public final String symbol;

    public NamedThreadFactory(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + this.symbol + ">";
    }
}
