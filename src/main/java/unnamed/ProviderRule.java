package unnamed;

import com.veldefen.core.trading.TradingProvider;

/**
 * One subtype entry of a trading provider: its live and demo pages, code, summary, name and
 * description. The provider manager reads the same seven values as minimum, maximum, default
 * value, key, label and unit.
 */
public class ProviderRule {
    public final TradingProvider provider;
    public final String realUrl;
    public final String code;
    public final String demoUrl;
    public final String summary;
    public final String name;
    public final String description;

    public ProviderRule(TradingProvider provider, String realUrl, String code, String demoUrl, String summary, String name, String description) {
        this.provider = provider;
        this.realUrl = realUrl;
        this.code = code;
        this.demoUrl = demoUrl;
        this.summary = summary;
        this.name = name;
        this.description = description;
    }

    public TradingProvider getProvider() {
        return provider;
    }

    /** The page for the provider's environment. */
    public String getUrl() {
        return provider.isDemo() ? demoUrl : realUrl;
    }

    public String getMinimum() {
        return realUrl;
    }

    public String getMaximum() {
        return code;
    }

    public String getDefaultValue() {
        return demoUrl;
    }

    public String getKey() {
        return summary;
    }

    public String getLabel() {
        return name;
    }

    public String getUnit() {
        return description;
    }
}
