/*
 * Price request packet of type 1 that asks for count values of a symbol on a market.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class PriceRequest extends Packet {
	public String symbol;
	public String market;
	public int count;
	
	public PriceRequest(boolean useSSL, String symbol, String market, int count) {
		super((byte) 1, useSSL);
		this.symbol = symbol;
		this.market = market;
		this.count = count;
	}
	
	/**
	 * Reports the requested count as the size.
	 */
	public int getSize() {
		return count;
	}
	
	/**
	 * Wire order is the type byte, count as an int, the flag byte, symbol and market as modified
	 * UTF-8 strings, then a zero byte. The same values are also logged.
	 */
	public void write(DataOutputStream str) throws IOException {
		str.writeByte(type);
		str.writeInt(count);
		str.writeByte(this.getFlagByte());
		str.writeUTF(symbol);
		str.writeUTF(market);
		str.writeByte(0);
		LogPrintStream.log(type + " " + count + " " + this.getFlagByte() + " " + symbol + " " +  market);
	}
	
	public String getSymbol() {
		return symbol;
	}
	
	public String toString() {
		return "Price Requests: [" + symbol + "(" + count + ")]";
	}
}
