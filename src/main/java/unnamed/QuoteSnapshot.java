/*
 * Read-only access to one quote's prices, volume, time and unit.
 */
package unnamed;

public interface QuoteSnapshot {
    String getSymbol();

    double getBid();

    double getAsk();

    long getVolume();

    double getPrevious();

    long getTimestamp();

    String getUnit();

}
