/*
 * Holds two TradingSession references fixed at construction; the public fields and the getters
 * return the same values.
 */
package unnamed;

public class PricePair {
	public final TradingSession first;
	public final TradingSession second;
	public PricePair(TradingSession first, TradingSession second){
		this.first = first;
		this.second = second;
	}
	public TradingSession getFirst() {
		return first;
	}
	public TradingSession getSecond() {
		return second;
	}
}
