package com.veldefen.atas.framework.markets.exceptions;

/**
 * Thrown when market data, a chart or a study cannot be loaded or computed.
 */
public class MarketDataException extends Exception {
    public MarketDataException(String message) {
        super(message);
    }

    public MarketDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
