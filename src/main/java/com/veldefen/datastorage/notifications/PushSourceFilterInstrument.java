/*
 * Identifies one instrument by five optional strings: name, ticker, isin, ric and mic. It defines
 * null-safe value equality over all five, with a matching hashCode.
 */
package com.veldefen.datastorage.notifications;

import java.io.Serializable;

public class PushSourceFilterInstrument implements Serializable {

    private String name;
    private String ticker;
    private String isin;
    private String ric;
    private String mic;

    public String getIsin() {
        return isin;
    }

    public void setIsin(String isin) {
        this.isin = isin;
    }

    public String getMic() {
        return mic;
    }

    public String getRic() {
        return ric;
    }

    public String getTicker() {
        return ticker;
    }

    /**
     * Explicit no-argument constructor. All five fields start as null.
     */
    public PushSourceFilterInstrument() {
        // do nothing
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses instanceof rather than a class check, so a subclass instance can equal a plain one
        // when all five fields match.
        if (!(obj instanceof PushSourceFilterInstrument)) return false;

        PushSourceFilterInstrument that = (PushSourceFilterInstrument) obj;

        // Each field must be equal or null on both sides. For example, the same ticker but an isin
        // that is null on one side and set on the other makes them unequal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (mic != null ? !mic.equals(that.mic) : that.mic != null) return false;
        if (ticker != null ? !ticker.equals(that.ticker) : that.ticker != null) return false;
        if (isin != null ? !isin.equals(that.isin) : that.isin != null) return false;
        return ric != null ? ric.equals(that.ric) : that.ric == null;

    }

    public void setMic(String mic) {
        this.mic = mic;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRic(String ric) {
        this.ric = ric;
    }

    @Override
    public int hashCode() {
        // Mixes the same five fields as equals with factor 31, using 0 for nulls, so equal
        // instances always hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (mic != null ? mic.hashCode() : 0);
        result = 31 * result + (ticker != null ? ticker.hashCode() : 0);
        result = 31 * result + (isin != null ? isin.hashCode() : 0);
        result = 31 * result + (ric != null ? ric.hashCode() : 0);
        return result;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

}
