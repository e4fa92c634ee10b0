package unnamed;

import com.veldefen.core.trading.TradingProviderInfo;

/**
 * Finds an installed trading provider of one environment, by its cloud id (prefix) or by its name.
 */
public interface ProviderLookup {

    TradingProviderInfo findByCloudId(int environment, String cloudId);

    TradingProviderInfo findByName(int environment, String name);
}
