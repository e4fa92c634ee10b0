/*
 * Builds a TradeRequestHandler from the given OuinexAuthSettings.
 */
package unnamed;

public abstract interface DataSourceFactory
{
  public abstract TradeRequestHandler create(OuinexAuthSettings authSettings);
}
