package com.veldefen.core.trading;

import unnamed.InstrumentSearchRequest;

/**
 * Read-only view of a provider. Accounts compare providers through getPrefix, getName and
 * getEnvironment.
 */
public abstract interface TradingProviderInfo
{
  public abstract String getId();

  public abstract String getPrefix();

  public abstract String getName();

  public abstract String getDisplayName();

  public abstract String getModeName();

  public abstract TradingProvider.Status getStatus();

  /**
   * In TradingProvider, 0 means demo and any other value is reported as "Real".
   */
  public abstract int getEnvironment();

  /**
   * Passing true selects the demo URL. The choice does not depend on getEnvironment.
   */
  public abstract String getUrl(boolean demo);

  public abstract String getCode();
  public abstract boolean isEnabled();
  public abstract InstrumentSearchRequest getSettings();
  public abstract String getLabel();

  /** The key the broker is known by in analyses and trials: its name, or with byPrefix its prefix. */
  public default String getBrokerKey(boolean byPrefix) {
    return byPrefix ? getPrefix() : getName();
  }
}
