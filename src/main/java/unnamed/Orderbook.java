/*
 * Holds one order book snapshot for an instrument: its id, a millisecond timestamp, buy and sell
 * lists, and optional best ask, best bid and total volume. Nothing is computed from the lists, so
 * bestAsk, bestBid and totalVolume are whatever the caller passed and may be null.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Orderbook {
    public final String instrumentId;
    public final long timestampMillis;
    public final List buy;
    public final List sell;
    public final Double bestAsk;
    public final Double bestBid;
    public final Double totalVolume;

    /**
     * Only instrumentId, buy and sell are checked; a null one throws naming instrument_id, buy or
     * sell. The lists are stored by reference, so later changes the caller makes to them show
     * through getBuy, getSell, equals and hashCode.
     */
    public Orderbook(String instrumentId, long timestampMillis, List buy, List sell, Double bestAsk, Double bestBid, Double totalVolume) {
        Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
        Intrinsics.checkNotNullParameter(buy, "buy");
        Intrinsics.checkNotNullParameter(sell, "sell");
        this.instrumentId = instrumentId;
        this.timestampMillis = timestampMillis;
        this.buy = buy;
        this.sell = sell;
        this.bestAsk = bestAsk;
        this.bestBid = bestBid;
        this.totalVolume = totalVolume;
    }

    public final List getBuy() {
        return this.buy;
    }

    public final List getSell() {
        return this.sell;
    }

    public final long getTimestampMillis() {
        return this.timestampMillis;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Orderbook)) {
            return false;
        }
        Orderbook orderbook = (Orderbook) other;
        // The three optional Doubles compare as boxed values through Intrinsics.areEqual, so null
        // equals only null; the lists compare by their own equals, element by element in order.
        return Intrinsics.areEqual(this.instrumentId, orderbook.instrumentId) && this.timestampMillis == orderbook.timestampMillis && Intrinsics.areEqual(this.buy, orderbook.buy) && Intrinsics.areEqual(this.sell, orderbook.sell) && Intrinsics.areEqual(this.bestAsk, orderbook.bestAsk) && Intrinsics.areEqual(this.bestBid, orderbook.bestBid) && Intrinsics.areEqual(this.totalVolume, orderbook.totalVolume);
    }

    public int hashCode() {
        // Null optional values add 0, keeping the hash consistent with equals treating two nulls
        // as equal.
        int hash = ((((((this.instrumentId.hashCode() * 31) + Long.hashCode(this.timestampMillis)) * 31) + this.buy.hashCode()) * 31) + this.sell.hashCode()) * 31;
        Double bestAsk = this.bestAsk;
        int hashWithAsk = (hash + (bestAsk == null ? 0 : bestAsk.hashCode())) * 31;
        Double bestBid = this.bestBid;
        int hashWithBid = (hashWithAsk + (bestBid == null ? 0 : bestBid.hashCode())) * 31;
        Double totalVolume = this.totalVolume;
        return hashWithBid + (totalVolume != null ? totalVolume.hashCode() : 0);
    }

    public String toString() {
        // Uses snake_case keys such as ts_mills and a label that differs from the class name, so
        // anything matching this text must use these keys rather than the field names.
        return "OuinexOrderbook(instrument_id='" + this.instrumentId + "', ts_mills='" + this.timestampMillis + "', buy=" + this.buy + ", sell=" + this.sell + ", best_ask=" + this.bestAsk + ", best_bid=" + this.bestBid + ", total_volume=" + this.totalVolume + ")";
    }
}
