package unnamed;

/**
 * A "copyright" entry of the configuration: the provider (source key) whose data it covers, the
 * copyright text shown with that data, and the provider's symbols joined by ";".
 */
public class SourceEntryWithKey extends SourceEntry {
    public final String provider;
    public final String text;
    public final String symbols;

    public SourceEntryWithKey(String provider, String text, String symbols) {
        this.provider = provider;
        this.text = text;
        this.symbols = symbols;
    }

    public String getProvider() {
        return provider;
    }

    public String getSourceKey() {
        return provider;
    }

    public String getText() {
        return text;
    }

    public String getSymbols() {
        return symbols == null ? "" : symbols;
    }
}
