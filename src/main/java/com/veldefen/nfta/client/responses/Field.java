/*
 * Lists the fields found in feed responses, each paired with its lowercase JSON key, which getKey
 * and toString both return.
 */
package com.veldefen.nfta.client.responses;

public enum Field {
    PARTNER("partner"),
    HEADLINE("headline"),
    COMMENT("comment"),
    TREND("trend"),
    INSTRUMENT("instrument"),
    STRATEGY1("strategy1"),
    STRATEGY2("strategy2"),
    CHART("chart"),
    TS("ts"),
    COUNTRY("country"),
    MIC("mic"),
    RIC("ric"),
    TICKER("ticker"),
    PROVIDER("provider"),
    SYMBOL("symbol"),
    SECURITY("security"),
    ISIN("isin"),
    NAME("name"),
    STRATEGY("strategy"),
    ENTRY("entry"),
    TARGET("target"),
    STOP("stop"),
    RES3("res3"),
    RES2("res2"),
    RES1("res1"),
    LAST("last"),
    PIVOT("pivot"),
    SUP1("sup1"),
    SUP2("sup2"),
    SUP3("sup3"),
    /**
     * These keys match the request-side RT and TF keys, so the same rt and tf names appear on both
     * sides.
     */
    RT("rt"),
    TF("tf"),
    AID("aid"),
    SIGNAL_CODE("signal_code"),
    PRICES("prices"),
    SID("sid");

    private final String key;

    Field(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Because the key is returned instead of the constant name, string concatenation yields the
     * wire key, e.g. SIGNAL_CODE gives signal_code.
     */
    @Override
    public String toString() {
        return this.key;
    }
}
