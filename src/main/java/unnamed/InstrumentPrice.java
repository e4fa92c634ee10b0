/*
 * Immutable snapshot of one instrument's quote, keyed by a required instrument id and a long
 * tsMills value. Every other field is a nullable Double, so a missing quote value is carried as
 * null rather than as zero. price24hChange is the one field that can change after construction.
 * Equality, hashing and the text form all cover every field, including price24hChange.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class InstrumentPrice {

    public final Double ask;

    public final Double askVolumeL3;

    public final Double askVolumeL5;

    public final Double askVwapL3;

    public final Double askVwapL5;

    public final Double bid;

    public final Double bidVolumeL3;

    public final Double bidVolumeL5;

    public final Double bidVwapL3;

    public final Double bidVwapL5;

    public final String instrumentId;

    /**
     * This is the only non-final field and it takes part in equals and hashCode, so a call to
     * setPrice24hChange changes both results for this instance.
     */
    public Double price24hChange;

    public final Double volume;

    public final long tsMills;

    /**
     * Only instrumentId is null-checked; every Double argument may be null. The thirteen Double
     * parameters are positional and share one type, so swapping two adjacent arguments compiles
     * without error and silently stores values in the wrong fields.
     */
    public InstrumentPrice(String instrumentId, Double ask, Double bid, Double price24hChange, Double volume, Double bidVolumeL3, Double bidVwapL3, Double bidVolumeL5, Double bidVwapL5, Double askVolumeL3, Double askVwapL3, Double askVolumeL5, Double askVwapL5, long tsMills) {
        Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
        this.instrumentId = instrumentId;
        this.ask = ask;
        this.bid = bid;
        this.price24hChange = price24hChange;
        this.volume = volume;
        this.bidVolumeL3 = bidVolumeL3;
        this.bidVwapL3 = bidVwapL3;
        this.bidVolumeL5 = bidVolumeL5;
        this.bidVwapL5 = bidVwapL5;
        this.askVolumeL3 = askVolumeL3;
        this.askVwapL3 = askVwapL3;
        this.askVolumeL5 = askVolumeL5;
        this.askVwapL5 = askVwapL5;
        this.tsMills = tsMills;
    }

    public final Double getAsk() {
        return this.ask;
    }

    public final Double getAskVolumeL3() {
        return this.askVolumeL3;
    }

    public final Double getAskVolumeL5() {
        return this.askVolumeL5;
    }

    public final Double getAskVwapL3() {
        return this.askVwapL3;
    }

    public final Double getAskVwapL5() {
        return this.askVwapL5;
    }

    public final Double getBid() {
        return this.bid;
    }

    public final Double getBidVolumeL3() {
        return this.bidVolumeL3;
    }

    public final Double getBidVolumeL5() {
        return this.bidVolumeL5;
    }

    public final Double getBidVwapL3() {
        return this.bidVwapL3;
    }

    public final Double getBidVwapL5() {
        return this.bidVwapL5;
    }

    public final String getInstrumentId() {
        return this.instrumentId;
    }

    public final Double getPrice24hChange() {
        return this.price24hChange;
    }

    public final long getTsMills() {
        return this.tsMills;
    }

    public final Double getVolume() {
        return this.volume;
    }

    /**
     * Accepts null, which clears the value; equals and hashCode treat null as a distinct value.
     */
    public final void setPrice24hChange(Double price24hChange) {
        this.price24hChange = price24hChange;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof InstrumentPrice)) {
                return false;
            }
            InstrumentPrice instrumentPrice = (InstrumentPrice) obj;
            if (!Intrinsics.areEqual(this.instrumentId, instrumentPrice.instrumentId) || !Intrinsics.areEqual((Object) this.ask, (Object) instrumentPrice.ask) || !Intrinsics.areEqual((Object) this.bid, (Object) instrumentPrice.bid) || !Intrinsics.areEqual((Object) this.price24hChange, (Object) instrumentPrice.price24hChange) || !Intrinsics.areEqual((Object) this.volume, (Object) instrumentPrice.volume) || !Intrinsics.areEqual((Object) this.bidVolumeL3, (Object) instrumentPrice.bidVolumeL3) || !Intrinsics.areEqual((Object) this.bidVwapL3, (Object) instrumentPrice.bidVwapL3) || !Intrinsics.areEqual((Object) this.bidVolumeL5, (Object) instrumentPrice.bidVolumeL5) || !Intrinsics.areEqual((Object) this.bidVwapL5, (Object) instrumentPrice.bidVwapL5) || !Intrinsics.areEqual((Object) this.askVolumeL3, (Object) instrumentPrice.askVolumeL3) || !Intrinsics.areEqual((Object) this.askVwapL3, (Object) instrumentPrice.askVwapL3) || !Intrinsics.areEqual((Object) this.askVolumeL5, (Object) instrumentPrice.askVolumeL5) || !Intrinsics.areEqual((Object) this.askVwapL5, (Object) instrumentPrice.askVwapL5) || this.tsMills != instrumentPrice.tsMills) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.instrumentId.hashCode() * 31;
        result = (result + (this.ask == null ? 0 : this.ask.hashCode())) * 31;
        result = (result + (this.bid == null ? 0 : this.bid.hashCode())) * 31;
        result = (result + (this.price24hChange == null ? 0 : this.price24hChange.hashCode())) * 31;
        result = (result + (this.volume == null ? 0 : this.volume.hashCode())) * 31;
        result = (result + (this.bidVolumeL3 == null ? 0 : this.bidVolumeL3.hashCode())) * 31;
        result = (result + (this.bidVwapL3 == null ? 0 : this.bidVwapL3.hashCode())) * 31;
        result = (result + (this.bidVolumeL5 == null ? 0 : this.bidVolumeL5.hashCode())) * 31;
        result = (result + (this.bidVwapL5 == null ? 0 : this.bidVwapL5.hashCode())) * 31;
        result = (result + (this.askVolumeL3 == null ? 0 : this.askVolumeL3.hashCode())) * 31;
        result = (result + (this.askVwapL3 == null ? 0 : this.askVwapL3.hashCode())) * 31;
        result = (result + (this.askVolumeL5 == null ? 0 : this.askVolumeL5.hashCode())) * 31;
        result = (result + (this.askVwapL5 == null ? 0 : this.askVwapL5.hashCode())) * 31;
        return result + Long.hashCode(this.tsMills);
    }

    @Override
    public String toString() {
        return "OuinexInstrumentPrice(instrument_id='" + this.instrumentId + "', ask=" + this.ask + ", bid=" + this.bid + ", price_24h_change=" + this.price24hChange + ", volume=" + this.volume + ", bid_volume_l3=" + this.bidVolumeL3 + ", bid_vwap_l3=" + this.bidVwapL3 + ", bid_volume_l5=" + this.bidVolumeL5 + ", bid_vwap_l5=" + this.bidVwapL5 + ", ask_volume_l3=" + this.askVolumeL3 + ", ask_vwap_l3=" + this.askVwapL3 + ", ask_volume_l5=" + this.askVolumeL5 + ", ask_vwap_l5=" + this.askVwapL5 + ", ts_mills='" + this.tsMills + "')";
    }
}
