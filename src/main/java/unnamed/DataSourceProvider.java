/*
 * Single-method interface that hands callers a TradingSession through getDataSource.
 */
package unnamed;

public interface DataSourceProvider {
    TradingSession getDataSource();
}
