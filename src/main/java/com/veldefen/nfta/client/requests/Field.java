/*
 * Enumerates the request parameters, each holding the lowercase key under which NftaRequest stores
 * its value; toString returns that key.
 */
package com.veldefen.nfta.client.requests;

public enum Field {
    RT("rt"),
    TF("tf"),
    PARTNER("partner"),
    MIC("mic"),
    RIC("ric"),
    TICKER("ticker"),
    ISIN("isin"),
    SIGNAL_CODE("signal_code"),
    COUNT("count"),
    START_TIME("start_time"),
    END_TIME("end_time"),
    AID("aid"),
    SID("sid"),
    LANG("lang"),
    FILTER_MODE("filter_mode"),
    /**
     * Here the key differs from the constant name: INDEX is sent as start_index.
     */
    INDEX("start_index");

    private final String key;

    Field(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return this.key;
    }
}
